/*
 * Wraps the coupon list response: success, message and an EntityBean holding the user's coupons.
 * Each CouponListBean keeps its amount and end time as strings, ready for display rather than
 * arithmetic. Status comes from two separate booleans, so a coupon that is neither used nor usable
 * is one that has expired.
 */
package mireto.mireto.entity;

import java.util.List;

/**
 * 我的优惠券
 */
public class MeCouPonsEntity {
    private boolean success;
    private String message;
    private EntityBean entity;

    public boolean isSuccess() {
        return success;
    }

    public String getMessage() {
        return message;
    }

    public EntityBean getEntity() {
        return entity;
    }

    public static class EntityBean {
        /**
         * Reads null if never set, so check it before iterating.
         */
        private List<CouponListBean> couponList;

        public List<CouponListBean> getCouponList() {
            return couponList;
        }

        public static class CouponListBean {
            private String couponCode;
            private String title;
            private String amount;//优惠金额
            private String useType;//course课程券，exam考试券
            private String endTime;//到期时间
            private boolean used;//已使用
            private boolean canUse;//未使用且未过期

            public String getCouponCode() {
                return couponCode;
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

            public boolean isUsed() {
                return used;
            }

            public boolean isCanUse() {
                return canUse;
            }
        }
    }
}
