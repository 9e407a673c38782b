// Stand-in for the BaiJiaYun player view (com.baijiahulian.player), which cannot be had: a layout
// with top, center and bottom parts that keeps the source it is given (a local path, or a video id
// with its token and partner id) and reports it as playing. It decodes nothing; completion is
// reported only when onCompletion() is called.
package com.baijiahulian.player;

import android.app.Activity;
import android.content.Context;
import android.content.pm.ActivityInfo;
import android.content.res.Configuration;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import com.baijiahulian.common.networkv2.HttpException;
import com.baijiahulian.player.bean.SectionItem;
import com.baijiahulian.player.bean.VideoItem;
import com.baijiahulian.player.playerview.PlayerViewPresenter;

import java.util.List;

public class BJPlayerView extends FrameLayout {
    private final LinearLayout topView;
    private final FrameLayout centerView;
    private final LinearLayout bottomView;
    private OnPlayerViewListener listener;
    private String videoPath;
    private String videoId;
    private String token;
    private String partnerId;
    private List<SectionItem> sections;
    private int headTailMethod;
    private boolean brightnessGesture;
    private boolean seekEnabled = true;
    private boolean playing;
    private boolean pausedByHost;
    private boolean fullScreen;
    private int position;

    public BJPlayerView(Context context) {
        this(context, null);
    }

    public BJPlayerView(Context context, AttributeSet attrs) {
        super(context, attrs);
        centerView = new FrameLayout(context);
        addView(centerView, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        topView = new LinearLayout(context);
        addView(topView, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT, Gravity.TOP));
        bottomView = new LinearLayout(context);
        addView(bottomView, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT, Gravity.BOTTOM));
    }

    public LinearLayout getTopView() {
        return topView;
    }

    public FrameLayout getCenterView() {
        return centerView;
    }

    public LinearLayout getBottomView() {
        return bottomView;
    }

    public void setTopPresenter(PlayerViewPresenter presenter) {
        presenter.onBind(this);
    }

    public void setCenterPresenter(PlayerViewPresenter presenter) {
        presenter.onBind(this);
    }

    public void setBottomPresenter(PlayerViewPresenter presenter) {
        presenter.onBind(this);
    }

    /**
     * Only onVideoInfoInitialized, onVideoPrepared, onPlay, onPause, onError and onPlayCompleted
     * are ever called here; stalls, seeks, definition, speed and position updates are never
     * reported, as the real player does.
     */
    public void setOnPlayerViewListener(OnPlayerViewListener listener) {
        this.listener = listener;
    }

    public void setHeadTailPlayMethod(int method) {
        // Kept but read by nothing here, like the sections, the brightness gesture and the seek
        // flag; the real player acts on them.
        headTailMethod = method;
    }

    public void setCustomSectionList(List<SectionItem> sections) {
        this.sections = sections;
    }

    public void enableBrightnessGesture(boolean enable) {
        brightnessGesture = enable;
    }

    /** When false, the position cannot be moved by the user. */
    public void setSeekEnabled(boolean enable) {
        seekEnabled = enable;
    }

    /** Online source: the partner that owns the video. */
    public void initPartner(String partnerId) {
        this.partnerId = partnerId;
    }

    /** Online source: the video id and its play token; replaces a local path. */
    public void setVideoId(String videoId, String token) {
        this.videoId = videoId;
        this.token = token;
        videoPath = null;
    }

    /** Local source; replaces an online video id. */
    public void setVideoPath(String path) {
        videoPath = path;
        videoId = null;
    }

    public void playVideo(int msec) {
        // Only stored: no playback starts at msec here, unlike the real player, which begins from
        // that position.
        position = msec;
        if (!TextUtils.isEmpty(videoPath)) {
            start();
        } else if (TextUtils.isEmpty(videoId) || TextUtils.isEmpty(token) || TextUtils.isEmpty(partnerId)) {
            playing = false;
            if (listener != null) {
                listener.onVideoInfoInitialized(this, new HttpException("视频信息不完整"));
                listener.onError(this, -1);
            }
        } else {
            if (listener != null) {
                listener.onVideoInfoInitialized(this, null);
            }
            start();
        }
    }

    private void start() {
        playing = true;
        if (listener != null) {
            listener.onVideoPrepared(this);
            listener.onPlay(this);
        }
    }

    public boolean isPlaying() {
        return playing;
    }

    public void pauseVideo() {
        if (playing) {
            playing = false;
            if (listener != null) {
                listener.onPause(this);
            }
        }
    }

    /** The end of the source was reached. */
    public void onCompletion() {
        playing = false;
        if (listener != null) {
            listener.onPlayCompleted(this, new VideoItem(videoPath != null ? videoPath : videoId), null);
        }
    }

    /** Toggles full screen (landscape) and back to portrait. */
    public void switchOrientation() {
        fullScreen = !fullScreen;
        if (getContext() instanceof Activity) {
            ((Activity) getContext()).setRequestedOrientation(fullScreen
                    ? ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE : ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        }
    }

    public void onConfigurationChanged(Configuration newConfig) {
        fullScreen = newConfig.orientation == Configuration.ORIENTATION_LANDSCAPE;
    }

    /** Back leaves full screen first; returns whether it was used. */
    public boolean onBackPressed() {
        if (fullScreen) {
            switchOrientation();
            return true;
        }
        return false;
    }

    public void onResume() {
        if (pausedByHost) {
            pausedByHost = false;
            start();
        }
    }

    public void onPause() {
        pausedByHost = playing;
        pauseVideo();
    }

    public void onDestroy() {
        playing = false;
        pausedByHost = false;
        videoPath = null;
        videoId = null;
    }
}
