/*
 * Binds coupon entries to rows that show the amount, title, end time and a claim label.
 */
package mireto.mireto.activity.coupon.adapter;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import mireto.mireto.R;
import mireto.mireto.entity.CouponEntity;

/**
 * 领券中心的课程券，点击“立即领取”通过子控件点击回调领取
 */
public class CouponHomeAdapter extends BaseQuickAdapter<CouponEntity, BaseViewHolder> {

    public CouponHomeAdapter() {
        super(R.layout.item_coupon_home);
    }

    @Override
    protected void convert(BaseViewHolder helper, CouponEntity item) {
        // The label is registered for child clicks, so the claim itself is done by the host's
        // item-child listener.
        helper.setText(R.id.tv_coupon_amount, "￥" + item.getAmount())
                .setText(R.id.tv_coupon_title, item.getTitle())
                .setText(R.id.tv_coupon_time, "有效期至 " + item.getEndTime())
                .setText(R.id.tv_receive, item.isReceived() ? "已领取" : "立即领取")
                .addOnClickListener(R.id.tv_receive);
        // A disabled label takes no clicks, so an already claimed coupon cannot be claimed again
        // from this row.
        helper.getView(R.id.tv_receive).setEnabled(!item.isReceived());
    }
}
