/*
 * Installs one shared instance as the default uncaught-exception handler. It logs each crash with
 * the thread name and package name, then passes the throwable on to whichever handler was
 * installed before it.
 */
package mireto.mireto.utils;

import android.content.Context;
import android.util.Log;

/**
 * 全局异常捕获：记录崩溃日志后交给系统默认处理，异常照常抛出
 */
public class CrashHandler implements Thread.UncaughtExceptionHandler {
    private static final CrashHandler INSTANCE = new CrashHandler();
    private Thread.UncaughtExceptionHandler defaultHandler;
    private Context context;

    public static CrashHandler getInstance() {
        return INSTANCE;
    }

    public void init(Context context) {
        this.context = context;
        // The identity check stops a second init from saving this instance as its own predecessor,
        // which would make uncaughtException call itself without end.
        if (Thread.getDefaultUncaughtExceptionHandler() != this) {
            defaultHandler = Thread.getDefaultUncaughtExceptionHandler();
            Thread.setDefaultUncaughtExceptionHandler(this);
        }
    }

    @Override
    public void uncaughtException(Thread t, Throwable e) {
        Log.e("CrashHandler", "uncaught in " + t.getName() + " (" + context.getPackageName() + ")", e);
        if (defaultHandler != null) {
            defaultHandler.uncaughtException(t, e);
        }
    }
}
