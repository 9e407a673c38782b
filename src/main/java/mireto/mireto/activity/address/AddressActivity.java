/*
 * Manages the user's delivery addresses through AddressPresenter. initData wires the views, the
 * region wheel dialog and the list adapter, then asks the presenter for the list. Each presenter
 * result comes back through responseData with the full current list, which replaces the adapter
 * data. One form serves both adding and editing: editId and regionIds hold what save sends, and
 * the wheel fills regionIds and the region label when the user picks a place.
 */
package mireto.mireto.activity.address;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.List;

import mireto.mireto.R;
import mireto.mireto.activity.address.dialog.MyWheelLocationDialog;
import mireto.mireto.activity.address.entity.AddressEntity;
import mireto.mireto.activity.address.entity.WheelLocationEntity;
import mireto.mireto.activity.address.presenter.AddressPresenter;
import mireto.mireto.mvp.MVPBaseActivity;

/**
 * 收货地址：地址列表（设为默认、编辑、删除），下方表单新增或修改地址，所在地区用省市区滚轮选择
 */
public class AddressActivity extends MVPBaseActivity<AddressContract.View, AddressPresenter> implements AddressContract.View, View.OnClickListener {
    /**
     * These are the rows of the address list; child clicks on the default, edit and delete labels
     * are handled below.
     */
    private BaseQuickAdapter<AddressEntity.EntityBean.AddressListBean, BaseViewHolder> mAdapter;
    /**
     * Created once and reused; its data arrives through dataAddressList after a tap on the region
     * field.
     */
    private MyWheelLocationDialog wheelDialog;
    private View llForm;
    private EditText etName;
    private EditText etPhone;
    private EditText etDetails;
    private TextView tvRegion;
    /** 正在修改的地址ID，新增时为null */
    private String editId;
    /** 所选省、市、区的ID */
    private String[] regionIds = {"", "", ""};

    @Override
    protected int getLayoutId() {
        return R.layout.activity_address;
    }

    @Override
    protected void initData() {
        ((TextView) findViewById(R.id.tv_title)).setText(getTitle());
        llForm = findViewById(R.id.ll_address_form);
        etName = findViewById(R.id.et_address_name);
        etPhone = findViewById(R.id.et_address_phone);
        etDetails = findViewById(R.id.et_address_details);
        tvRegion = findViewById(R.id.tv_address_region);
        // The four clickable views share onClick, which switches on the view ID.
        for (int id : new int[]{R.id.iv_back, R.id.btn_address_add, R.id.btn_address_save, R.id.tv_address_region}) {
            findViewById(id).setOnClickListener(this);
        }
        wheelDialog = new MyWheelLocationDialog(this);
        wheelDialog.setDialogWheelLocationListener(new MyWheelLocationDialog.OnDialogWheelLocationListener() {
            @Override
            public void onDialogWheelLocation(String locationName, int... locationIds) {
                tvRegion.setText(locationName);
                // Copies the first three IDs as strings into regionIds. locationIds must hold at
                // least three values, or the loop throws.
                for (int i = 0; i < regionIds.length; i++) {
                    regionIds[i] = String.valueOf(locationIds[i]);
                }
            }
        });
        mAdapter = new BaseQuickAdapter<AddressEntity.EntityBean.AddressListBean, BaseViewHolder>(R.layout.item_address) {
            @Override
            protected void convert(BaseViewHolder helper, AddressEntity.EntityBean.AddressListBean item) {
                // The default label is clickable even on the default address, but the listener
                // ignores taps on an address that is already the default.
                helper.setText(R.id.tv_address_name, item.getName() + "  " + item.getPhone())
                        .setText(R.id.tv_address_detail, item.getRegionName() + " " + item.getDetails())
                        .setText(R.id.tv_address_default, item.isDefault() ? "默认地址" : "设为默认")
                        .addOnClickListener(R.id.tv_address_default)
                        .addOnClickListener(R.id.tv_address_edit)
                        .addOnClickListener(R.id.tv_address_delete);
            }
        };
        mAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                // The position indexes the adapter's current data, which responseData replaces
                // after each change.
                AddressEntity.EntityBean.AddressListBean item = mAdapter.getData().get(position);
                switch (view.getId()) {
                    case R.id.tv_address_default:
                        if (!item.isDefault()) {
                            mPresenter.defaultAddressData(item.getId());
                        }
                        break;
                    case R.id.tv_address_edit:
                        showForm(item);
                        break;
                    case R.id.tv_address_delete:
                        // The delete request is sent straight away; the list then refreshes from
                        // the response.
                        mPresenter.deleteAddressData(item.getId());
                        break;
                }
            }
        });
        ((RecyclerView) findViewById(R.id.rv_address)).setAdapter(mAdapter);
        // setAnInterface is called once, before the first request.
        mPresenter.setAnInterface();
        mPresenter.getNetData();
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.iv_back:
                finish();
                break;
            case R.id.btn_address_add:
                showForm(null);
                break;
            case R.id.tv_address_region:
                // The region list is requested on every tap; the wheel receives it in
                // dataAddressList.
                mPresenter.getCityListData();
                break;
            case R.id.btn_address_save:
                // The fields are trimmed and passed on without any checks in this class.
                String name = etName.getText().toString().trim();
                String phone = etPhone.getText().toString().trim();
                String details = etDetails.getText().toString().trim();
                // editId decides which call is made: it is null after "add" or on first open, and
                // an address ID after "edit".
                if (editId == null) {
                    mPresenter.addAddressData(regionIds[0], regionIds[1], regionIds[2], details, phone, name);
                } else {
                    mPresenter.editAddressData(editId, regionIds[0], regionIds[1], regionIds[2], details, phone, name);
                }
                break;
        }
    }

    /** 表单填入要修改的地址，item为null时清空表单用于新增 */
    private void showForm(AddressEntity.EntityBean.AddressListBean item) {
        editId = item == null ? null : item.getId();
        etName.setText(item == null ? "" : item.getName());
        etPhone.setText(item == null ? "" : item.getPhone());
        etDetails.setText(item == null ? "" : item.getDetails());
        tvRegion.setText(item == null ? "" : item.getRegionName());
        // A fresh array is made each time. An edited address keeps its saved IDs unless the wheel
        // picks new ones, and a new address starts with three empty strings.
        regionIds = item == null ? new String[]{"", "", ""} : new String[]{item.getProvince(), item.getCity(), item.getArea()};
        llForm.setVisibility(View.VISIBLE);
    }

    @Override
    public void responseData(AddressEntity entity, int code) {
        // 获取、新增、修改的结果都收起表单；每次都显示返回的最新地址列表
        if (code == 0 || code == 2) {
            llForm.setVisibility(View.GONE);
        }
        // Codes 3 and 5 leave the form as it is. entity.getEntity() must not be null, or this
        // throws.
        mAdapter.setNewData(entity.getEntity().getAddressList());
    }

    @Override
    public void dataAddressList(List<WheelLocationEntity.EntityBean> list) {
        // Hands the wheel the provinces, each with its cities and areas.
        wheelDialog.setWheelLocationData(list);
    }
}
