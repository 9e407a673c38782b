// Stand-in for the BaiJiaYun player's default center bar presenter (com.baijiahulian.player.playerview),
// which cannot be had: it keeps its part's view and the player it is bound to; it draws nothing.
package com.baijiahulian.player.playerview;

import android.view.ViewGroup;

import com.baijiahulian.player.BJPlayerView;

public class BJCenterViewPresenter implements PlayerViewPresenter {
    private final ViewGroup view;
    private BJPlayerView playerView;

    public BJCenterViewPresenter(ViewGroup view) {
        this.view = view;
    }

    @Override
    public void onBind(BJPlayerView playerView) {
        this.playerView = playerView;
    }
}
