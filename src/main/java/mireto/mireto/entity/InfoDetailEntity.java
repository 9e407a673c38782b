/*
 * Wraps the article detail response: a success flag and an EntityBean with the article metadata,
 * its HTML body and whether the current user has praised it. The body sits beside ArticleBean
 * rather than inside it, so a full article needs both getArticle() and getContent(). None of these
 * classes implement Serializable, unlike the course detail beans.
 */
package mireto.mireto.entity;

/**
 * 资讯详情
 */
public class InfoDetailEntity {
    private boolean success;
    private EntityBean entity;

    public boolean isSuccess() {
        return success;
    }

    public EntityBean getEntity() {
        return entity;
    }

    public static class EntityBean {
        private ArticleBean article;
        /** 正文（HTML） */
        private String content;
        /** 当前用户是否已点赞 */
        private boolean userPraise;

        public ArticleBean getArticle() {
            return article;
        }

        public String getContent() {
            return content;
        }

        public boolean getUserPraise() {
            return userPraise;
        }

        public static class ArticleBean {
            private int articleId;
            private String title;
            private String summary;
            private String imageUrl;
            private String publishTime;
            /**
             * An int, so it reads 0 if never set.
             */
            private int clickNum;

            public int getArticleId() {
                return articleId;
            }

            public String getTitle() {
                return title;
            }

            public String getSummary() {
                return summary;
            }

            public String getImageUrl() {
                return imageUrl;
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
