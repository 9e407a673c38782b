/*
 * Connects the coupon screen's views to CouponHomeActivity fields and routes its two claim-all
 * buttons to the activity. The constructor looks up both recycler views, the claim-all text and
 * the back icon by id. It attaches debouncing listeners to the claim-all text and the package
 * claim-all view. unbind clears the fields and listeners once and throws if called again.
 */
package mireto.mireto.activity.coupon;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import mireto.mireto.R;

public class CouponHomeActivity_ViewBinding<T extends CouponHomeActivity> implements Unbinder {
  protected T target;

  private View view2131297272;

  private View view2131298590;

  public CouponHomeActivity_ViewBinding(final T target, View source) {
    this.target = target;

    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.recycler_view, "field 'mRecyclerView'", RecyclerView.class);
    target.mHeadRecycler = Utils.findRequiredViewAsType(source, R.id.head_recycler, "field 'mHeadRecycler'", RecyclerView.class);
    View view;
    view = Utils.findRequiredView(source, R.id.iv_receive_all, "field 'iv_receive_all' and method 'onReceiveAll'");
    target.iv_receive_all = Utils.castView(view, R.id.iv_receive_all, "field 'iv_receive_all'", TextView.class);
    view2131297272 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onReceiveAll(v);
      }
    });
    // The back icon gets no listener here; initData attaches the one that finishes the activity.
    target.mIvBack = Utils.findRequiredViewAsType(source, R.id.m_iv_back, "field 'mIvBack'", ImageView.class);
    // Only a click handler is bound here; the activity keeps no field for this view, so its
    // reference lives in view2131298590 for unbind.
    view = Utils.findRequiredView(source, R.id.tv_receive_package_all, "method 'onReceivePackage'");
    view2131298590 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onReceivePackage(v);
      }
    });
  }

  @Override
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mRecyclerView = null;
    target.mHeadRecycler = null;
    target.iv_receive_all = null;
    target.mIvBack = null;

    view2131297272.setOnClickListener(null);
    view2131297272 = null;
    view2131298590.setOnClickListener(null);
    view2131298590 = null;
  }
}
