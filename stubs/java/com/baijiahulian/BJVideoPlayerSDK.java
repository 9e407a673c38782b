// Stand-in for the BaiJiaYun video player SDK (com.baijiahulian), which cannot be had: only the
// entry point MyApplication calls. It remembers the application it was initialised with and does
// nothing else.
package com.baijiahulian;

import android.app.Application;

public class BJVideoPlayerSDK {
    private static final BJVideoPlayerSDK INSTANCE = new BJVideoPlayerSDK();

    private Application application;

    private BJVideoPlayerSDK() {
    }

    public static BJVideoPlayerSDK getInstance() {
        return INSTANCE;
    }

    public void init(Application application) {
        this.application = application;
    }
}
