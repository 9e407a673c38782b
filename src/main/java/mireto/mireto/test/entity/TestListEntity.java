/*
 * Response model for one page of the user's exams: the papers on that page, paging state and
 * optional bargain data. TestListAdapter binds paperList but shows its bargain label only when
 * told through setBargain, so the bargain count here reaches the rows only through that call.
 */
package mireto.mireto.test.entity;

import java.util.List;

/**
 * 我的考试列表（分页）
 */
public class TestListEntity {
    private boolean success;
    private EntityBean entity;

    public boolean isSuccess() {
        return success;
    }

    public EntityBean getEntity() {
        return entity;
    }

    public static class EntityBean {
        /** 限时打折信息，可为空 */
        private QueryPaperBean queryPaper;
        private List<PaperListBean> paperList;
        /**
         * May be null when the response leaves it out, so check it before reading isLast or
         * getTotalPageSize.
         */
        private PageBean page;

        public QueryPaperBean getQueryPaper() {
            return queryPaper;
        }

        public List<PaperListBean> getPaperList() {
            return paperList;
        }

        public PageBean getPage() {
            return page;
        }

        public static class QueryPaperBean {
            /**
             * A count, not a flag. Whoever calls TestListAdapter.setBargain has to reduce it to a
             * boolean.
             */
            private int bargainCount;

            public int getBargainCount() {
                return bargainCount;
            }
        }

        public static class PaperListBean {
            private int id;
            private String name;
            private String subjectName;
            /**
             * Parsed but not shown by TestListAdapter, which binds only name and subject.
             */
            private double sellingPrice;

            public int getId() {
                return id;
            }

            public String getName() {
                return name;
            }

            public String getSubjectName() {
                return subjectName;
            }

            public double getSellingPrice() {
                return sellingPrice;
            }
        }

        public static class PageBean {
            private int totalPageSize;
            private boolean last;

            public int getTotalPageSize() {
                return totalPageSize;
            }

            public boolean isLast() {
                return last;
            }
        }
    }
}
