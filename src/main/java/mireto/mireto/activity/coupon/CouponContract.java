/*
 * Pairs the coupon screen's presenter and view: the presenter loads the coupon lists and claims
 * coupons by id, and the view receives the list response, the claimed coupons and loading toggles.
 */
package mireto.mireto.activity.coupon;

import java.util.List;

import mireto.mireto.entity.CouponEntity;
import mireto.mireto.entity.CouponHomeEntity;
import mireto.mireto.mvp.BasePresenter;
import mireto.mireto.mvp.BaseView;

public class CouponContract {
    public interface Presenter extends BasePresenter<View> {
        void getCouponDataList();

        void getCouponReceive(String id);
    }

    public interface View extends BaseView {
        void showLoading();

        void hideLoading();

        void onCouponContract(CouponHomeEntity entity);

        void onCouponContractGet(List<CouponEntity> data);
    }
}
