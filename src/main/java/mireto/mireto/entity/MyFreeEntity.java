/*
 * Holds one page of free courses or lives for the home page: a list of brief course entries and a
 * PageBean. Unlike the other responses it has no success flag or message, so entity and page are
 * read directly.
 */
package mireto.mireto.entity;

import java.util.List;

/**
 * 首页免费课程、直播分页列表
 */
public class MyFreeEntity {
    private List<EntityBean> entity;
    private PageBean page;

    public List<EntityBean> getEntity() {
        return entity;
    }

    public PageBean getPage() {
        return page;
    }

    public static class EntityBean {
        private int courseId;
        private String courseName;
        private String logo;

        public int getCourseId() {
            return courseId;
        }

        public String getCourseName() {
            return courseName;
        }

        public String getLogo() {
            return logo;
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
