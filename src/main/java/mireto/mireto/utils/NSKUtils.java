/*
 * Singleton that asks the 96K SDK for a video's play URLs by id. It hands only the
 * standard-definition URL to the listener, on the main thread.
 */
package mireto.mireto.utils;

import android.os.Handler;
import android.os.Looper;

import com.koo96.sdk.PlayUrlManager_;

import mireto.mireto.course96k.ToastUtil;

/**
 * 96K：由视频id获取播放地址，结果在主线程回调
 */
public class NSKUtils {
    private static final NSKUtils INSTANCE = new NSKUtils();
    private final Handler handler = new Handler(Looper.getMainLooper());

    public static NSKUtils getInstance() {
        return INSTANCE;
    }

    //获取标清播放地址
    public void setNskStandardResultUrlListener(final NskStandardResultUrlListener listener, String vid) {
        // Both outcomes are reposted to the main-looper handler, so the listener and the toast
        // always run on the main thread, whatever thread the SDK calls back on.
        PlayUrlManager_.getPlayUrl(vid, new PlayUrlManager_.OnPlayUrlListener() {
            @Override
            public void onSuccess(final String standardUrl, String hdUrl) {
                handler.post(new Runnable() {
                    @Override
                    public void run() {
                        listener.nskStandardResultUrl(standardUrl);
                    }
                });
            }

            @Override
            public void onError(Exception e) {
                // On error the listener is never called; the user sees only a toast, and the error
                // message goes to the log.
                LogUtil.e("96K播放地址获取失败：" + e.getMessage());
                handler.post(new Runnable() {
                    @Override
                    public void run() {
                        ToastUtil.showShort("该视频暂时不能播放");
                    }
                });
            }
        });
    }

    public interface NskStandardResultUrlListener {
        void nskStandardResultUrl(String standardResultUrl);
    }

    public interface NskHDResultUrlListener {
        void nskHDResultUrl(String hdResultUrl);
    }
}
