/*
 * Sends address-book requests (list, add, edit, delete, set default) and fetches the region list,
 * each as a string map passed to a ConfigurationApi call. Every request carries the token and
 * tokenTime from Constants, and all of them except the region list also send the user id. Replies
 * are parsed with Gson. On success the view gets the entity along with an operation code; on
 * failure the server message is shown as a toast and the view is not called. setAnInterface has to
 * run before any request method, because that is where configurationApi is created.
 */
package mireto.mireto.activity.address.presenter;

import java.util.HashMap;

import mireto.mireto.activity.address.AddressContract;
import mireto.mireto.activity.address.entity.AddressEntity;
import mireto.mireto.activity.address.entity.AddressListEntity;
import mireto.mireto.api.ConfigurationApi;
import mireto.mireto.course96k.ToastUtil;
import mireto.mireto.http.RetrofitManager;
import mireto.mireto.mvp.BasePresenterImpl;
import mireto.mireto.utils.Constants;
import mireto.mireto.utils.Utils;

public class AddressPresenter extends BasePresenterImpl<AddressContract.View> implements AddressContract.Presenter {
    /**
     * Null until setAnInterface runs; every request method calls a method on it.
     */
    private ConfigurationApi configurationApi;
    private final String TAG="TAG";

    public void setAnInterface() {
        configurationApi = RetrofitManager.getInstance().create();
    }
    /**
     * 获取地址信息
     */
    @Override
    public void getNetData() {
        // Token, tokenTime and user id are read from Constants afresh on every call.
        HashMap<String,String> map=new HashMap<>();
        map.put("token", Constants.getToken());
        map.put("tokenTime", Constants.getTime());
        map.put("userId", String.valueOf(Constants.ID));
        // setRequestData is given the Retrofit call and a listener that receives the raw response
        // body as a string.
        setRequestData(configurationApi.getAddressListData(map), new OnResponseBodyListener() {
            @Override
            public void onRequestBodyListener(String response) {
                AddressEntity addressEntity = gson.fromJson(response, AddressEntity.class);
                if (addressEntity.isSuccess()){
                    // Code 0 is also used by addAddressData, so the code alone does not tell a
                    // list reply from an add reply.
                    mView.responseData(addressEntity,0);
                }else {
                    Utils.setToast(addressEntity.getMessage());
                }
            }
        });
    }
    /**
     * 添加地址信息
     */
    @Override
    public void addAddressData(String province, String city, String area, String details, String phone, String name) {
        // The six fields go into the map exactly as passed; null values are stored unchanged,
        // since HashMap allows them.
        HashMap<String,String> map=new HashMap<>();
        map.put("token", Constants.getToken());
        map.put("tokenTime", Constants.getTime());
        map.put("userId", String.valueOf(Constants.ID));
        map.put("province",province);
        map.put("city",city);
        map.put("area",area);
        map.put("details",details);
        map.put("phone",phone);
        map.put("name",name);
        setRequestData(configurationApi.getAddressAddData(map), new OnResponseBodyListener() {
            @Override
            public void onRequestBodyListener(String response) {
                AddressEntity addressEntity = gson.fromJson(response, AddressEntity.class);
                if (addressEntity.isSuccess()){
                    mView.responseData(addressEntity,0);
                }else {
                    Utils.setToast(addressEntity.getMessage());
                }
            }
        });
    }

    /**
     * 修改地址信息
     */
    @Override
    public void editAddressData(String updateId, String updateProvince, String updateCity, String updateArea, String updateDetails, String updatePhone, String updateName) {
        HashMap<String,String> map=new HashMap<>();
        map.put("token", Constants.getToken());
        map.put("tokenTime", Constants.getTime());
        map.put("userId", String.valueOf(Constants.ID));
        map.put("id",updateId);
        map.put("province",updateProvince);
        map.put("city",updateCity);
        map.put("area",updateArea);
        map.put("details",updateDetails);
        map.put("phone",updatePhone);
        map.put("name",updateName);
        setRequestData(configurationApi.getAddressEditData(map), new OnResponseBodyListener() {
            @Override
            public void onRequestBodyListener(String response) {
                AddressEntity addressEntity = gson.fromJson(response, AddressEntity.class);
                if (addressEntity.isSuccess()){
                    // Code 2 marks an edit reply; delete uses 3 and set-default uses 5.
                    mView.responseData(addressEntity,2);
                }else {
                    Utils.setToast(addressEntity.getMessage());
                }
            }
        });
    }
    /**
     * 删除地址信息
     */
    @Override
    public void deleteAddressData(String id) {
        HashMap<String,String> map=new HashMap<>();
        map.put("token", Constants.getToken());
        map.put("tokenTime", Constants.getTime());
        map.put("userId", String.valueOf(Constants.ID));
        map.put("id",id);
        setRequestData(configurationApi.getAddressDelData(map), new OnResponseBodyListener() {
            @Override
            public void onRequestBodyListener(String response) {
                AddressEntity addressEntity = gson.fromJson(response, AddressEntity.class);
                if (addressEntity.isSuccess()){
                    mView.responseData(addressEntity,3);
                }else {
                    Utils.setToast(addressEntity.getMessage());
                }
            }
        });
    }
    /**
     * 设置默认地址信息
     */
    @Override
    public void defaultAddressData(String id) {
        HashMap<String,String> map=new HashMap<>();
        map.put("token", Constants.getToken());
        map.put("tokenTime", Constants.getTime());
        map.put("userId", String.valueOf(Constants.ID));
        map.put("id",id);
        setRequestData(configurationApi.getAddressDefaultData(map), new OnResponseBodyListener() {
            @Override
            public void onRequestBodyListener(String response) {
                AddressEntity addressEntity = gson.fromJson(response, AddressEntity.class);
                if (addressEntity.isSuccess()){
                    mView.responseData(addressEntity,5);
                }else {
                    // Unlike the list, add, edit and delete calls, this failure is shown with
                    // ToastUtil.showShort instead of Utils.setToast.
                    ToastUtil.showShort(addressEntity.getMessage());
                }
            }
        });
    }
    /**
     * 地址列表
     */
    @Override
    public void getCityListData() {
        HashMap<String,String> map=new HashMap<>();
        map.put("token", Constants.getToken());
        map.put("tokenTime", Constants.getTime());
        // Only the token pair is sent; there is no userId here.
        setRequestData(configurationApi.getCityListData(map), new OnResponseBodyListener() {
            @Override
            public void onRequestBodyListener(String response) {
                AddressListEntity entity = gson.fromJson(response, AddressListEntity.class);
                if (entity.isSuccess()){
                    // Only the nested address list is handed on, through dataAddressList rather
                    // than responseData.
                    mView.dataAddressList(entity.getEntity().getAddressList());
                }else {
                    ToastUtil.showShort(entity.getMessage());
                }
            }
        });
    }
}
