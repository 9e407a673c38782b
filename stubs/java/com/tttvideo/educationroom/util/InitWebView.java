// Stand-in for the 3T (tttvideo) education live-room SDK's web-view initialiser, which cannot be
// had: it only remembers the context it was given and creates no web view.
package com.tttvideo.educationroom.util;

import android.content.Context;

public class InitWebView {
    private static final InitWebView INSTANCE = new InitWebView();

    private Context context;

    private InitWebView() {
    }

    public static InitWebView getInstance() {
        return INSTANCE;
    }

    public void initView(Context context) {
        this.context = context;
    }
}
