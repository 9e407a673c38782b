// Stand-in for the BaiJiaYun player's part presenters (com.baijiahulian.player.playerview), which
// cannot be had: a presenter of one part (top, center, bottom) is bound to the player it is set on.
package com.baijiahulian.player.playerview;

import com.baijiahulian.player.BJPlayerView;

public interface PlayerViewPresenter {
    void onBind(BJPlayerView playerView);
}
