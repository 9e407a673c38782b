/*
 * Declares two Retrofit POST calls, returned as RxJava Observables, that send a parameter map as
 * query parameters: one queries coupons for a course, the other checks a chosen coupon.
 */
package mireto.mireto.activity.buynowtwo;

import java.util.HashMap;

import mireto.mireto.entity.CoumEntity;
import mireto.mireto.entity.CouponsBuyEntity;

import retrofit2.http.POST;
import retrofit2.http.QueryMap;

import rx.Observable;

public interface CourseBuyInterface {
    @POST("/webapp/coupon/queryByCourse")//查询某课程是否有优惠劵的接口
    Observable<CouponsBuyEntity> getNetCoupon(@QueryMap HashMap<String, String> params);
    @POST("/webapp/coupon/check")//使用优惠券，查询优惠券是否可用
    Observable<CoumEntity> getNetUsecoupon(@QueryMap HashMap<String, String> params);

}
