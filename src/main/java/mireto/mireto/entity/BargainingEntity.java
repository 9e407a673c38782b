/*
 * Reply wrapper for bargain calls: success and message describe the outcome, and EntityBean
 * carries the bargain's prices, counts and share text. The two Dto beans stand apart from this
 * wrapper and are Serializable, so they can be passed between screens. Every field is read-only,
 * and a field missing from the filled data stays 0, 0.0, false or null.
 */
package mireto.mireto.entity;

import java.io.Serializable;

/**
 * 砍价（发起、砍一刀、查看）的返回；两个Dto是课程和试卷详情里的砍价活动与用户发起的砍价
 */
public class BargainingEntity {
    private boolean success;
    private String message;
    /**
     * Null when not filled, so check it together with isSuccess() before reading the bean.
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
        /** 发起的砍价ID */
        private int id;
        private double originalPrice;
        private double lowPrice;
        /** 已砍掉的金额 */
        private double cutAmount;
        /**
         * A missing value reads as 0, the same as a bargain with no cuts yet.
         */
        private int cutCount;
        /** 这一刀砍掉的金额 */
        private double thisCut;
        private String shareInfo;
        private String bargainShareUrl;

        public int getId() {
            return id;
        }

        public double getOriginalPrice() {
            return originalPrice;
        }

        public double getLowPrice() {
            return lowPrice;
        }

        public double getCutAmount() {
            return cutAmount;
        }

        public int getCutCount() {
            return cutCount;
        }

        public double getThisCut() {
            return thisCut;
        }

        public String getShareInfo() {
            return shareInfo;
        }

        public String getBargainShareUrl() {
            return bargainShareUrl;
        }
    }

    public static class BargainActivityDtoBean implements Serializable {
        private int id;
        private double lowPrice;
        private double originalPrice;

        public int getId() {
            return id;
        }

        public double getLowPrice() {
            return lowPrice;
        }

        public double getOriginalPrice() {
            return originalPrice;
        }
    }

    public static class BargainPublishDtoBean implements Serializable {
        private int id;

        public int getId() {
            return id;
        }
    }
}
