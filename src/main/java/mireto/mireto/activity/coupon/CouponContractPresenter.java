/*
 * Sends the coupon requests for the coupon screen and hands the parsed results back to the view.
 * setAnInterface must run before either request method, because both build their call from
 * configurationApi. Each request carries the token and token time from Constants. The JSON reply
 * is parsed into CouponHomeEntity and, on success, passed to the view; otherwise a toast is shown.
 */
package mireto.mireto.activity.coupon;

import java.util.HashMap;

import mireto.mireto.api.ConfigurationApi;
import mireto.mireto.course96k.ToastUtil;
import mireto.mireto.entity.CouponHomeEntity;
import mireto.mireto.http.RetrofitManager;
import mireto.mireto.mvp.BasePresenterImpl;
import mireto.mireto.utils.Constants;

/**
 * 优惠券
 */
public class CouponContractPresenter extends BasePresenterImpl<CouponContract.View> implements CouponContract.Presenter {
    private ConfigurationApi configurationApi;

    public void setAnInterface() {
        configurationApi = RetrofitManager.getInstance().create();
    }

    @Override
    public void getCouponDataList() {
        HashMap<String, String> map = new HashMap<>();
        map.put("token", Constants.getToken());
        map.put("tokenTime", Constants.getTime());
        // The listener receives the body as a string; on success the whole entity goes to the view
        // so it can fill both lists.
        setRequestData(configurationApi.getReceiveListData(map), new OnResponseBodyListener() {
            @Override
            public void onRequestBodyListener(String responseBody) {
                CouponHomeEntity data = gson.fromJson(responseBody, CouponHomeEntity.class);
                if (data.isSuccess()) {
                    mView.onCouponContract(data);
                } else {
                    ToastUtil.showShort(data.getMessage());
                }
            }
        });
    }

    @Override
    public void getCouponReceive(String id) {
        HashMap<String, String> map = new HashMap<>();
        map.put("token", Constants.getToken());
        map.put("tokenTime", Constants.getTime());
        map.put("userId", String.valueOf(Constants.ID));
        // id may hold one coupon id or several joined by commas, as CouponHomeActivity builds it.
        map.put("couponIds", id);
        setRequestData(configurationApi.getReceiveData(map), new OnResponseBodyListener() {
            @Override
            public void onRequestBodyListener(String responseBody) {
                CouponHomeEntity data = gson.fromJson(responseBody, CouponHomeEntity.class);
                if (data.isSuccess()) {
                    mView.onCouponContractGet(data.getEntity().getReceivedCoupon());
                } else {
                    // A failed claim always shows this fixed message, not the server's message
                    // used by the list request.
                    ToastUtil.showShort("优惠券已领取");
                }
            }
        });
    }
}
