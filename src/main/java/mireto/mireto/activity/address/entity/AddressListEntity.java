/*
 * Gson model of the region response; its list uses the same province, city and area beans as the
 * wheel dialog.
 */
package mireto.mireto.activity.address.entity;

import java.util.List;

/**
 * 省市区列表
 */
public class AddressListEntity {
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
         * Each entry is a province with nested cities and areas.
         */
        private List<WheelLocationEntity.EntityBean> addressList;

        public List<WheelLocationEntity.EntityBean> getAddressList() {
            return addressList;
        }
    }
}
