/*
 * Generated ButterKnife binder for CourseBuyActivity. The constructor finds every required view
 * under source, casts it and stores it on the activity. For the back icon, coupon row and buy
 * button, it also attaches a debouncing listener that forwards to onClickView. Those three views
 * are kept in private fields because unbind must detach their listeners after nulling all fifteen
 * view fields. unbind then drops the target, so it can run only once.
 */
package mireto.mireto.activity.buynowtwo;

import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import mireto.mireto.R;

public class CourseBuyActivity_ViewBinding<T extends CourseBuyActivity> implements Unbinder {
  protected T target;

  /**
   * Kept only so that unbind can remove the click listener set in the constructor; the two fields
   * below serve the same purpose.
   */
  private View viewIvBack;

  private View viewRlFavorable;

  private View viewBtBuy;

  public CourseBuyActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    // Clickable views are found untyped first, so the same reference can be cast into the field
    // and also given a listener. The message names both the field and the method in the
    // missing-view error.
    view = Utils.findRequiredView(source, R.id.iv_back, "field 'ivBack' and method 'onClickView'");
    target.ivBack = Utils.castView(view, R.id.iv_back, "field 'ivBack'", ImageView.class);
    viewIvBack = view;
    // DebouncingOnClickListener drops a click that follows another too quickly, then passes the
    // view to onClickView, which switches on its id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClickView(clicked);
      }
    });
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.tvCenter = Utils.findRequiredViewAsType(source, R.id.tv_center, "field 'tvCenter'", TextView.class);
    target.courseImage = Utils.findRequiredViewAsType(source, R.id.courseImage, "field 'courseImage'", ImageView.class);
    target.courseName = Utils.findRequiredViewAsType(source, R.id.courseName, "field 'courseName'", TextView.class);
    target.tvLecturer = Utils.findRequiredViewAsType(source, R.id.tv_lecturer, "field 'tvLecturer'", TextView.class);
    target.playNum = Utils.findRequiredViewAsType(source, R.id.playNum, "field 'playNum'", TextView.class);
    target.tvCoupomNumber = Utils.findRequiredViewAsType(source, R.id.tv_coupom_number, "field 'tvCoupomNumber'", TextView.class);
    target.tvTitleCoupom = Utils.findRequiredViewAsType(source, R.id.tv_title_coupom, "field 'tvTitleCoupom'", TextView.class);
    target.llTitleCoupom = Utils.findRequiredViewAsType(source, R.id.ll_title_coupom, "field 'llTitleCoupom'", LinearLayout.class);
    target.tvYwCoupon = Utils.findRequiredViewAsType(source, R.id.tv_yw_coupon, "field 'tvYwCoupon'", TextView.class);
    view = Utils.findRequiredView(source, R.id.rl_favorable, "field 'rlFavorable' and method 'onClickView'");
    target.rlFavorable = Utils.castView(view, R.id.rl_favorable, "field 'rlFavorable'", RelativeLayout.class);
    viewRlFavorable = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClickView(clicked);
      }
    });
    target.flPayType = Utils.findRequiredViewAsType(source, R.id.fl_pay_type, "field 'flPayType'", FrameLayout.class);
    target.tvActual = Utils.findRequiredViewAsType(source, R.id.tv_actual, "field 'tvActual'", TextView.class);
    view = Utils.findRequiredView(source, R.id.bt_buy, "field 'btBuy' and method 'onClickView'");
    target.btBuy = Utils.castView(view, R.id.bt_buy, "field 'btBuy'", Button.class);
    viewBtBuy = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClickView(clicked);
      }
    });
  }

  @Override
  public void unbind() {
    T target = this.target;
    // A second unbind finds no target and throws instead of running again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.ivBack = null;
    target.tvTitle = null;
    target.tvCenter = null;
    target.courseImage = null;
    target.courseName = null;
    target.tvLecturer = null;
    target.playNum = null;
    target.tvCoupomNumber = null;
    target.tvTitleCoupom = null;
    target.llTitleCoupom = null;
    target.tvYwCoupon = null;
    target.rlFavorable = null;
    target.flPayType = null;
    target.tvActual = null;
    target.btBuy = null;

    // Removing each listener stops these views from calling onClickView on the activity after
    // unbind.
    viewIvBack.setOnClickListener(null);
    viewIvBack = null;
    viewRlFavorable.setOnClickListener(null);
    viewRlFavorable = null;
    viewBtBuy.setOnClickListener(null);
    viewBtBuy = null;

    // Clearing the target releases the activity and arms the check that rejects a repeated unbind.
    this.target = null;
  }
}
