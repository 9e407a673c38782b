/*
 * Pairs AddressActivity's view callbacks with the presenter calls for the address list and the
 * region data.
 */
package mireto.mireto.activity.address;

import java.util.List;

import mireto.mireto.activity.address.entity.AddressEntity;
import mireto.mireto.activity.address.entity.WheelLocationEntity;
import mireto.mireto.mvp.BasePresenter;
import mireto.mireto.mvp.BaseView;

/**
 * 收货地址：列表、新增、修改、删除、设为默认，以及省市区选择数据
 */
public class AddressContract {
    /**
     * Every list operation reports through responseData, and the code tells them apart.
     */
    public interface View extends BaseView {
        /**
         * @param code 0 获取或新增，2 修改，3 删除，5 设为默认
         */
        void responseData(AddressEntity entity, int code);

        /** 省市区列表，交给滚轮弹框 */
        void dataAddressList(List<WheelLocationEntity.EntityBean> list);
    }

    public interface Presenter extends BasePresenter<View> {
        /**
         * Loads the list; its result arrives with code 0.
         */
        void getNetData();

        /**
         * province, city and area are region IDs as strings; AddressActivity sends empty strings
         * when no region was picked.
         */
        void addAddressData(String province, String city, String area, String details, String phone, String name);

        void editAddressData(String id, String province, String city, String area, String details, String phone, String name);

        void deleteAddressData(String id);

        void defaultAddressData(String id);

        /**
         * The result arrives through dataAddressList.
         */
        void getCityListData();
    }
}
