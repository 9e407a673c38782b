/*
 * Shows a coupon list page whose mode is fixed by an isAvailable flag stored in its arguments.
 * initData reads the flag and hides the total-money line when it is false. It also sets the
 * fragment as the adapter's selection listener, so each change in the selected cards flows through
 * onChanged into the total text and the confirm button.
 */
package mireto.mireto.activity.coupon;

import android.graphics.Color;
import android.os.Bundle;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;

import mireto.mireto.R;
import mireto.mireto.adapter.CouponsAdapter;
import mireto.mireto.base.PagerFragment;
import mireto.mireto.entity.MeCouPonsEntity;
import mireto.mireto.utils.SpanUtils;
import mireto.mireto.utils.Utils;
import mireto.mireto.view.DividerListItemDecoration;

public class ShopCouponFragment extends PagerFragment implements CouponsAdapter.OnCardSelectedChangeListener {
    private static final String EXTRA_ISAVAILABLE = "isAvailable";
    RecyclerView mRecyclerView;
    TextView mTotalMoneyView;
    Button mConfirmView;

    private CouponsAdapter mAdapter;
    private boolean mIsAvailable;

    /**
     * Storing the flag in the arguments bundle lets it survive the fragment being recreated;
     * initData reads it back.
     */
    public static ShopCouponFragment newInstance(boolean isAvailable) {
        Bundle args = new Bundle();
        args.putBoolean(EXTRA_ISAVAILABLE, isAvailable);
        ShopCouponFragment fragment = new ShopCouponFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void initData() {
        super.initData();
        mIsAvailable = getArguments().getBoolean(EXTRA_ISAVAILABLE);
        mTotalMoneyView.setVisibility(mIsAvailable ? View.VISIBLE : View.GONE);

        mAdapter = new CouponsAdapter(new ArrayList<>(), 1);
        mAdapter.setCardSelectedChangeListener(this);

        mRecyclerView.setAdapter(mAdapter);

        mRecyclerView.addItemDecoration(new DividerListItemDecoration(1, Utils.dp2px(14), false));
    }

    /**
     * A list passed before initData has created the adapter is dropped, not stored for later.
     */
    public void fillDatas(List<MeCouPonsEntity.EntityBean.CouponListBean> list) {
        if (mAdapter != null) {
            mAdapter.setNewData(list);
        }
    }

    @Override
    protected int getContentLayout() {
        return R.layout.fragment_shop_coupon;
    }

    @Override
    public String getTitle() {
        return "优惠券";
    }

    public void onConfirm(View view) {
    }

    /**
     * For count 2 and money 15.5, the text is the black prefix containing 2, followed by "￥15.5"
     * in the color_fe color. Money is formatted with %s, so 10 shows as "10.0". The confirm button
     * shows only when count is above zero.
     */
    private void setSelectedTotalMoney(int count, double money) {
        mTotalMoneyView.setText(new SpanUtils().append(String.format("已选中推荐优惠，使用优惠券%1$s张，共抵扣", count)).setForegroundColor(Color.BLACK)
                .append(String.format("￥%1$s", money)).setForegroundColor(getResources().getColor(R.color.color_fe)).create());
        mConfirmView.setVisibility(count > 0 ? View.VISIBLE : View.GONE);
    }

    @Override
    public void onChanged(int count, double money) {
        setSelectedTotalMoney(count, money);
    }
}
