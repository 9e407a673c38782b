package mireto.mireto.test.entity;

import java.io.Serializable;

/**
 * 试卷详情
 */
public class TestDetailsEntity {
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
        private QueryPaperBean queryPaper;

        public QueryPaperBean getQueryPaper() {
            return queryPaper;
        }

        /** 试卷 */
        public static class QueryPaperBean implements Serializable {
            private int id;
            private String name;
            private String subjectName;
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
    }
}
