/*
 * Response model for a paper's detail screen: a success flag and message around an entity holding
 * the paper itself, the viewer's purchase, favourite, enrolment and attempt counters, related
 * lists and bargain data. The nested list beans feed the detail adapters. RecommendPaperListBean
 * rows go to NewTestRecommendedAdapter, PaperListBean rows go to NewTestContentAdapter and
 * TestContentAdapter, and UserListBean rows go to NewTestRecyclerViewLatestAdapter. Every class
 * exposes getters only, so a parsed instance is read-only to callers.
 */
package mireto.mireto.test.entity;

import java.io.Serializable;
import java.util.List;

import mireto.mireto.entity.BargainingEntity;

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
        /** 是否已购买（免费试卷也算已购买） */
        private boolean isOk;
        /** 会员是否可免费做 */
        private boolean hasVip;
        /**
         * The favourite state as loaded. TestExtractClass changes it on the server and swaps only
         * the icon, so this field keeps its loaded value afterwards.
         */
        private boolean isFavorites;
        /** 限时考试是否已报名 */
        private boolean enroll;
        /** 剩余可做次数，-1为不限 */
        private int remainderDoPaperRecordNum;
        /** 已交卷次数 */
        private int doPaperRecordNum;
        /** 可做次数，0为不限 */
        private int joinFrequency;
        /** 最近一次交卷记录的id，没有为0 */
        private int lastPaperRecord;
        /** 最近一次交卷记录，没有为null */
        private PaperRecordBean paperRecord;
        /**
         * The paper on display. Of the nested types here it alone is Serializable, so it can be
         * put into an Intent or Bundle extra.
         */
        private QueryPaperBean queryPaper;
        private List<RecommendPaperListBean> recommendPaperList;
        /** 套餐包含的试卷 */
        private List<PaperListBean> paperList;
        /** 最新同学 */
        private List<UserListBean> userList;
        /**
         * Both bargain fields reuse nested types of BargainingEntity, so their shape is defined
         * there.
         */
        private BargainingEntity.BargainActivityDtoBean bargainActivityDto;
        private BargainingEntity.BargainPublishDtoBean bargainPublishDto;

        public boolean isIsOk() {
            return isOk;
        }

        public boolean isHasVip() {
            return hasVip;
        }

        public boolean isIsFavorites() {
            return isFavorites;
        }

        public boolean isEnroll() {
            return enroll;
        }

        public int getRemainderDoPaperRecordNum() {
            return remainderDoPaperRecordNum;
        }

        public int getDoPaperRecordNum() {
            return doPaperRecordNum;
        }

        public int getJoinFrequency() {
            return joinFrequency;
        }

        public int getLastPaperRecord() {
            return lastPaperRecord;
        }

        public PaperRecordBean getPaperRecord() {
            return paperRecord;
        }

        public QueryPaperBean getQueryPaper() {
            return queryPaper;
        }

        public List<RecommendPaperListBean> getRecommendPaperList() {
            return recommendPaperList;
        }

        public List<PaperListBean> getPaperList() {
            return paperList;
        }

        public List<UserListBean> getUserList() {
            return userList;
        }

        public BargainingEntity.BargainActivityDtoBean getBargainActivityDto() {
            return bargainActivityDto;
        }

        public BargainingEntity.BargainPublishDtoBean getBargainPublishDto() {
            return bargainPublishDto;
        }

        /** 试卷 */
        public static class QueryPaperBean implements Serializable {
            private int id;
            private String name;
            private String title;
            /** passThrough闯关 examPackage试题套餐 practiceQuestion练习题 examPaper模拟考试 examTimed限时考试 */
            private String sellType;
            /**
             * A count as sent by the server, not derived from any question list in this model.
             */
            private int qstCount;
            private String info;
            /** simple、commonly、difficulty */
            private String level;
            /** byDay按天数，其他为截止日期 */
            private String validityType;
            /**
             * Kept as a String whatever validityType says, so a day count must be parsed before
             * any arithmetic.
             */
            private String validityData;
            private int virtualSell;
            private int joinFrequency;
            private String subjectName;
            /**
             * A double, so free papers are found by comparing with 0, as the adapters that show it
             * do.
             */
            private double sellingPrice;
            private String buttonTitle;
            private String shareUrl;
            /**
             * Exam start and end times are kept as raw strings, so comparing them with a clock
             * needs parsing first.
             */
            private String startExamTime;
            private String endExamTime;
            /** 开考后允许迟到的分钟数 */
            private double delayTime;
            /** TimeSlot：考试时间内随时可进 */
            private String timeType;
            private String address;

            public int getId() {
                return id;
            }

            public String getName() {
                return name;
            }

            public String getTitle() {
                return title;
            }

            public String getSellType() {
                return sellType;
            }

            public int getQstCount() {
                return qstCount;
            }

            public String getInfo() {
                return info;
            }

            public String getLevel() {
                return level;
            }

            public String getValidityType() {
                return validityType;
            }

            public String getValidityData() {
                return validityData;
            }

            public int getVirtualSell() {
                return virtualSell;
            }

            public int getJoinFrequency() {
                return joinFrequency;
            }

            public String getSubjectName() {
                return subjectName;
            }

            public double getSellingPrice() {
                return sellingPrice;
            }

            public String getButtonTitle() {
                return buttonTitle;
            }

            public String getShareUrl() {
                return shareUrl;
            }

            public String getStartExamTime() {
                return startExamTime;
            }

            public String getEndExamTime() {
                return endExamTime;
            }

            public double getDelayTime() {
                return delayTime;
            }

            public String getTimeType() {
                return timeType;
            }

            public String getAddress() {
                return address;
            }
        }

        /** 推荐试卷 */
        public static class RecommendPaperListBean {
            private int id;
            private String name;
            private String sellType;
            /**
             * NewTestRecommendedAdapter shows an exact 0 as free and prints any other value
             * unformatted.
             */
            private double sellingPrice;

            public int getId() {
                return id;
            }

            public String getName() {
                return name;
            }

            public String getSellType() {
                return sellType;
            }

            public double getSellingPrice() {
                return sellingPrice;
            }
        }

        /** 套餐中的试卷 */
        public static class PaperListBean {
            private int id;
            private String name;
            /**
             * Bound as a label through TestUtlis.sellTypeName;
             * TestContentAdapter.contentItemListener receives a sellType as a separate argument to
             * pick the screen it opens.
             */
            private String sellType;
            private int qstCount;

            public int getId() {
                return id;
            }

            public String getName() {
                return name;
            }

            public String getSellType() {
                return sellType;
            }

            public int getQstCount() {
                return qstCount;
            }
        }

        /**
         * One recent participant: the display name and avatar path that
         * NewTestRecyclerViewLatestAdapter binds.
         */
        public static class UserListBean {
            private String userName;
            private String picImg;

            public String getUserName() {
                return userName;
            }

            public String getPicImg() {
                return picImg;
            }
        }

        /**
         * Holds only an id and has no getter; the same submission's id is also given as
         * lastPaperRecord.
         */
        public static class PaperRecordBean {
            private int id;
        }
    }
}
