/*
 * Sends error-level messages to Logcat under one fixed app tag.
 */
package mireto.mireto.utils;

import android.util.Log;

/**
 * 日志工具
 */
public class LogUtil {
    private static final String TAG = "mireto";

    public static void e(String msg) {
        Log.e(TAG, msg);
    }
}
