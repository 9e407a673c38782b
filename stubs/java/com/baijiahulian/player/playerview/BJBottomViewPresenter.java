// Stand-in for the BaiJiaYun player's default bottom bar presenter (com.baijiahulian.player.playerview),
// which cannot be had: it keeps its part's view and the player it is bound to; it draws nothing.
package com.baijiahulian.player.playerview;

import android.view.ViewGroup;

import com.baijiahulian.player.BJPlayerView;

public class BJBottomViewPresenter implements PlayerViewPresenter {
    private final ViewGroup view;
    private BJPlayerView playerView;

    public BJBottomViewPresenter(ViewGroup view) {
        this.view = view;
    }

    @Override
    public void onBind(BJPlayerView playerView) {
        this.playerView = playerView;
    }
}
