/*
 * Course catalog reply: the entity holds a list of chapters, each with a name and its list of
 * lessons, and each lesson has an id, a name and a file type. Readers walk entity, then
 * parentKpointList, then kpointList. All fields are read-only, and a missing list stays null
 * rather than empty, so each level needs a null check.
 */
package mireto.mireto.entity;

import java.util.List;

/**
 * 课程目录：章节（parentKpointList）下的课时（kpointList）
 */
public class CatalogEntity {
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
         * Null when absent; an empty list is a course with no chapters.
         */
        private List<ParentKpointListBean> parentKpointList;

        public List<ParentKpointListBean> getParentKpointList() {
            return parentKpointList;
        }

        public static class ParentKpointListBean {
            private String name;
            private List<KpointListBean> kpointList;

            public String getName() {
                return name;
            }

            public List<KpointListBean> getKpointList() {
                return kpointList;
            }

            public static class KpointListBean {
                private int kpointId;
                private String name;
                /** VIDEO、AUDIO、PDF、TXT、LIVE、EXERCISES（练习，不能播放） */
                private String fileType;

                public int getKpointId() {
                    return kpointId;
                }

                public String getName() {
                    return name;
                }

                public String getFileType() {
                    return fileType;
                }
            }
        }
    }
}
