/*
 * Response model for the exam home screen: subjects, hot papers, new papers and articles, all
 * inside one entity. The hot and new lists share PaperListBean, and LvTestHotAdapter uses its tag
 * to decide which field a row shows: virtualSell for the hot list and sellingPrice otherwise. Any
 * list is null when the data leaves it out. LvTestHotAdapter accepts null and treats it as empty.
 */
package mireto.mireto.test.entity;

import java.util.List;

/**
 * 考试页数据：考试科目、热门试卷、最新试卷（考试页接口），资讯列表（资讯接口）
 */
public class TestFragmentEntity {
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
        private List<ExamSubjectListBean> examSubjectList;
        private List<PaperListBean> hotPaperList;
        private List<PaperListBean> newPaperList;
        private List<ArticleListBean> articleList;

        public List<ExamSubjectListBean> getExamSubjectList() {
            return examSubjectList;
        }

        public List<PaperListBean> getHotPaperList() {
            return hotPaperList;
        }

        public List<PaperListBean> getNewPaperList() {
            return newPaperList;
        }

        public List<ArticleListBean> getArticleList() {
            return articleList;
        }

        /** 考试科目 */
        public static class ExamSubjectListBean {
            /**
             * Both subject fields are passed through as received, with no lookup or validation
             * here.
             */
            private int subjectId;
            private String subjectName;

            public int getSubjectId() {
                return subjectId;
            }

            public String getSubjectName() {
                return subjectName;
            }
        }

        /** 热门、最新试卷 */
        public static class PaperListBean {
            private int id;
            private String name;
            /**
             * A double: LvTestHotAdapter shows values above 0 as ￥ with two decimals and anything
             * else as 免费.
             */
            private double sellingPrice;
            /** 购买人数 */
            private int virtualSell;

            public int getId() {
                return id;
            }

            public String getName() {
                return name;
            }

            public double getSellingPrice() {
                return sellingPrice;
            }

            public int getVirtualSell() {
                return virtualSell;
            }
        }

        /** 资讯 */
        public static class ArticleListBean {
            private int id;
            private String title;
            private String publishTime;
            /**
             * publishTime stays a String and clickNum a plain int; neither is parsed or formatted
             * here.
             */
            private int clickNum;

            public int getId() {
                return id;
            }

            public String getTitle() {
                return title;
            }

            public String getPublishTime() {
                return publishTime;
            }

            public int getClickNum() {
                return clickNum;
            }
        }
    }
}
