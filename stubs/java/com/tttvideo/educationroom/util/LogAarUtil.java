// Stand-in for the 3T (tttvideo) education live-room SDK's log helper, which cannot be had: it only
// remembers the context it was given and writes no log files.
package com.tttvideo.educationroom.util;

import android.content.Context;

public class LogAarUtil {
    private static Context context;

    private LogAarUtil() {
    }

    public static synchronized void initLogUtil(Context context) {
        LogAarUtil.context = context;
    }
}
