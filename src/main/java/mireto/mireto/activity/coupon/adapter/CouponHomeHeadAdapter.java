package mireto.mireto.activity.coupon.adapter;

/**
 * 领券中心顶部的通用券（横向列表），显示与领取方式同课程券
 */
public class CouponHomeHeadAdapter extends CouponHomeAdapter {
}
