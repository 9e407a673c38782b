/*
 * Connects InfoDetailActivity to its layout with Butter Knife. The constructor looks up each
 * required view by id, casts it into the matching activity field, and gives back, share and like a
 * debouncing click listener that forwards to onViewClicked. It keeps those three clickable views
 * in its own fields so that unbind can later detach their listeners. unbind nulls every activity
 * field, removes the listeners and drops the target, so the binding can be cleared only once.
 */
package mireto.mireto.activity.infodetail;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import mireto.mireto.R;
import mireto.mireto.view.HtmlWebView;

public class InfoDetailActivity_ViewBinding<T extends InfoDetailActivity> implements Unbinder {
  /**
   * Set by the constructor and cleared by unbind; a null value marks the binding as already
   * released.
   */
  protected T target;

  private View ivBackView;

  private View ivShareView;

  private View ivLikeView;

  public InfoDetailActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    // findRequiredView fails with the quoted description when the layout has no such id, so every
    // id used here must exist in activity_info_detail.
    view = Utils.findRequiredView(source, R.id.iv_back, "field 'ivBack' and method 'onViewClicked'");
    target.ivBack = Utils.castView(view, R.id.iv_back, "field 'ivBack'", ImageView.class);
    ivBackView = view;
    // The debouncing listener lets a quick double tap reach onViewClicked only once, so it does
    // not open two login pages or send two like requests.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_share, "field 'ivShare' and method 'onViewClicked'");
    target.ivShare = Utils.castView(view, R.id.iv_share, "field 'ivShare'", ImageView.class);
    ivShareView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_like, "field 'ivLike' and method 'onViewClicked'");
    target.ivLike = Utils.castView(view, R.id.iv_like, "field 'ivLike'", ImageView.class);
    ivLikeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // These views only need their fields set, since they get no listeners.
    target.tvCenter = Utils.findRequiredViewAsType(source, R.id.tv_center, "field 'tvCenter'", TextView.class);
    target.tv_like_count = Utils.findRequiredViewAsType(source, R.id.tv_like_count, "field 'tv_like_count'", TextView.class);
    target.wvContent = Utils.findRequiredViewAsType(source, R.id.wv_content, "field 'wvContent'", HtmlWebView.class);
    target.tvInfoTitle = Utils.findRequiredViewAsType(source, R.id.tv_info_title, "field 'tvInfoTitle'", TextView.class);
    target.tvInfoTime = Utils.findRequiredViewAsType(source, R.id.tv_info_time, "field 'tvInfoTime'", TextView.class);
    target.tvInfoAudience = Utils.findRequiredViewAsType(source, R.id.tv_info_audience, "field 'tvInfoAudience'", TextView.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    // A second unbind throws IllegalStateException instead of silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.ivBack = null;
    target.ivShare = null;
    target.ivLike = null;
    target.tvCenter = null;
    target.tv_like_count = null;
    target.wvContent = null;
    target.tvInfoTitle = null;
    target.tvInfoTime = null;
    target.tvInfoAudience = null;

    // Removing the listeners breaks the views' references to the activity through the anonymous
    // classes that capture target.
    ivBackView.setOnClickListener(null);
    ivBackView = null;
    ivShareView.setOnClickListener(null);
    ivShareView = null;
    ivLikeView.setOnClickListener(null);
    ivLikeView = null;

    this.target = null;
  }
}
