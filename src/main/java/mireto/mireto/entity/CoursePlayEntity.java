/*
 * Carries the course detail response: a success flag and message around an EntityBean with the
 * course, favourite and purchase flags, bargain data, teachers, share link, the lesson to play and
 * two course lists. Screens get the bean from getEntity() and pass it on as fragment arguments.
 * CourseIntroduceFragment reads it back under "courseIntroduceID", and CourseKpointFragment reads
 * it under "directorySerializable". The outer CoursePlayEntity is not Serializable, so only the
 * inner bean can travel that way. Three fields have setters: isok, currentPrice and bargaining.
 * Everything else is only read here.
 */
package mireto.mireto.entity;

import java.io.Serializable;
import java.util.List;

/**
 * 课程详情（课程、收藏、购买、砍价、讲师、推荐课程、套餐内课程）
 * EntityBean要放进Bundle，所以它和它持有的都可序列化
 */
public class CoursePlayEntity {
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

    /**
     * Serializing this bean writes every non-transient field it holds. A new field must therefore
     * be of a serializable type, or writing the arguments bundle fails with
     * NotSerializableException when it is parcelled.
     */
    public static class EntityBean implements Serializable {
        private CourseBean course;
        private boolean isFavorites;
        /** 是否已购买 */
        private boolean isok;
        /** 砍价活动，没有时为null */
        private BargainingEntity.BargainActivityDtoBean bargainActivityDto;
        /** 当前用户发起的砍价，没有时为null */
        private BargainingEntity.BargainPublishDtoBean bargainPublishDto;
        /**
         * May be null. CourseIntroduceFragment checks for null and skips null entries before it
         * builds one row per teacher.
         */
        private List<TeacherBean> teacherList;
        private String shareUrl;
        /** 立即观看播放的课时 */
        private int freeVideoId;
        private List<CourseBean> recommendCourseList;
        /** 套餐内的课程 */
        private List<CourseBean> packageCourseList;

        public CourseBean getCourse() {
            return course;
        }

        public boolean isIsFavorites() {
            return isFavorites;
        }

        /**
         * Returns isok, the purchase flag. The getter keeps this exact name, so callers use it as
         * written.
         */
        public boolean getisIsok() {
            return isok;
        }

        /**
         * The only setter for the purchase flag. It changes only this in-memory bean, and
         * getisIsok() reads the same field.
         */
        public void setIsok(boolean isok) {
            this.isok = isok;
        }

        public BargainingEntity.BargainActivityDtoBean getBargainActivityDto() {
            return bargainActivityDto;
        }

        public BargainingEntity.BargainPublishDtoBean getBargainPublishDto() {
            return bargainPublishDto;
        }

        public List<TeacherBean> getTeacherList() {
            return teacherList;
        }

        public String getShareUrl() {
            return shareUrl;
        }

        public int getFreeVideoId() {
            return freeVideoId;
        }

        public List<CourseBean> getRecommendCourseList() {
            return recommendCourseList;
        }

        public List<CourseBean> getPackageCourseList() {
            return packageCourseList;
        }

        /**
         * Shares its simple name with mireto.mireto.entity.bean.CourseBean but is a separate and
         * larger type. This nested one is Serializable and also carries prices, sale type,
         * validity and the HTML introduction.
         */
        public static class CourseBean implements Serializable {
            private int courseId;
            private String courseName;
            private String logo;
            /**
             * Both prices are doubles, so values such as 0.1 are not exact and sums can drift by a
             * tiny fraction.
             */
            private double currentPrice;
            private double sourcePrice;
            private String bargaining;
            /** COURSE、LIVE、PACKAGE */
            private String sellType;
            /** 1：购买后loseTime天有效，0：到endTime为止 */
            private int loseType;
            private int loseTime;
            private String endTime;
            private int pageBuycount;
            /** 课程介绍（HTML） */
            private String context;

            public int getCourseId() {
                return courseId;
            }

            public String getCourseName() {
                return courseName;
            }

            public String getLogo() {
                return logo;
            }

            public double getCurrentPrice() {
                return currentPrice;
            }

            public void setCurrentPrice(double currentPrice) {
                this.currentPrice = currentPrice;
            }

            public double getSourcePrice() {
                return sourcePrice;
            }

            public String getBargaining() {
                return bargaining;
            }

            public void setBargaining(String bargaining) {
                this.bargaining = bargaining;
            }

            public String getSellType() {
                return sellType;
            }

            public int getLoseType() {
                return loseType;
            }

            public int getLoseTime() {
                return loseTime;
            }

            public String getEndTime() {
                return endTime;
            }

            public int getPageBuycount() {
                return pageBuycount;
            }

            public String getContext() {
                return context;
            }
        }

        public static class TeacherBean implements Serializable {
            private String name;
            /** 讲师简介 */
            private String career;

            public String getName() {
                return name;
            }

            public String getCareer() {
                return career;
            }
        }
    }
}
