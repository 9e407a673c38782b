/*
 * ButterKnife binding for the local-play activity: the constructor finds the player view, the
 * outer layout and the top progress bar in source and assigns them to the activity's fields,
 * throwing if any id is missing or has the wrong type.
 */
package mireto.mireto.baijiayun;

import android.view.View;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.baijiahulian.player.BJPlayerView;

import mireto.mireto.R;

public class BaiJiaYunLocalPlayActivity_ViewBinding<T extends BaiJiaYunLocalPlayActivity> implements Unbinder {
  protected T target;

  public BaiJiaYunLocalPlayActivity_ViewBinding(T target, View source) {
    this.target = target;

    target.localBjVideo = Utils.findRequiredViewAsType(source, R.id.local_bj_video, "field 'localBjVideo'", BJPlayerView.class);
    target.playAllLayout = Utils.findRequiredViewAsType(source, R.id.playAllLayout, "field 'playAllLayout'", RelativeLayout.class);
    target.topProgressbar = Utils.findRequiredViewAsType(source, R.id.top_progressbar, "field 'topProgressbar'", ProgressBar.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    // A second unbind throws here, since the first sets this.target to null after clearing the
    // three fields.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.localBjVideo = null;
    target.playAllLayout = null;
    target.topProgressbar = null;

    this.target = null;
  }
}
