/*
 * Wraps a GSY video player in a fragment. The title, address, seek lock and completion listener
 * are kept in fields. play applies them to the player and starts it once the view exists, and
 * startVideo reuses that path for a new address. Playback follows the fragment's resume and pause
 * through the shared GSYVideoManager, and all videos are released when the view goes away.
 */
package mireto.mireto.activity.coursedetails;

import android.content.Context;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.shuyu.gsyvideoplayer.GSYVideoManager;
import com.shuyu.gsyvideoplayer.listener.GSYSampleCallBack;
import com.shuyu.gsyvideoplayer.video.StandardGSYVideoPlayer;

import mireto.mireto.R;

/**
 * 96K、本地上传、阿里云、iframe及音频的播放器（GSY）
 * 课程页在视图建好之前就会设置地址、锁定和完成回调，所以都先存在字段里，视图建好后再播放
 */
public class PlayVideo96keFragment extends Fragment {
    private String title;
    private String url;
    private boolean lock;
    private VideoComplete videoComplete;
    private StandardGSYVideoPlayer videoPlayer;

    /**
     * @param third 课程页传空串，未使用
     */
    public static PlayVideo96keFragment getNewPlayVideo96keFragment(String title, String url, String third) {
        PlayVideo96keFragment fragment = new PlayVideo96keFragment();
        Bundle bundle = new Bundle();
        bundle.putString("title", title);
        bundle.putString("url", url);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // startVideo can run before onCreate; a url already set is kept rather than replaced by
        // the arguments.
        if (url == null && getArguments() != null) {
            title = getArguments().getString("title");
            url = getArguments().getString("url");
        }
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_play_video_96k, container, false);
        videoPlayer = view.findViewById(R.id.video_player);
        videoPlayer.getFullscreenButton().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Full screen is opened on the hosting activity.
                videoPlayer.startWindowFullscreen(getActivity(), true, true);
            }
        });
        // Only a video that plays to its end reaches the completion listener.
        videoPlayer.setVideoAllCallBack(new GSYSampleCallBack() {
            @Override
            public void onAutoComplete(String url, Object... objects) {
                //播放完成
                if (videoComplete != null) {
                    videoComplete.on96KComplete();
                }
            }
        });
        // Starts playback with whatever fields were set before the view existed.
        play();
        return view;
    }

    private void play() {
        // Without a view, the call only keeps the stored values for onCreateView.
        if (videoPlayer == null) {
            return;
        }
        // Touch gestures on the player stay off while the seek lock is set.
        videoPlayer.setIsTouchWiget(!lock);
        videoPlayer.setUp(url, true, title);
        videoPlayer.startPlayLogic();
    }

    //播放新的地址
    public void startVideo(Context context, String title, String url) {
        this.title = title;
        this.url = url;
        play();
    }

    /**
     * The listener is read only when a video completes, so it can be set at any time.
     */
    public void set96KVideoComplete(VideoComplete videoComplete) {
        this.videoComplete = videoComplete;
    }

    //true 禁止拖动进度
    public void isLockSeekBar(boolean lock) {
        this.lock = lock;
        // Before the view exists, play applies the stored flag.
        if (videoPlayer != null) {
            videoPlayer.setIsTouchWiget(!lock);
        }
    }

    //返回键：全屏时由页面退出全屏，否则页面将关闭，先释放播放器
    public void onKeyDown96() {
        // In full screen nothing is released.
        if (videoPlayer != null && !videoPlayer.isIfCurrentIsFullscreen()) {
            GSYVideoManager.releaseAllVideos();
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // GSYVideoManager is a shared static manager, so this resumes whichever video it currently
        // holds.
        GSYVideoManager.onResume();
    }

    @Override
    public void onPause() {
        super.onPause();
        GSYVideoManager.onPause();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Releases every video held by the shared manager, not only this player's. Clearing the
        // field makes later calls only store their values.
        GSYVideoManager.releaseAllVideos();
        videoPlayer = null;
    }

    public interface VideoComplete {
        void on96KComplete();
    }
}
