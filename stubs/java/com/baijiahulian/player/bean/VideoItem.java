// Stand-in for the BaiJiaYun player's video item (com.baijiahulian.player.bean), which cannot be
// had: the source a finished playback was playing.
package com.baijiahulian.player.bean;

public class VideoItem {
    public final String source;

    public VideoItem(String source) {
        this.source = source;
    }
}
