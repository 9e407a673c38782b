/*
 * Serializable carrier for the purchase screen, which callers build through the setters and pass
 * as one object. type chooses which of the two nested beans readers use. firstBuyBean has a setter
 * but twoBuyBean has none, so only the first-buy path can be assembled by hand. Every class here
 * is Serializable, so the whole object can go in an Intent extra.
 */
package mireto.mireto.entity;

import java.io.Serializable;

/**
 * 课程购买页的数据：type为"COURSE_BUY"时首次购买（firstBuyBean），为"anew"时重新支付已有订单（twoBuyBean）
 */
public class BuyDataCourseAndClassEntity implements Serializable {
    /**
     * Null until setType is called; it is compared as a plain string, so its spelling must match
     * exactly.
     */
    private String type;
    private FirstBuyBean firstBuyBean;
    /**
     * With no setter, this is only filled from outside the setters, for example by
     * deserialization; otherwise it stays null.
     */
    private TwoBuyBean twoBuyBean;

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    public FirstBuyBean getFirstBuyBean() {
        return firstBuyBean;
    }

    public void setFirstBuyBean(FirstBuyBean firstBuyBean) {
        this.firstBuyBean = firstBuyBean;
    }

    public TwoBuyBean getTwoBuyBean() {
        return twoBuyBean;
    }

    /** 首次购买的课程 */
    public static class FirstBuyBean implements Serializable {
        private int courseId;
        private String courseName;
        private double currentPrice;
        private String logo;
        private int bargain;//砍价商品的ID
        private double bargainSumMoney;//砍价金额
        /**
         * Write-only here: there is no getter, so the value is only carried along with the object,
         * for example through serialization.
         */
        private String typePay;
        private String teacherName;

        public int getCourseId() {
            return courseId;
        }

        public void setCourseId(int courseId) {
            this.courseId = courseId;
        }

        public String getCourseName() {
            return courseName;
        }

        public void setCourseName(String courseName) {
            this.courseName = courseName;
        }

        public double getCurrentPrice() {
            return currentPrice;
        }

        public void setCurrentPrice(double currentPrice) {
            this.currentPrice = currentPrice;
        }

        public String getLogo() {
            return logo;
        }

        public void setLogo(String logo) {
            this.logo = logo;
        }

        public int getBargain() {
            return bargain;
        }

        public void setBargain(int bargain) {
            this.bargain = bargain;
        }

        public double getBargainSumMoney() {
            return bargainSumMoney;
        }

        public void setBargainSumMoney(double bargainSumMoney) {
            this.bargainSumMoney = bargainSumMoney;
        }

        public void setTypePay(String typePay) {
            this.typePay = typePay;
        }

        public String getTeacherName() {
            return teacherName;
        }

        public void setTeacherName(String teacherName) {
            this.teacherName = teacherName;
        }
    }

    /** 重新支付的订单 */
    public static class TwoBuyBean implements Serializable {
        /**
         * courseId is a String here but an int in FirstBuyBean, so a caller moving between the two
         * paths must convert it.
         */
        private String courseId;
        private String courseName;
        private String courseLogo;
        private String teacherName;
        private int orderId;
        private String orderNo;
        /**
         * orderAmount, currentPrice, sumMoney and couponAmount are separate fields; nothing here
         * derives one from another, so each is exactly as supplied.
         */
        private double orderAmount;
        private double currentPrice;
        private double sumMoney;
        /**
         * couponCodeId and couponCode stay 0 and null when no coupon was filled in.
         */
        private int couponCodeId;
        private String couponCode;
        private double couponAmount;

        public String getCourseId() {
            return courseId;
        }

        public String getCourseName() {
            return courseName;
        }

        public String getCourseLogo() {
            return courseLogo;
        }

        public String getTeacherName() {
            return teacherName;
        }

        public int getOrderId() {
            return orderId;
        }

        public String getOrderNo() {
            return orderNo;
        }

        public double getOrderAmount() {
            return orderAmount;
        }

        public double getCurrentPrice() {
            return currentPrice;
        }

        public double getSumMoney() {
            return sumMoney;
        }

        public int getCouponCodeId() {
            return couponCodeId;
        }

        public String getCouponCode() {
            return couponCode;
        }

        public double getCouponAmount() {
            return couponAmount;
        }
    }
}
