package com.bribetix.wstechapi;

public final class R {

    public static final class array {
        public static final int pref_entries_pixel_format = 2130903043;
        public static final int pref_entries_player = 2130903044;
        public static final int pref_entry_summaries_pixel_format = 2130903045;
        public static final int pref_entry_summaries_player = 2130903046;
        public static final int pref_entry_values_pixel_format = 2130903047;
        public static final int pref_entry_values_player = 2130903048;

        private array() {
        }
    }

    public static final class id {
        public static final int name = 2131297663;
        public static final int table = 2131298174;
        public static final int value = 2131298734;

        private id() {
        }
    }

    public static final class layout {
        public static final int table_media_info = 2131493473;
        public static final int table_media_info_row1 = 2131493474;
        public static final int table_media_info_row2 = 2131493475;
        public static final int table_media_info_section = 2131493476;

        private layout() {
        }
    }

    public static final class string {
        public static final int N_A = 2131755009;
        public static final int TrackType_audio = 2131755013;
        public static final int TrackType_metadata = 2131755014;
        public static final int TrackType_subtitle = 2131755015;
        public static final int TrackType_timedtext = 2131755016;
        public static final int TrackType_unknown = 2131755017;
        public static final int TrackType_video = 2131755018;
        public static final int VideoView_ar_16_9_fit_parent = 2131755019;
        public static final int VideoView_ar_4_3_fit_parent = 2131755020;
        public static final int VideoView_ar_aspect_fill_parent = 2131755021;
        public static final int VideoView_ar_aspect_fit_parent = 2131755022;
        public static final int VideoView_ar_aspect_wrap_content = 2131755023;
        public static final int VideoView_ar_match_parent = 2131755024;
        public static final int VideoView_error_button = 2131755025;
        public static final int VideoView_error_text_invalid_progressive_playback = 2131755026;
        public static final int VideoView_error_text_unknown = 2131755027;
        public static final int VideoView_player_AndroidMediaPlayer = 2131755028;
        public static final int VideoView_player_IjkExoMediaPlayer = 2131755029;
        public static final int VideoView_player_IjkMediaPlayer = 2131755030;
        public static final int VideoView_player_none = 2131755031;
        public static final int VideoView_render_none = 2131755032;
        public static final int VideoView_render_surface_view = 2131755033;
        public static final int VideoView_render_texture_view = 2131755034;
        public static final int a_cache = 2131755035;
        public static final int app_name = 2131755086;
        public static final int audio_bit_rate = 2131755090;
        public static final int bit_rate = 2131755092;
        public static final int close = 2131755129;
        public static final int exit = 2131755173;
        public static final int fps = 2131755183;
        public static final int load_cost = 2131755401;
        public static final int media_information = 2131755445;
        public static final int mi__selected_audio_track = 2131755453;
        public static final int mi__selected_video_track = 2131755454;
        public static final int mi_bit_rate = 2131755455;
        public static final int mi_channels = 2131755456;
        public static final int mi_codec = 2131755457;
        public static final int mi_frame_rate = 2131755458;
        public static final int mi_language = 2131755459;
        public static final int mi_length = 2131755460;
        public static final int mi_media = 2131755461;
        public static final int mi_pixel_format = 2131755462;
        public static final int mi_player = 2131755463;
        public static final int mi_profile_level = 2131755464;
        public static final int mi_resolution = 2131755465;
        public static final int mi_sample_rate = 2131755466;
        public static final int mi_stream_fmt1 = 2131755467;
        public static final int mi_type = 2131755468;
        public static final int pref_key_enable_background_play = 2131755584;
        public static final int pref_key_enable_detached_surface_texture = 2131755585;
        public static final int pref_key_enable_no_view = 2131755586;
        public static final int pref_key_enable_surface_view = 2131755587;
        public static final int pref_key_enable_texture_view = 2131755588;
        public static final int pref_key_last_directory = 2131755589;
        public static final int pref_key_media_codec_handle_resolution_change = 2131755590;
        public static final int pref_key_pixel_format = 2131755591;
        public static final int pref_key_player = 2131755592;
        public static final int pref_key_using_android_player = 2131755593;
        public static final int pref_key_using_media_codec = 2131755594;
        public static final int pref_key_using_media_codec_auto_rotate = 2131755595;
        public static final int pref_key_using_mediadatasource = 2131755596;
        public static final int pref_key_using_opensl_es = 2131755597;
        public static final int pref_summary_enable_background_play = 2131755602;
        public static final int pref_summary_enable_detached_surface_texture = 2131755603;
        public static final int pref_summary_enable_no_view = 2131755604;
        public static final int pref_summary_enable_surface_view = 2131755605;
        public static final int pref_summary_enable_texture_view = 2131755606;
        public static final int pref_summary_media_codec_handle_resolution_change = 2131755607;
        public static final int pref_summary_using_android_player = 2131755608;
        public static final int pref_summary_using_media_codec = 2131755609;
        public static final int pref_summary_using_media_codec_auto_rotate = 2131755610;
        public static final int pref_summary_using_mediadatasource = 2131755611;
        public static final int pref_summary_using_opensl_es = 2131755612;
        public static final int pref_title_enable_background_play = 2131755613;
        public static final int pref_title_enable_detached_surface_texture = 2131755614;
        public static final int pref_title_enable_no_view = 2131755615;
        public static final int pref_title_enable_surface_view = 2131755616;
        public static final int pref_title_enable_texture_view = 2131755617;
        public static final int pref_title_general = 2131755618;
        public static final int pref_title_ijkplayer_audio = 2131755619;
        public static final int pref_title_ijkplayer_video = 2131755620;
        public static final int pref_title_media_codec_handle_resolution_change = 2131755621;
        public static final int pref_title_misc = 2131755622;
        public static final int pref_title_pixel_format = 2131755623;
        public static final int pref_title_player = 2131755624;
        public static final int pref_title_render_view = 2131755625;
        public static final int pref_title_using_android_player = 2131755626;
        public static final int pref_title_using_media_codec = 2131755627;
        public static final int pref_title_using_media_codec_auto_rotate = 2131755628;
        public static final int pref_title_using_mediadatasource = 2131755629;
        public static final int pref_title_using_opensl_es = 2131755630;
        public static final int recent = 2131755643;
        public static final int sample = 2131755705;
        public static final int seek_cost = 2131755707;
        public static final int seek_load_cost = 2131755708;
        public static final int settings = 2131755711;
        public static final int show_info = 2131755715;
        public static final int tcp_speed = 2131755896;
        public static final int toggle_player = 2131755903;
        public static final int toggle_ratio = 2131755904;
        public static final int toggle_render = 2131755905;
        public static final int tracks = 2131755906;
        public static final int ttt_ijk_app_name = 2131755907;
        public static final int v_cache = 2131755918;
        public static final int vdec = 2131755921;
        public static final int video_bit_rate = 2131755935;

        private string() {
        }
    }

    private R() {
    }
}
