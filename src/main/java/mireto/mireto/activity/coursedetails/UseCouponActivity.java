/*
 * Lists the coupons in the "couponEntity" extra as rows showing amount, title and expiry, and
 * returns the tapped one to the caller. A tap puts couponCode and amount into the result intent,
 * sets RESULT_COUPON and finishes, so the buying screen reads the choice in onActivityResult. If
 * the user backs out without tapping, setResult is never called and the caller gets the default
 * cancelled result.
 */
package mireto.mireto.activity.coursedetails;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import mireto.mireto.R;
import mireto.mireto.base.BackActivity;
import mireto.mireto.entity.CouponsBuyEntity;

/**
 * 选择优惠券：列出"couponEntity"中可用的优惠券，点击一张后以结果码11返回couponCode和amount
 */
public class UseCouponActivity extends BackActivity {
    /** 购买页按这个结果码读取选中的优惠券 */
    public static final int RESULT_COUPON = 11;

    @Override
    public int getContentLayout() {
        return R.layout.activity_use_coupon;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The caller must pass this extra with a non-null entity and canUseList, because the loop
        // below dereferences both without checks. An empty list just leaves the container empty.
        CouponsBuyEntity couponEntity = (CouponsBuyEntity) getIntent().getSerializableExtra("couponEntity");
        LinearLayout llCoupons = findViewById(R.id.ll_coupons);
        for (final CouponsBuyEntity.EntityBean.CanUseListBean coupon : couponEntity.getEntity().getCanUseList()) {
            // Inflated with attachToRoot false so the row takes llCoupons' layout params, but it
            // is only added by the explicit addView at the end of the loop.
            View item = LayoutInflater.from(this).inflate(R.layout.item_use_coupon, llCoupons, false);
            ((TextView) item.findViewById(R.id.tv_coupon_amount)).setText("￥" + coupon.getAmount());
            ((TextView) item.findViewById(R.id.tv_coupon_title)).setText(coupon.getTitle());
            ((TextView) item.findViewById(R.id.tv_coupon_time)).setText("有效期至 " + coupon.getEndTime());
            // coupon is final per iteration, so each listener returns its own row's code and
            // amount, not the last coupon's.
            item.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Intent data = new Intent();
                    data.putExtra("couponCode", coupon.getCouponCode());
                    data.putExtra("amount", coupon.getAmount());
                    setResult(RESULT_COUPON, data);
                    finish();
                }
            });
            llCoupons.addView(item);
        }
    }
}
