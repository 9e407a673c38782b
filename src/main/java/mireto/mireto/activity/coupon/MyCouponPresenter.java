/*
 * Loads the current user's coupons using the session values in Constants. A successful response
 * goes to the view; a failed one only shows its message.
 */
package mireto.mireto.activity.coupon;

import java.util.HashMap;

import mireto.mireto.entity.MeCouPonsEntity;
import mireto.mireto.http.RetrofitManager;
import mireto.mireto.mvp.BasePresenterImpl;
import mireto.mireto.utils.Constants;
import mireto.mireto.utils.Utils;

/**
 * 我的优惠券
 */
public class MyCouponPresenter extends BasePresenterImpl<MyCouponContract.View> implements MyCouponContract.Presenter {

    @Override
    public void getMyCoupons() {
        // The request carries the token, the token time and the user ID.
        HashMap<String, String> map = new HashMap<>();
        map.put("token", Constants.getToken());
        map.put("tokenTime", Constants.getTime());
        map.put("userId", String.valueOf(Constants.ID));
        setRequestData(RetrofitManager.getInstance().create().getMyCouponData(map), new OnResponseBodyListener() {
            @Override
            public void onRequestBodyListener(String body) {
                // The raw body is parsed here, so the view receives the parsed entity.
                MeCouPonsEntity entity = gson.fromJson(body, MeCouPonsEntity.class);
                if (entity.isSuccess()) {
                    mView.onMyCoupons(entity);
                } else {
                    // On failure the view is not called, so the pages keep what they already
                    // showed.
                    Utils.setToast(entity.getMessage());
                }
            }
        });
    }
}
