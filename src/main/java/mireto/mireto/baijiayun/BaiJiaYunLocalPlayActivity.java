/*
 * Plays one video from a path passed in the launching Intent, using the player library's
 * BJPlayerView with a custom top bar that shows the passed title. onCreate binds the views, reads
 * the extras and configures the player; if external storage is mounted, a handler message starts
 * playback one second later from the last recorded position. A listener stores the latest playback
 * position, and lifecycle, configuration and back events are passed on to the player view.
 */
package mireto.mireto.baijiayun;

import android.content.Context;
import android.content.Intent;
import android.content.res.Configuration;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.os.Message;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;

import butterknife.ButterKnife;

import com.baijiahulian.common.networkv2.HttpException;
import com.baijiahulian.player.BJPlayerView;
import com.baijiahulian.player.OnPlayerViewListener;
import com.baijiahulian.player.bean.SectionItem;
import com.baijiahulian.player.bean.VideoItem;
import com.baijiahulian.player.playerview.BJBottomViewPresenter;
import com.baijiahulian.player.playerview.BJCenterViewPresenter;

import mireto.mireto.R;
import mireto.mireto.baijiayun.BJYView.BJTopViewPresenter_ZDY;
import mireto.mireto.utils.Utils;

public class BaiJiaYunLocalPlayActivity extends AppCompatActivity {

    /**
     * Package-private so the binding class can assign it; null until ButterKnife.bind runs in
     * onCreate.
     */
    BJPlayerView localBjVideo;

    /**
     * Playback position in milliseconds, updated by onUpdatePosition and passed to playVideo when
     * playback starts; it is 0 on a fresh start.
     */
    private int currentPosition = 0;

    private String baijiayun_url;

    private String taskKey;

    private String title;

    RelativeLayout playAllLayout;

    ProgressBar topProgressbar;

    /**
     * Building the start Intent here keeps the three extra keys the same as the ones onCreate
     * reads.
     */
    public static Intent getCalling(Context context, String baijiayun_url, String title, String taskKey) {
        Intent intent = new Intent(context, BaiJiaYunLocalPlayActivity.class);
        intent.putExtra("baijiayun_url", baijiayun_url);
        intent.putExtra("baijiayun_title", title);
        intent.putExtra("Taskkey", taskKey);
        return intent;
    }

    /**
     * Message 0 starts playback. It is sent only from bjyPlay, after the storage check passes.
     */
    private Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            // Any other message code is ignored.
            if (msg.what == 0) {
                localBjVideo.setVideoPath(baijiayun_url);//设置播放地址
                // Starts at currentPosition, so playback begins at the last reported position when
                // one has been recorded, and at 0 otherwise.
                localBjVideo.playVideo(currentPosition);
                topProgressbar.setVisibility(View.GONE);
            }
        }
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_bai_jia_yun_local_play);
        // Must follow setContentView, because the binding looks up views in the content just set,
        // and topProgressbar is used on the next line.
        ButterKnife.bind(this);
        topProgressbar.setVisibility(View.VISIBLE);
        Intent intent = getIntent();
        baijiayun_url = intent.getStringExtra("baijiayun_url");

        title = intent.getStringExtra("baijiayun_title");

        taskKey = intent.getStringExtra("Taskkey");
        // bjyPlay reads title, so it must run after the extras are read.
        bjyPlay();
    }

    private void bjyPlay() {
        localBjVideo.setBottomPresenter(new BJBottomViewPresenter(localBjVideo.getBottomView()));
        // Only the top bar uses the project's own presenter, which is given the title; the bottom
        // and center bars use the library's stock presenters.
        localBjVideo.setTopPresenter(new BJTopViewPresenter_ZDY(localBjVideo.getTopView(), title));
        localBjVideo.setCenterPresenter(new BJCenterViewPresenter(localBjVideo.getCenterView()));
        localBjVideo.setHeadTailPlayMethod(0);
        localBjVideo.setCustomSectionList(null);
        // In this listener only onUpdatePosition has an effect.
        localBjVideo.setOnPlayerViewListener(new MyOnPlayerViewListener());
        localBjVideo.switchOrientation();
        localBjVideo.enableBrightnessGesture(true);
        // Playback depends on mounted external storage; e.g. with no card mounted the toast shows,
        // no start message is queued and the top progress bar stays visible.
        String storageState = Environment.getExternalStorageState();
        if (storageState.equals(Environment.MEDIA_MOUNTED)) {
            handler.sendEmptyMessageDelayed(0, 1000);
        } else {
            Utils.setToast(this, "找不到SD卡");
        }
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        if (localBjVideo != null) {
            localBjVideo.onConfigurationChanged(newConfig);
        }

    }

    /**
     * The player view gets the back press first, and the activity handles it normally only when
     * the player returns false.
     */
    @Override
    public void onBackPressed() {
        if (!localBjVideo.onBackPressed()) {
            super.onBackPressed();
        }
    }

    //播放状态监听，记录当前播放位置
    private class MyOnPlayerViewListener implements OnPlayerViewListener {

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
            return null;
        }

        @Override
        public void onVideoInfoInitialized(BJPlayerView playerView, HttpException e) {
        }

        @Override
        public void onVideoPrepared(BJPlayerView playerView) {
        }

        @Override
        public void onUpdatePosition(BJPlayerView playerView, int msec) {
            // Storing each reported position gives the handler's playVideo call a start point.
            currentPosition = msec;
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

    /**
     * Passed to the player so it resumes and pauses along with the activity.
     */
    @Override
    protected void onResume() {
        super.onResume();
        if (localBjVideo != null) {
            localBjVideo.onResume();
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
        if (localBjVideo != null) {
            localBjVideo.onPause();
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // A start still queued must not reach the destroyed player.
        handler.removeCallbacksAndMessages(null);

        if (localBjVideo != null) {

            localBjVideo.onDestroy();
        }
    }
}
