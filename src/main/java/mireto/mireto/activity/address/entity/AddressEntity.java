/*
 * Gson model of an address response. It holds a success flag, a message, and an entity with the
 * user's address list. Each entry carries region IDs, region names, contact data and the default
 * flag.
 */
package mireto.mireto.activity.address.entity;

import java.util.List;

/**
 * 收货地址：每次操作后返回当前用户的地址列表
 */
public class AddressEntity {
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
     * Wraps the list at the nesting level the response uses.
     */
    public static class EntityBean {
        private List<AddressListBean> addressList;

        public List<AddressListBean> getAddressList() {
            return addressList;
        }

        /**
         * One saved address; AddressActivity shows it and copies its IDs into the edit form.
         */
        public static class AddressListBean {
            private String id;
            private String name;
            private String phone;
            private String province;//省、市、区的ID
            private String city;
            private String area;
            /**
             * These names match the three IDs above and are used only for display.
             */
            private String provinceName;
            private String cityName;
            private String areaName;
            private String details;
            private boolean isDefault;

            public String getId() {
                return id;
            }

            public String getName() {
                return name;
            }

            public String getPhone() {
                return phone;
            }

            public String getProvince() {
                return province;
            }

            public String getCity() {
                return city;
            }

            public String getArea() {
                return area;
            }

            /** 省市区名称，以空格分隔 */
            public String getRegionName() {
                // A null part prints as the text "null". For example, provinceName "A", cityName
                // null and areaName "C" give "A null C".
                return provinceName + " " + cityName + " " + areaName;
            }

            public String getDetails() {
                return details;
            }

            public boolean isDefault() {
                return isDefault;
            }
        }
    }
}
