/*
 * Holds the home page coupon activity's status and mobile image, and MyRecommendEntity carries it
 * as footerCouponActivity.
 */
package mireto.mireto.entity;

/**
 * 首页领券活动图片，status为-1时不显示
 */
public class HomeCouponEntity {
    private String status;
    private String activityMobileLogo;

    public String getStatus() {
        return status;
    }

    public String getActivityMobileLogo() {
        return activityMobileLogo;
    }
}
