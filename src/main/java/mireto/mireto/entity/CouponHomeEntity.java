/*
 * Coupon center reply holding three separate lists of the same CouponEntity type. Which lists are
 * filled depends on the call, and any unfilled list stays null.
 */
package mireto.mireto.entity;

import java.util.List;

/**
 * 领券中心：课程券列表、通用券列表，领取后返回本次领到的优惠券
 */
public class CouponHomeEntity {
    private boolean success;
    private String message;
    /**
     * Null when not filled; check it before reading any list.
     */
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
        private List<CouponEntity> couponDTOList;
        private List<CouponEntity> allTypeCouponList;
        private List<CouponEntity> receivedCoupon;

        public List<CouponEntity> getCouponDTOList() {
            return couponDTOList;
        }

        public List<CouponEntity> getAllTypeCouponList() {
            return allTypeCouponList;
        }

        public List<CouponEntity> getReceivedCoupon() {
            return receivedCoupon;
        }
    }
}
