/*
 * Wires thirteen views of a BuyPublicFragment layout into the fragment's fields through
 * ButterKnife, and clears them again. The constructor looks up each id under the given source
 * view, checks its type and stores it on the target. unbind sets the same fields to null and then
 * drops the target. The binder must be built after the views exist, and unbind may run only once,
 * because a second call finds no target.
 */
package mireto.mireto.activity.buynowtwo;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import mireto.mireto.R;

public class BuyPublicFragment_ViewBinding<T extends BuyPublicFragment> implements Unbinder {
  protected T target;

  public BuyPublicFragment_ViewBinding(T target, View source) {
    this.target = target;

    // findRequiredViewAsType throws when the id is absent from source or the view is not of the
    // given class. The quoted field name only feeds that error text, so a layout change fails at
    // bind time rather than later as a null field.
    target.alipaySelect = Utils.findRequiredViewAsType(source, R.id.alipay_select, "field 'alipaySelect'", ImageView.class);
    target.alipayLayout = Utils.findRequiredViewAsType(source, R.id.alipay_layout, "field 'alipayLayout'", RelativeLayout.class);
    target.wxpaySelect = Utils.findRequiredViewAsType(source, R.id.wxpay_select, "field 'wxpaySelect'", ImageView.class);
    target.wxpayLayout = Utils.findRequiredViewAsType(source, R.id.wxpay_layout, "field 'wxpayLayout'", RelativeLayout.class);
    target.tvAccount = Utils.findRequiredViewAsType(source, R.id.tv_account, "field 'tvAccount'", TextView.class);
    target.mOrderAllPriceRl = Utils.findRequiredViewAsType(source, R.id.order_all_price_rl, "field 'mOrderAllPriceRl'", RelativeLayout.class);
    target.mOrderAllPriceTv = Utils.findRequiredViewAsType(source, R.id.order_all_price_tv, "field 'mOrderAllPriceTv'", TextView.class);
    target.mOrderCreditsPriceRl = Utils.findRequiredViewAsType(source, R.id.order_credits_price_rl, "field 'mOrderCreditsPriceRl'", RelativeLayout.class);
    target.mOrderCreditsPriceTv = Utils.findRequiredViewAsType(source, R.id.order_credits_price_tv, "field 'mOrderCreditsPriceTv'", TextView.class);
    target.mOrderDiscountPriceRl = Utils.findRequiredViewAsType(source, R.id.order_discount_price_rl, "field 'mOrderDiscountPriceRl'", RelativeLayout.class);
    target.mOrderDiscountPriceTv = Utils.findRequiredViewAsType(source, R.id.order_discount_price_tv, "field 'mOrderDiscountPriceTv'", TextView.class);
    target.mOrderRealPriceRl = Utils.findRequiredViewAsType(source, R.id.order_real_price_rl, "field 'mOrderRealPriceRl'", RelativeLayout.class);
    target.mOrderRealPriceTv = Utils.findRequiredViewAsType(source, R.id.order_real_price_tv, "field 'mOrderRealPriceTv'", TextView.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    // A cleared target marks a second unbind, which is rejected with an exception instead of
    // passing silently.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.alipaySelect = null;
    target.alipayLayout = null;
    target.wxpaySelect = null;
    target.wxpayLayout = null;
    target.tvAccount = null;
    target.mOrderAllPriceRl = null;
    target.mOrderAllPriceTv = null;
    target.mOrderCreditsPriceRl = null;
    target.mOrderCreditsPriceTv = null;
    target.mOrderDiscountPriceRl = null;
    target.mOrderDiscountPriceTv = null;
    target.mOrderRealPriceRl = null;
    target.mOrderRealPriceTv = null;

    // Dropping the reference lets the fragment be collected, and it makes any repeat call hit the
    // check above.
    this.target = null;
  }
}
