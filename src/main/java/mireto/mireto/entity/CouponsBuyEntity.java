/*
 * Coupons that can be applied at purchase: the entity carries canUseList, and each item gives a
 * coupon code, title, amount and end time. The whole chain is Serializable, so the result can be
 * handed to another screen. All fields are read-only and are null when not filled.
 */
package mireto.mireto.entity;

import java.io.Serializable;
import java.util.List;

/**
 * 某课程（或考试）可用的优惠券
 */
public class CouponsBuyEntity implements Serializable {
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

    public static class EntityBean implements Serializable {
        private List<CanUseListBean> canUseList;

        public List<CanUseListBean> getCanUseList() {
            return canUseList;
        }

        /** 一张可用的优惠券 */
        public static class CanUseListBean implements Serializable {
            /**
             * amount and endTime stay text, so any calculation or date comparison is left to
             * callers.
             */
            private String couponCode;//优惠券编码
            private String title;
            private String amount;//优惠金额
            private String endTime;//到期时间

            public String getCouponCode() {
                return couponCode;
            }

            public String getTitle() {
                return title;
            }

            public String getAmount() {
                return amount;
            }

            public String getEndTime() {
                return endTime;
            }
        }
    }
}
