/*
 * One response type serves several membership screens, so each screen reads only the part of
 * EntityBean that belongs to its request. memberSale and authTime describe a single product to
 * buy. openedMemberList and noOpenedMemberList list the member centre's products by state. page
 * and queryTrxorderDetailList carry one page of opening records. MemberSaleBean serves both the
 * single product and the list entries, so its endTime is meaningful only for opened ones.
 */
package mireto.mireto.entity;

import java.util.List;

/**
 * 会员：要购买的会员商品（memberSale）与会员有效期（authTime）；会员中心的已开通/未开通会员；
 * 开通记录（分页）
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
        /**
         * Kept as the string received, with no date parsing.
         */
        private String authTime;
        private String memberShowInfo;//会员有效期说明
        private List<MemberSaleBean> openedMemberList;
        private List<MemberSaleBean> noOpenedMemberList;
        private PageBean page;
        private List<QueryTrxorderDetailListBean> queryTrxorderDetailList;

        public String getMemberShowInfo() {
            return memberShowInfo;
        }

        public List<MemberSaleBean> getOpenedMemberList() {
            return openedMemberList;
        }

        public List<MemberSaleBean> getNoOpenedMemberList() {
            return noOpenedMemberList;
        }

        public PageBean getPage() {
            return page;
        }

        public List<QueryTrxorderDetailListBean> getQueryTrxorderDetailList() {
            return queryTrxorderDetailList;
        }

        public MemberSaleBean getMemberSale() {
            return memberSale;
        }

        public String getAuthTime() {
            return authTime;
        }

        public static class MemberSaleBean {
            private int id;
            private int days;//开通的月数
            /**
             * A double, so prices such as 0.1 are not exact and sums can drift by a tiny fraction.
             */
            private double price;
            private String name;
            private String endTime;//已开通会员的到期日

            public String getName() {
                return name;
            }

            public String getEndTime() {
                return endTime;
            }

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

        /**
         * Unlike the message PageBean, this one also carries totalResultSize beside the page count
         * and the last flag.
         */
        public static class PageBean {
            private int totalPageSize;
            private int totalResultSize;
            private boolean last;

            public int getTotalPageSize() {
                return totalPageSize;
            }

            public int getTotalResultSize() {
                return totalResultSize;
            }

            public boolean isLast() {
                return last;
            }
        }

        /** 一条开通记录 */
        public static class QueryTrxorderDetailListBean {
            private String courseName;
            private String orderNo;
            private String createTime;
            private String sourcePrice;
            private String beginTime;
            private String lastUpdateTime;
            private String courseImg;

            public String getCourseName() {
                return courseName;
            }

            public String getOrderNo() {
                return orderNo;
            }

            public String getCreateTime() {
                return createTime;
            }

            public String getSourcePrice() {
                return sourcePrice;
            }

            public String getBeginTime() {
                return beginTime;
            }

            public String getLastUpdateTime() {
                return lastUpdateTime;
            }

            public String getCourseImg() {
                return courseImg;
            }
        }
    }
}
