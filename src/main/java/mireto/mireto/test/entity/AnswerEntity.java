/*
 * Response model for loading a paper to answer: a success flag and message around an entity
 * holding the paper's basics, an optional unsaved record and its sections. Each section holds
 * QuestionBean lists, which QuestionFragment.buildPages flattens into one page per question. Only
 * getters are exposed, so callers cannot change a built instance through this API.
 */
package mireto.mireto.test.entity;

import java.util.List;

import mireto.mireto.test.entity.bean.QuestionBean;

/**
 * 试卷试题（做题页）
 */
public class AnswerEntity {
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
        /**
         * Identifies the paper being answered: its id, name and subject id.
         */
        private QueryPaperBean queryPaper;
        /** 上次保存未交卷的记录，没有为null */
        private PaperRecordBean paperRecord;
        /**
         * buildPages walks this list in order, so section order here is page order in the pager.
         */
        private List<PaperMiddleListBean> paperMiddleList;

        public QueryPaperBean getQueryPaper() {
            return queryPaper;
        }

        public PaperRecordBean getPaperRecord() {
            return paperRecord;
        }

        public List<PaperMiddleListBean> getPaperMiddleList() {
            return paperMiddleList;
        }

        public static class QueryPaperBean {
            private int id;
            private String name;
            private int subjectId;

            public int getId() {
                return id;
            }

            public String getName() {
                return name;
            }

            public int getSubjectId() {
                return subjectId;
            }
        }

        public static class PaperRecordBean {
            /**
             * Id of the saved record that testTime belongs to.
             */
            private int id;
            /** 已用时间（秒） */
            private int testTime;

            public int getId() {
                return id;
            }

            public int getTestTime() {
                return testTime;
            }
        }

        /** 试卷中的一个大题（题型分组） */
        public static class PaperMiddleListBean {
            private int id;
            /** 4 综合题（带子题），7 填空题 */
            private int type;
            private String name;
            /**
             * Questions of this section in display order; for type 4 each one carries its
             * sub-questions in queryQuestionList.
             */
            private List<QuestionBean> qstMiddleList;

            public int getId() {
                return id;
            }

            public int getType() {
                return type;
            }

            public String getName() {
                return name;
            }

            public List<QuestionBean> getQstMiddleList() {
                return qstMiddleList;
            }
        }
    }
}
