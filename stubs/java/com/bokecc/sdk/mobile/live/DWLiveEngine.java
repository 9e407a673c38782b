// Stand-in for the Bokecc (CC video) live SDK engine, which cannot be had: only the initialiser
// MyApplication calls. It remembers the context and does nothing else.
package com.bokecc.sdk.mobile.live;

import android.content.Context;

public class DWLiveEngine {
    private static Context context;

    private DWLiveEngine() {
    }

    public static synchronized void init(Context context) {
        DWLiveEngine.context = context;
    }
}
