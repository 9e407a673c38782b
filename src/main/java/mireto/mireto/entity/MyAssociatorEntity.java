package mireto.mireto.entity;

/**
 * 会员：要购买的会员商品（memberSale）与会员有效期（authTime）
 */
public class MyAssociatorEntity {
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
        private MemberSaleBean memberSale;
        private String authTime;

        public MemberSaleBean getMemberSale() {
            return memberSale;
        }

        public String getAuthTime() {
            return authTime;
        }

        public static class MemberSaleBean {
            private int id;
            private int days;//开通的月数
            private double price;

            public int getId() {
                return id;
            }

            public int getDays() {
                return days;
            }

            public double getPrice() {
                return price;
            }
        }
    }
}
