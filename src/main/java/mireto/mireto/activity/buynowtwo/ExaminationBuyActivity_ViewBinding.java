/*
 * Connects ExaminationBuyActivity's annotated view fields to the views in its layout, and routes
 * clicks on the back icon, coupon row and buy button to onViewClicked. The constructor looks up
 * each view by ID and keeps the three clickable views in fields. unbind() later removes those
 * listeners and nulls every field it set, so it can run only once.
 */
package mireto.mireto.activity.buynowtwo;

import android.support.annotation.UiThread;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import mireto.mireto.R;

public class ExaminationBuyActivity_ViewBinding<T extends ExaminationBuyActivity> implements Unbinder {
    protected T target;

    /**
     * The back icon, coupon row and buy button, kept so unbind() can remove their listeners.
     */
    private View view2131558637;
    private View view2131558648;
    private View view2131558674;

    @UiThread
    public ExaminationBuyActivity_ViewBinding(final T target, View source) {
        this.target = target;

        View view;
        // findRequiredView fails when the ID is missing from the layout; the description string
        // names the field and method in that error.
        view = Utils.findRequiredView(source, R.id.iv_back, "field 'ivBack' and method 'onViewClicked'");
        target.ivBack = Utils.castView(view, R.id.iv_back, "field 'ivBack'", ImageView.class);
        view2131558637 = view;
        // Each listener is ButterKnife's DebouncingOnClickListener, whose doClick forwards the
        // tapped view to onViewClicked.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        target.tvCenter = Utils.findRequiredViewAsType(source, R.id.tv_center, "field 'tvCenter'", TextView.class);
        target.testName = Utils.findRequiredViewAsType(source, R.id.test_name, "field 'testName'", TextView.class);
        target.tvTestLecturer = Utils.findRequiredViewAsType(source, R.id.tv_test_lecturer, "field 'tvTestLecturer'", TextView.class);
        target.playTestNum = Utils.findRequiredViewAsType(source, R.id.play_test_num, "field 'playTestNum'", TextView.class);
        target.tvCoupomNumber = Utils.findRequiredViewAsType(source, R.id.tv_coupom_number, "field 'tvCoupomNumber'", TextView.class);
        target.tvYwCoupon = Utils.findRequiredViewAsType(source, R.id.tv_yw_coupon, "field 'tvYwCoupon'", TextView.class);
        view = Utils.findRequiredView(source, R.id.rl_favorable, "field 'rlFavorable' and method 'onViewClicked'");
        target.rlFavorable = Utils.castView(view, R.id.rl_favorable, "field 'rlFavorable'", RelativeLayout.class);
        view2131558648 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        target.flPayType = Utils.findRequiredViewAsType(source, R.id.fl_pay_type, "field 'flPayType'", FrameLayout.class);
        target.tvActual = Utils.findRequiredViewAsType(source, R.id.tv_actual, "field 'tvActual'", TextView.class);
        // The buy button has no field in the activity, so only its click is bound.
        view = Utils.findRequiredView(source, R.id.bt_buy, "method 'onViewClicked'");
        view2131558674 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
    }

    @Override
    public void unbind() {
        T target = this.target;
        // A second call throws, because the first call nulled target.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");

        target.ivBack = null;
        target.tvCenter = null;
        target.testName = null;
        target.tvTestLecturer = null;
        target.playTestNum = null;
        target.tvCoupomNumber = null;
        target.tvYwCoupon = null;
        target.rlFavorable = null;
        target.flPayType = null;
        target.tvActual = null;

        // Removing the listeners drops their references to the activity through target.
        view2131558637.setOnClickListener(null);
        view2131558637 = null;
        view2131558648.setOnClickListener(null);
        view2131558648 = null;
        view2131558674.setOnClickListener(null);
        view2131558674 = null;

        this.target = null;
    }
}
