/*
 * Shows coupon cards and, in mode 1, lets the user toggle usable coupons. A click flips the
 * coupon's membership in selected, recomputes the summed amount, reports the count and total to
 * the listener, and then redraws that card. convert reads selected to mark a card as chosen and
 * disables cards whose coupon cannot be used. setNewData clears the selection, so it never refers
 * to coupons from an old list.
 */
package mireto.mireto.adapter;

import android.view.View;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.ArrayList;
import java.util.List;

import mireto.mireto.R;
import mireto.mireto.entity.MeCouPonsEntity;

/**
 * 我的优惠券卡片。mode为1时可点选可用的优惠券，选中变化时回调选中张数与抵扣总额
 */
public class CouponsAdapter extends BaseQuickAdapter<MeCouPonsEntity.EntityBean.CouponListBean, BaseViewHolder> {
    private final int mode;
    /**
     * Items are matched with equals, so contains and remove depend on how the bean defines
     * equality.
     */
    private final List<MeCouPonsEntity.EntityBean.CouponListBean> selected = new ArrayList<>();
    private OnCardSelectedChangeListener listener;

    public interface OnCardSelectedChangeListener {
        void onChanged(int count, double money);
    }

    public CouponsAdapter(List<MeCouPonsEntity.EntityBean.CouponListBean> data, int mode) {
        super(R.layout.item_coupon_card, data);
        this.mode = mode;
        setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // Every instance toggles on item click whatever its mode; toggle itself ignores
                // clicks outside mode 1 and clicks on unusable coupons.
                toggle(getData().get(position));
                notifyItemChanged(position);
            }
        });
    }

    public void setCardSelectedChangeListener(OnCardSelectedChangeListener listener) {
        this.listener = listener;
    }

    @Override
    public void setNewData(List<MeCouPonsEntity.EntityBean.CouponListBean> data) {
        selected.clear();
        super.setNewData(data);
    }

    private void toggle(MeCouPonsEntity.EntityBean.CouponListBean item) {
        if (mode != 1 || !item.isCanUse()) {
            return;
        }
        // remove returns false when the item was not selected, so this single step either
        // deselects the item or, failing that, selects it.
        if (!selected.remove(item)) {
            selected.add(item);
        }
        // The total is rebuilt from scratch on each toggle; amounts are parsed as doubles, so an
        // amount that is not a number throws NumberFormatException.
        double money = 0;
        for (MeCouPonsEntity.EntityBean.CouponListBean bean : selected) {
            money += Double.parseDouble(bean.getAmount());
        }
        if (listener != null) {
            // Rounds to cents: 10.1 + 20.2 sums to 30.299999999999997, times 100 rounds to 3030,
            // which gives 30.3.
            listener.onChanged(selected.size(), Math.round(money * 100) / 100.0);
        }
    }

    @Override
    protected void convert(BaseViewHolder helper, MeCouPonsEntity.EntityBean.CouponListBean item) {
        // A usable card shows 已选中 or nothing; an unusable one shows 已使用 if it was used and 已过期
        // otherwise.
        String state = item.isCanUse() ? (selected.contains(item) ? "已选中" : "") : (item.isUsed() ? "已使用" : "已过期");
        helper.setText(R.id.tv_coupon_amount, "￥" + item.getAmount())
                .setText(R.id.tv_coupon_title, item.getTitle())
                .setText(R.id.tv_coupon_time, "有效期至 " + item.getEndTime())
                .setText(R.id.tv_coupon_state, state);
        // The selected and enabled states drive the card's drawable states; unusable cards are
        // disabled, which matches toggle refusing them.
        helper.itemView.setSelected(selected.contains(item));
        helper.itemView.setEnabled(item.isCanUse());
    }
}
