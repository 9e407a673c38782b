/*
 * Shows two lists of coupons and lets the user claim one coupon or all of them. initData wires the
 * presenter, the adapters and the click handlers, then asks the presenter for the lists.
 * onCouponContract fills the package list and the head list from one response. Every claim path,
 * whether a single row or a claim-all button, goes through getCoupons, which opens the login
 * screen instead when no user id is set. After a successful claim, the received coupons appear in
 * a dialog and both lists are reloaded.
 */
package mireto.mireto.activity.coupon;

import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;

import java.util.List;

import mireto.mireto.R;
import mireto.mireto.activity.coupon.adapter.CouponHomeAdapter;
import mireto.mireto.activity.coupon.adapter.CouponHomeHeadAdapter;
import mireto.mireto.activity.coupon.dialog.CouponDialog;
import mireto.mireto.activity.mepage.loginpage.LoginPageActivity;
import mireto.mireto.entity.CouponEntity;
import mireto.mireto.entity.CouponHomeEntity;
import mireto.mireto.mvp.MVPBaseActivity;
import mireto.mireto.utils.Constants;
import mireto.mireto.utils.Utils;
import mireto.mireto.view.DividerGridItemDecoration;

/**
 * 优惠券
 */
public class CouponHomeActivity extends MVPBaseActivity<CouponContract.View, CouponContractPresenter> implements CouponContract.View {

    RecyclerView mRecyclerView;
    RecyclerView mHeadRecycler;
    TextView iv_receive_all;
    ImageView mIvBack;
    private CouponHomeAdapter mAdapter;
    private ProgressDialog progressBar;
    private CouponHomeHeadAdapter mHeadAdapter;

    public static void startCalling(Context mContext) {
        mContext.startActivity(new Intent(mContext, CouponHomeActivity.class));
    }


    /**
     * Joins the ids of every head-list coupon with commas and claims them together; ids 3, 7 and 9
     * give "3,7,9". An empty list yields an empty string, which is still passed on.
     */
    public void onReceiveAll(View view) {
        StringBuilder stringBuilder = new StringBuilder();
        List<CouponEntity> couponDTOList = mHeadAdapter.getData();
        for (CouponEntity bean : couponDTOList) {
            if (stringBuilder.length() > 0) {
                stringBuilder.append(",");
            }
            stringBuilder.append(bean.getId());
        }
        getCoupons(stringBuilder.toString());
    }


    /**
     * Same join as onReceiveAll, but over the package list held in mAdapter.
     */
    public void onReceivePackage(View view) {
        StringBuilder stringBuilder = new StringBuilder();
        List<CouponEntity> couponDTOList = mAdapter.getData();
        for (CouponEntity bean : couponDTOList) {
            if (stringBuilder.length() > 0) {
                stringBuilder.append(",");
            }
            stringBuilder.append(bean.getId());
        }
        getCoupons(stringBuilder.toString());
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_coupon_home;
    }

    @Override
    protected void initData() {
        // Must come before getCouponsListData, since the presenter's requests need the API it
        // creates here.
        mPresenter.setAnInterface();
        mIvBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        mAdapter = new CouponHomeAdapter();
        mRecyclerView.setAdapter(mAdapter);
        mRecyclerView.addItemDecoration(new DividerGridItemDecoration(Utils.dp2px(8), true));
        getCouponsListData();
        mAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                // position indexes the adapter's current data, so the tapped row's single id is
                // claimed.
                getCoupons(String.valueOf(mAdapter.getData().get(position).getId()));
            }
        });

        mHeadAdapter = new CouponHomeHeadAdapter();
        mHeadRecycler.setAdapter(mHeadAdapter);
        mHeadAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                getCoupons(String.valueOf(mHeadAdapter.getData().get(position).getId()));
            }
        });
    }

    public void getCouponsListData() {
        mPresenter.getCouponDataList();
    }

    public void getCoupons(String id) {
        // An ID of 0 opens the login screen and sends no claim request.
        if (Constants.ID == 0) {
            startActivity(new Intent(CouponHomeActivity.this, LoginPageActivity.class));
            return;
        }
        mPresenter.getCouponReceive(id);
    }

    @Override
    public void showLoading() {
        // The dialog is created on first use and reused afterwards; hideLoading does nothing if it
        // was never created.
        if (progressBar == null) {
            progressBar = new ProgressDialog(this);
        }
        Utils.showProgressDialog(progressBar);
    }

    @Override
    public void hideLoading() {
        if (progressBar != null) {
            Utils.exitProgressDialog(progressBar);
        }
    }

    @Override
    public void onCouponContract(CouponHomeEntity entity) {
        // The two lists come from different fields of the same entity: coupon DTOs for the package
        // list, all-type coupons for the head list.
        mAdapter.setNewData(entity.getEntity().getCouponDTOList());
        mHeadAdapter.setNewData(entity.getEntity().getAllTypeCouponList());
    }

    @Override
    public void onCouponContractGet(List<CouponEntity> data) {
        Log.e("TAG", "onCouponContractGet: " + data.size());
        CouponDialog couponDialog = CouponDialog.newInstance(data);
        couponDialog.show(getSupportFragmentManager());
        // Reloads the lists after the dialog opens so they show the state after the claim.
        getCouponsListData();
    }
}
