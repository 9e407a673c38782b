/*
 * Builds the player's top bar inside the given container: a title plus a back button. The back
 * button first offers the press to the bound player, and finishes the hosting Activity only when
 * the player does not consume it.
 */
package mireto.mireto.baijiayun.BJYView;

import android.app.Activity;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.baijiahulian.player.BJPlayerView;
import com.baijiahulian.player.playerview.PlayerViewPresenter;

import mireto.mireto.R;

/**
 * 自定义百家云播放器顶部栏：标题和返回（全屏时先退出全屏，否则关闭页面）
 */
public class BJTopViewPresenter_ZDY implements PlayerViewPresenter {
    private BJPlayerView playerView;

    public BJTopViewPresenter_ZDY(ViewGroup topView, String title) {
        final Context context = topView.getContext();
        // Clears any earlier content so the bar is never stacked twice.
        topView.removeAllViews();
        View view = LayoutInflater.from(context).inflate(R.layout.view_bjy_top, topView, true);
        ((TextView) view.findViewById(R.id.tv_bjy_title)).setText(title);
        view.findViewById(R.id.iv_bjy_back).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Before onBind the player is null, so a tap closes the screen directly. Closing
                // also requires the container's context to be an Activity, otherwise nothing
                // happens.
                if ((playerView == null || !playerView.onBackPressed()) && context instanceof Activity) {
                    ((Activity) context).finish();
                }
            }
        });
    }

    @Override
    public void onBind(BJPlayerView playerView) {
        // The player is stored so that later back taps are routed to it first.
        this.playerView = playerView;
    }
}
