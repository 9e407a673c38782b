/*
 * Connects ShopCouponFragment's list, total-money text and confirm button to its fields, and sends
 * confirm clicks, debounced, to onConfirm. unbind may run once: it nulls the three fields and
 * detaches the listener, and a second call throws because target is already null.
 */
package mireto.mireto.activity.coupon;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import mireto.mireto.R;

public class ShopCouponFragment_ViewBinding<T extends ShopCouponFragment> implements Unbinder {
  protected T target;

  private View view2131296510;

  public ShopCouponFragment_ViewBinding(final T target, View source) {
    this.target = target;

    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.recycler_view, "field 'mRecyclerView'", RecyclerView.class);
    target.mTotalMoneyView = Utils.findRequiredViewAsType(source, R.id.tv_total_money, "field 'mTotalMoneyView'", TextView.class);
    View view;
    // A missing btn_confirm makes this lookup throw, naming both the field and the click method in
    // the message.
    view = Utils.findRequiredView(source, R.id.btn_confirm, "field 'mConfirmView' and method 'onConfirm'");
    target.mConfirmView = Utils.castView(view, R.id.btn_confirm, "field 'mConfirmView'", Button.class);
    view2131296510 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onConfirm(v);
      }
    });
  }

  @Override
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mRecyclerView = null;
    target.mTotalMoneyView = null;
    target.mConfirmView = null;

    // Detaching the listener drops the reference to the fragment held inside the anonymous
    // listener class.
    view2131296510.setOnClickListener(null);
    view2131296510 = null;
  }
}
