// Stand-in for the GSYVideoPlayer callback adapter (com.shuyu.gsyvideoplayer.listener), which is
// not served: override the events wanted.
package com.shuyu.gsyvideoplayer.listener;

/**
 * Only two of the library callback's many no-op events exist here.
 */
public class GSYSampleCallBack {
    public void onPrepared(String url, Object... objects) {
    }

    public void onAutoComplete(String url, Object... objects) {
    }
}
