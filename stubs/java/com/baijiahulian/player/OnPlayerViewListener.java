// Stand-in for the BaiJiaYun player's event listener (com.baijiahulian.player), which cannot be had.
package com.baijiahulian.player;

import com.baijiahulian.common.networkv2.HttpException;
import com.baijiahulian.player.bean.SectionItem;
import com.baijiahulian.player.bean.VideoItem;

/**
 * Callbacks for player events, mostly given the player view; getVideoTokenWhenInvalid is the one
 * method that returns a value.
 */
public interface OnPlayerViewListener {
    void onVideoInfoInitialized(BJPlayerView playerView, HttpException e);

    void onVideoPrepared(BJPlayerView playerView);

    void onPlay(BJPlayerView playerView);

    void onPause(BJPlayerView playerView);

    void onCaton(BJPlayerView playerView);

    void onSeekComplete(BJPlayerView playerView, int msec);

    void onError(BJPlayerView playerView, int errCode);

    String getVideoTokenWhenInvalid();

    void onUpdatePosition(BJPlayerView playerView, int msec);

    void onVideoDefinition(BJPlayerView playerView, int definition);

    void onSpeedUp(BJPlayerView playerView, float speed);

    void onPlayCompleted(BJPlayerView playerView, VideoItem lastPlayItem, SectionItem nextPlayItem);
}
