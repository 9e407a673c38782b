/*
 * A slim course entry for the home page lists, with only id, name, logo and current price. It is
 * not Serializable, unlike CoursePlayEntity's nested CourseBean of the same name.
 */
package mireto.mireto.entity.bean;

/**
 * 首页推荐的课程、直播
 */
public class CourseBean {
    private int courseId;
    private String courseName;
    private String logo;
    private double currentPrice;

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
}
