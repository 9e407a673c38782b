/*
 * Resolves a color resource to its int value through the application context, so callers need no
 * Context of their own.
 */
package mireto.mireto.utils;

import android.support.v4.content.ContextCompat;

import mireto.mireto.MyApplication;

/**
 * 颜色资源取值
 */
public class ColorUtils {
    public static int getColor(int colorResId) {
        return ContextCompat.getColor(MyApplication.getApplication(), colorResId);
    }
}
