/*
 * Connects MyCouponActivity, which shows the coupons, to the presenter that loads them.
 */
package mireto.mireto.activity.coupon;

import mireto.mireto.entity.MeCouPonsEntity;
import mireto.mireto.mvp.BasePresenter;
import mireto.mireto.mvp.BaseView;

/**
 * 我的优惠券：加载当前用户的优惠券
 */
public class MyCouponContract {
    public interface Presenter extends BasePresenter<View> {
        /**
         * The result reaches onMyCoupons only on success.
         */
        void getMyCoupons();
    }

    public interface View extends BaseView {
        void onMyCoupons(MeCouPonsEntity entity);
    }
}
