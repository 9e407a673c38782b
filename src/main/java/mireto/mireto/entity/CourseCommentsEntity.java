/*
 * Paged course comments: the entity holds whether the current user has commented, the course
 * average, paging info and one page of comments. Each comment nests its replies as the same
 * CommentListBean type, so the tree can be walked recursively. All fields are read-only; missing
 * values stay 0, false or null.
 */
package mireto.mireto.entity;

import java.util.List;

/**
 * 课程评论（分页）；评分commentScore、evaluateR为10分制
 */
public class CourseCommentsEntity {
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
        /** 当前用户是否已评论 */
        private boolean comment;
        /** 课程平均分 */
        private double evaluateR;
        private PageBean page;
        private List<CommentListBean> commentList;

        public boolean isComment() {
            return comment;
        }

        public double getEvaluateR() {
            return evaluateR;
        }

        public PageBean getPage() {
            return page;
        }

        public List<CommentListBean> getCommentList() {
            return commentList;
        }

        public static class PageBean {
            private int totalPageSize;
            /**
             * Read through isLast(); a missing flag reads as false, which cannot be told apart
             * from a page that is not the last.
             */
            private boolean last;

            public int getTotalPageSize() {
                return totalPageSize;
            }

            public boolean isLast() {
                return last;
            }
        }

        public static class CommentListBean {
            private String userName;
            private String content;
            private String addTime;
            private String picImg;
            /**
             * int, unlike the double evaluateR average, so a single score is a whole number.
             */
            private int commentScore;
            /**
             * Reply count as supplied; nothing here ties it to the size of commentList.
             */
            private int replyCount;
            /** 回复 */
            private List<CommentListBean> commentList;

            public String getUserName() {
                return userName;
            }

            public String getContent() {
                return content;
            }

            public String getAddTime() {
                return addTime;
            }

            public String getPicImg() {
                return picImg;
            }

            public int getCommentScore() {
                return commentScore;
            }

            public int getReplyCount() {
                return replyCount;
            }

            /**
             * Replies are CommentListBean too, so a reply can hold its own replies; recursion over
             * this list must stop at null.
             */
            public List<CommentListBean> getCommentList() {
                return commentList;
            }
        }
    }
}
