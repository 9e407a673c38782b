// Stand-in for the GSYVideoPlayer standard player view (com.shuyu.gsyvideoplayer.video), which is
// not served: it shows the title and a full-screen button, keeps the URL it is set up with and
// reports it as playing. Nothing is decoded; completion is reported only when onAutoCompletion()
// is called. Full screen turns the activity to landscape; backFromWindowFull turns it back.
package com.shuyu.gsyvideoplayer.video;

import android.app.Activity;
import android.content.Context;
import android.content.pm.ActivityInfo;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.shuyu.gsyvideoplayer.GSYVideoManager;
import com.shuyu.gsyvideoplayer.listener.GSYSampleCallBack;

public class StandardGSYVideoPlayer extends FrameLayout {
    private static StandardGSYVideoPlayer fullPlayer;

    private final TextView titleView;
    private final TextView fullscreenButton;
    private GSYSampleCallBack callBack;
    private String url;
    private boolean touchWidget = true;
    private boolean playing;

    public StandardGSYVideoPlayer(Context context) {
        this(context, null);
    }

    public StandardGSYVideoPlayer(Context context, AttributeSet attrs) {
        super(context, attrs);
        titleView = new TextView(context);
        addView(titleView, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT, Gravity.TOP));
        fullscreenButton = new TextView(context);
        fullscreenButton.setText("全屏");
        addView(fullscreenButton, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT, Gravity.BOTTOM | Gravity.END));
    }

    /** Keeps the source and title; false for an empty URL. */
    public boolean setUp(String url, boolean cacheWithPlay, String title) {
        // cacheWithPlay is ignored here, whereas GSYVideoPlayer caches the stream while playing
        // when it is true.
        playing = false;
        this.url = url;
        titleView.setText(title);
        return url != null && !url.isEmpty();
    }

    public void setVideoAllCallBack(GSYSampleCallBack callBack) {
        this.callBack = callBack;
    }

    /** When false, gestures and the progress bar cannot move the position. */
    public void setIsTouchWiget(boolean touchWidget) {
        this.touchWidget = touchWidget;
    }

    public void startPlayLogic() {
        if (url == null || url.isEmpty()) {
            return;
        }
        GSYVideoManager.setCurrent(this);
        playing = true;
        if (callBack != null) {
            callBack.onPrepared(url);
        }
    }

    public boolean isInPlayingState() {
        return playing;
    }

    public void onVideoPause() {
        playing = false;
    }

    public void onVideoResume() {
        playing = url != null && !url.isEmpty();
    }

    public void release() {
        playing = false;
    }

    /** The end of the source was reached. */
    public void onAutoCompletion() {
        playing = false;
        if (callBack != null) {
            callBack.onAutoComplete(url);
        }
    }

    public TextView getFullscreenButton() {
        return fullscreenButton;
    }

    public void startWindowFullscreen(Context context, boolean actionBar, boolean statusBar) {
        // Only the orientation changes here, and the action-bar and status-bar flags are ignored,
        // whereas GSYVideoPlayer builds a full-window copy of the player.
        fullPlayer = this;
        if (context instanceof Activity) {
            ((Activity) context).setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
        }
    }

    public boolean isIfCurrentIsFullscreen() {
        return fullPlayer == this;
    }

    /** Leaves full screen in this context; false when no player there is full screen. */
    public static boolean backFromWindowFull(Context context) {
        if (fullPlayer == null || fullPlayer.getContext() != context) {
            return false;
        }
        fullPlayer = null;
        if (context instanceof Activity) {
            ((Activity) context).setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        }
        return true;
    }
}
