/*
 * Wraps a BaiJiaYun player view in a fragment. The title, video ID, token, partner ID, seek lock
 * and listener are kept in fields. play applies them to the view and starts playback once the view
 * exists, and playVideo reuses it for another video. Lifecycle and configuration changes are
 * forwarded to the view, which is destroyed together with the fragment's view.
 */
package mireto.mireto.activity.coursedetails;

import android.content.res.Configuration;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.baijiahulian.common.networkv2.HttpException;
import com.baijiahulian.player.BJPlayerView;
import com.baijiahulian.player.OnPlayerViewListener;
import com.baijiahulian.player.bean.SectionItem;
import com.baijiahulian.player.bean.VideoItem;
import com.baijiahulian.player.playerview.BJBottomViewPresenter;
import com.baijiahulian.player.playerview.BJCenterViewPresenter;

import mireto.mireto.R;
import mireto.mireto.baijiayun.BJYView.BJTopViewPresenter_ZDY;

/**
 * 百家云在线播放器
 * 课程页在视图建好之前就会设置视频、监听和锁定，所以都先存在字段里，视图建好后再播放
 */
public class PlayVideoBaiJiaYunFragment extends Fragment {
    private String title;
    private String token;
    private String vid;
    private String partnerId;
    private boolean lock;
    /**
     * Starts as a no-op wrapper, so the view always gets a listener unless a caller passes null.
     */
    private PlayListenerWrapper playListener = new PlayListenerWrapper();
    /**
     * Non-null only between onCreateView and onDestroyView.
     */
    private BJPlayerView videoView;

    /**
     * The values go into the arguments and are read in onCreate.
     */
    public static PlayVideoBaiJiaYunFragment newInstance(String title, String token, String vid, String partnerId) {
        PlayVideoBaiJiaYunFragment fragment = new PlayVideoBaiJiaYunFragment();
        Bundle bundle = new Bundle();
        bundle.putString("title", title);
        bundle.putString("token", token);
        bundle.putString("vid", vid);
        bundle.putString("partnerId", partnerId);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // playVideo can run before onCreate; a vid already set is kept.
        if (vid == null && getArguments() != null) {
            title = getArguments().getString("title");
            token = getArguments().getString("token");
            vid = getArguments().getString("vid");
            partnerId = getArguments().getString("partnerId");
        }
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_play_video_baijiayun, container, false);
        videoView = view.findViewById(R.id.bjy_video);
        videoView.setBottomPresenter(new BJBottomViewPresenter(videoView.getBottomView()));
        videoView.setCenterPresenter(new BJCenterViewPresenter(videoView.getCenterView()));
        // Attaches the listener stored so far; later setPlayListener calls attach their listener
        // directly.
        videoView.setOnPlayerViewListener(playListener);
        play();
        return view;
    }

    private void play() {
        if (videoView == null) {
            return;
        }
        // A new top presenter is made each time so the title bar shows the current title.
        videoView.setTopPresenter(new BJTopViewPresenter_ZDY(videoView.getTopView(), title));
        videoView.setSeekEnabled(!lock);
        // The partner is set before the video ID and token, and only then does playback start.
        videoView.initPartner(partnerId);
        videoView.setVideoId(vid, token);
        videoView.playVideo(0);
    }

    //播放新的视频
    public void playVideo(String title, String vid, String token, String partnerId) {
        this.title = title;
        this.vid = vid;
        this.token = token;
        this.partnerId = partnerId;
        play();
    }

    /**
     * Takes effect at once when the view exists, otherwise in onCreateView.
     */
    public void setPlayListener(PlayListenerWrapper playListener) {
        this.playListener = playListener;
        if (videoView != null) {
            videoView.setOnPlayerViewListener(playListener);
        }
    }

    //true 禁止拖动进度
    public void isLockSeekBar(boolean lock) {
        // Before the view exists, play applies the stored flag.
        this.lock = lock;
        if (videoView != null) {
            videoView.setSeekEnabled(!lock);
        }
    }

    /**
     * Only pauses, so the video stays loaded.
     */
    public void stopPlay() {
        if (videoView != null) {
            videoView.pauseVideo();
        }
    }

    /**
     * Returns null before onCreateView and after onDestroyView.
     */
    public BJPlayerView getBaiJiaYunVideoView() {
        return videoView;
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        if (videoView != null) {
            // Forwarded to the player view only while it exists.
            videoView.onConfigurationChanged(newConfig);
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        if (videoView != null) {
            // Forwarded only while the view exists.
            videoView.onResume();
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        if (videoView != null) {
            videoView.onPause();
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // onDestroyView follows a successful onCreateView, where videoView was set, so it is
        // non-null here.
        videoView.onDestroy();
        videoView = null;
    }

    /**
     * 播放事件监听：按需重写
     */
    public static class PlayListenerWrapper implements OnPlayerViewListener {
        @Override
        public void onVideoInfoInitialized(BJPlayerView playerView, HttpException e) {
        }

        @Override
        public void onVideoPrepared(BJPlayerView playerView) {
        }

        @Override
        public void onPlay(BJPlayerView playerView) {
        }

        @Override
        public void onPause(BJPlayerView playerView) {
        }

        @Override
        public void onCaton(BJPlayerView playerView) {
        }

        @Override
        public void onSeekComplete(BJPlayerView playerView, int msec) {
        }

        @Override
        public void onError(BJPlayerView playerView, int errCode) {
        }

        @Override
        public String getVideoTokenWhenInvalid() {
            // Returns null; a subclass overrides this to supply a token when the player asks for
            // one.
            return null;
        }

        @Override
        public void onUpdatePosition(BJPlayerView playerView, int msec) {
        }

        @Override
        public void onVideoDefinition(BJPlayerView playerView, int definition) {
        }

        @Override
        public void onSpeedUp(BJPlayerView playerView, float speed) {
        }

        @Override
        public void onPlayCompleted(BJPlayerView playerView, VideoItem lastPlayItem, SectionItem nextPlayItem) {
        }
    }
}
