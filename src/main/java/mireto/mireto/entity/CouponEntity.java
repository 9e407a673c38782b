/*
 * One coupon from the coupon center, Serializable so it can be passed in an Intent. All fields are
 * read-only, and amount and endTime are text, so no arithmetic or date handling happens here.
 */
package mireto.mireto.entity;

import java.io.Serializable;

/**
 * 领券中心的一张优惠券
 */
public class CouponEntity implements Serializable {
    private int id;
    private String title;
    private String amount;//优惠金额
    private String useType;//course课程券，exam考试券
    private String endTime;//到期时间
    /**
     * false both when the coupon is not yet received and when the flag was absent.
     */
    private boolean received;//当前用户是否已领取

    public int getId() {
        return id;
    }

    public String getTitle() {
        return title;
    }

    public String getAmount() {
        return amount;
    }

    public String getUseType() {
        return useType;
    }

    public String getEndTime() {
        return endTime;
    }

    public boolean isReceived() {
        return received;
    }
}
