/*
 * Ends the process when a non-debug build finds the debuggable flag set in its application info;
 * debug builds skip the check entirely.
 */
package mireto.mireto.utils;

import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.os.Process;

import mireto.mireto.BuildConfig;

/**
 * 禁止release版本被调试：release包若为可调试状态则直接结束进程
 */
public class DebuggerUtils {
    public static void checkDebuggableInNotDebugModel(Context context) {
        if (!BuildConfig.DEBUG && (context.getApplicationInfo().flags & ApplicationInfo.FLAG_DEBUGGABLE) != 0) {
            Process.killProcess(Process.myPid());
            System.exit(1);
        }
    }
}
