/*
 * Reply to a coupon check: success and message report the outcome, and the entity carries the
 * three amounts as strings. Callers must parse them before any arithmetic and handle null or
 * non-numeric text.
 */
package mireto.mireto.entity;

/**
 * 使用优惠券的校验结果：payprice 原价，yhmoney 优惠金额，tempPrice 用券后的价格
 */
public class CoumEntity {
    private boolean success;
    private String message;
    /**
     * Null when not filled, so check it together with isSuccess().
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
        private String payprice;
        private String yhmoney;
        private String tempPrice;

        public String getPayprice() {
            return payprice;
        }

        public String getYhmoney() {
            return yhmoney;
        }

        public String getTempPrice() {
            return tempPrice;
        }
    }
}
