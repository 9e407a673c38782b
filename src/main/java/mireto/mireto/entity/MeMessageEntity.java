/*
 * Wraps one page of site messages: success, message, the letters on that page and a PageBean. A
 * caller that loads pages in turn can stop when isLast() is true or when it has fetched
 * totalPageSize pages.
 */
package mireto.mireto.entity;

import java.util.List;

/**
 * 我的消息（站内信，分页）
 */
public class MeMessageEntity {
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
        private List<LetterListBean> letterList;
        private PageBean page;

        public List<LetterListBean> getLetterList() {
            return letterList;
        }

        public PageBean getPage() {
            return page;
        }

        public static class LetterListBean {
            /**
             * An int, so it reads 0 if never set.
             */
            private int id;
            private String content;
            /**
             * Kept as the string received; no date parsing happens here.
             */
            private String addTime;

            public int getId() {
                return id;
            }

            public String getContent() {
                return content;
            }

            public String getAddTime() {
                return addTime;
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
}
