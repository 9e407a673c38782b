/*
 * Holds the three-level region beans read by Gson; the outer class has no fields and only groups
 * them.
 */
package mireto.mireto.activity.address.entity;

import java.util.List;

/**
 * 省市区三级数据：省含市，市含区
 */
public class WheelLocationEntity {

    /**
     * A province, with its cities.
     */
    public static class EntityBean {
        /**
         * A numeric ID; AddressActivity turns the picked IDs into strings before sending them.
         */
        private int id;
        private String name;
        private List<CityBean> city;

        public int getId() {
            return id;
        }

        public String getName() {
            return name;
        }

        public List<CityBean> getCity() {
            return city;
        }

        /**
         * A city, with its areas.
         */
        public static class CityBean {
            private int id;
            private String name;
            private List<AreaBean> area;

            public int getId() {
                return id;
            }

            public String getName() {
                return name;
            }

            public List<AreaBean> getArea() {
                return area;
            }

            /**
             * An area, the innermost level, with no children.
             */
            public static class AreaBean {
                private int id;
                private String name;

                public int getId() {
                    return id;
                }

                public String getName() {
                    return name;
                }
            }
        }
    }
}
