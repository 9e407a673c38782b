/*
 * Gathers what the recommended home page shows: section titles, banner images, recommended
 * courses, classes, lives and exams, and the footer coupon activity. Courses and lives share the
 * small bean.CourseBean. Classes keep their id as a string, and exams carry a selling price. logos
 * is the only field with a setter; the rest are only read here.
 */
package mireto.mireto.entity;

import java.util.List;

import mireto.mireto.entity.bean.CourseBean;

/**
 * 首页推荐：栏目名称、轮播图、课程、班级、直播、考试、领券活动
 */
public class MyRecommendEntity {
    private WebsiteNameBean websiteName;
    private List<WebsiteImagesListBean> websiteImagesList;
    /**
     * Uses mireto.mireto.entity.bean.CourseBean, which is not Serializable, so these items cannot
     * go into a Bundle through putSerializable as they are.
     */
    private List<CourseBean> recommendCourse;
    private List<RecommendClassBean> recommendClass;
    private List<CourseBean> recommendLive;
    private List<RecommendExamBean> recommendExam;
    private HomeCouponEntity footerCouponActivity;
    /** 快捷入口，客户端自己生成 */
    private List<RecomendLogoEntity> logos;

    public WebsiteNameBean getWebsiteName() {
        return websiteName;
    }

    public List<WebsiteImagesListBean> getWebsiteImagesList() {
        return websiteImagesList;
    }

    public List<CourseBean> getRecommendCourse() {
        return recommendCourse;
    }

    public List<RecommendClassBean> getRecommendClass() {
        return recommendClass;
    }

    public List<CourseBean> getRecommendLive() {
        return recommendLive;
    }

    public List<RecommendExamBean> getRecommendExam() {
        return recommendExam;
    }

    public HomeCouponEntity getFooterCouponActivity() {
        return footerCouponActivity;
    }

    public List<RecomendLogoEntity> getLogos() {
        return logos;
    }

    public void setLogos(List<RecomendLogoEntity> logos) {
        this.logos = logos;
    }

    /** 栏目名称：57课程、58班级、59直播、60考试 */
    public static class WebsiteNameBean {
        private String website_57;
        private String website_58;
        private String website_59;
        private String website_60;

        public String getWebsite_57() {
            return website_57;
        }

        public String getWebsite_58() {
            return website_58;
        }

        public String getWebsite_59() {
            return website_59;
        }

        public String getWebsite_60() {
            return website_60;
        }
    }

    /** 轮播图：courseType为COURSE、LIVE、PACKAGE、CLASS，linkAddress为课程或班级id */
    public static class WebsiteImagesListBean {
        private String imagesUrl;
        private String courseType;
        private String linkAddress;

        public String getImagesUrl() {
            return imagesUrl;
        }

        public String getCourseType() {
            return courseType;
        }

        public String getLinkAddress() {
            return linkAddress;
        }
    }

    public static class RecommendClassBean {
        /** 班级id */
        private String courseId;
        private String courseName;
        private String logo;

        public String getCourseId() {
            return courseId;
        }

        public String getCourseName() {
            return courseName;
        }

        public String getLogo() {
            return logo;
        }
    }

    /** 试卷 */
    public static class RecommendExamBean {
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
