/*
 * Wraps one Glide request: it loads the URL with a center-crop transform and shows the same
 * placeholder while loading and on failure. The request is tied to the lifecycle of the given
 * context.
 */
package mireto.mireto.utils.GlideUtils;

import android.content.Context;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;

import mireto.mireto.R;

/**
 * Glide图片加载
 */
public class GlideManageUtils {
    /**
     * 居中裁剪加载图片，加载中和失败时显示占位图
     */
    public static void glideCenterCrop(Context context, String url, ImageView imageView) {
        Glide.with(context).load(url)
                .apply(RequestOptions.centerCropTransform().placeholder(R.drawable.placeholder).error(R.drawable.placeholder))
                .into(imageView);
    }
}
