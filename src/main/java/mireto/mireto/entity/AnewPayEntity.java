/*
 * Reply data for paying an existing order again. EntityBean groups the order's course lines, the
 * order record with its id and number, and a member sale. All nested classes are Serializable, so
 * the bean can travel in an Intent or Bundle. Fields have only getters, so anything not filled
 * from outside keeps the Java default of 0 or null.
 */
package mireto.mireto.entity;

import java.io.Serializable;
import java.util.List;

/**
 * 重新支付的订单（订单里的课程、订单号、会员商品）
 */
public class AnewPayEntity {
    public static class EntityBean implements Serializable {
        private List<OrderListBean> orderList;
        private TrxorderBean trxorder;
        /**
         * A missing member sale leaves this null, so getMemberSale() can return null and callers
         * check before reading its id.
         */
        private MemberSaleBean memberSale;

        public List<OrderListBean> getOrderList() {
            return orderList;
        }

        public TrxorderBean getTrxorder() {
            return trxorder;
        }

        public MemberSaleBean getMemberSale() {
            return memberSale;
        }

        public static class OrderListBean implements Serializable {
            private int courseId;

            public int getCourseId() {
                return courseId;
            }
        }

        public static class TrxorderBean implements Serializable {
            private int orderId;
            private String orderNo;

            public int getOrderId() {
                return orderId;
            }

            public String getOrderNo() {
                return orderNo;
            }
        }

        public static class MemberSaleBean implements Serializable {
            private int id;

            public int getId() {
                return id;
            }
        }
    }
}
