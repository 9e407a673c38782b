/*
 * Builds a share request step by step: fluent setters store title, text, image URL and link on a
 * per-share instance, build shows a two-item chooser, and ShareSDK sends these values to the
 * chosen platform. Outcomes reach an optional listener as success with the platform name, error
 * with the throwable message, or cancel. Success and failure also show a toast.
 */
package mireto.mireto.utils;

import android.app.Activity;
import android.content.DialogInterface;
import android.support.v7.app.AlertDialog;

import java.util.HashMap;

import cn.sharesdk.framework.Platform;
import cn.sharesdk.framework.PlatformActionListener;
import cn.sharesdk.framework.ShareSDK;
import cn.sharesdk.tencent.qq.QQ;
import cn.sharesdk.wechat.friends.Wechat;

/**
 * 分享（ShareSDK）：设置标题、内容、图片和链接后，选择微信或QQ分享，结果回调给监听
 */
public class ShareUtil {
    private final Activity activity;
    private String title;
    private String content;
    private String logoUrl;
    private String url;

    private ShareUtil(Activity activity) {
        this.activity = activity;
    }

    /**
     * A fresh instance per share, so values set for one share never carry over to another.
     */
    public static ShareUtil getShareInstance(Activity activity) {
        return new ShareUtil(activity);
    }

    public ShareUtil setTitle(String title) {
        this.title = title;
        return this;
    }

    public ShareUtil setContent(String content) {
        this.content = content;
        return this;
    }

    public ShareUtil setLogoUrl(String logoUrl) {
        this.logoUrl = logoUrl;
        return this;
    }

    public ShareUtil setUrl(String url) {
        this.url = url;
        return this;
    }

    /**
     * Shows the chooser without a listener, so outcomes appear only as toasts.
     */
    public void build() {
        build(null);
    }

    public void build(final OnShareInterfaceListener listener) {
        // Array order must match the dialog item order: index 0 is WeChat friends, index 1 is QQ.
        final String[] names = {Wechat.NAME, QQ.NAME};
        new AlertDialog.Builder(activity)
                .setTitle("分享到")
                .setItems(new String[]{"微信好友", "QQ"}, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        share(ShareSDK.getPlatform(names[which]), listener);
                    }
                })
                .setOnCancelListener(new DialogInterface.OnCancelListener() {
                    @Override
                    public void onCancel(DialogInterface dialog) {
                        if (listener != null) {
                            // Closing the chooser itself, for example with back, reports cancel
                            // with an empty string instead of a platform name.
                            listener.onCancel("");
                        }
                    }
                })
                .show();
    }

    private void share(Platform platform, final OnShareInterfaceListener listener) {
        // Fields never set stay null and are passed into the share params as null.
        Platform.ShareParams params = new Platform.ShareParams();
        params.setTitle(title);
        params.setText(content);
        params.setImageUrl(logoUrl);
        params.setUrl(url);
        platform.setPlatformActionListener(new PlatformActionListener() {
            @Override
            public void onComplete(Platform platform, int action, HashMap<String, Object> res) {
                Utils.setToast(activity, "分享成功");
                if (listener != null) {
                    listener.onSuccess(platform.getName());
                }
            }

            @Override
            public void onError(Platform platform, int action, Throwable t) {
                Utils.setToast(activity, "分享失败");
                if (listener != null) {
                    // The result string here is the throwable's message, which may be null.
                    listener.onError(t.getMessage());
                }
            }

            @Override
            public void onCancel(Platform platform, int action) {
                if (listener != null) {
                    listener.onCancel(platform.getName());
                }
            }
        });
        // The action listener is set before sharing starts, so no outcome callback is missed.
        platform.share(params);
    }

    public interface OnShareInterfaceListener {
        void onSuccess(String result);

        void onError(String result);

        void onCancel(String result);
    }
}
