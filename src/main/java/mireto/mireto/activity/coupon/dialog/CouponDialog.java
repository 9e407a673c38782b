/*
 * Lists coupons in a dialog fragment. newInstance stores a copy of the list in the arguments, so
 * the list survives the dialog being recreated. onCreateView inflates one row per coupon into a
 * container and wires the confirm button to close the dialog.
 */
package mireto.mireto.activity.coupon.dialog;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.DialogFragment;
import android.support.v4.app.FragmentManager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;

import mireto.mireto.R;
import mireto.mireto.entity.CouponEntity;

/**
 * 领取成功弹框：列出本次领到的优惠券
 */
public class CouponDialog extends DialogFragment {
    /**
     * The argument key shared by newInstance and onCreateView.
     */
    private static final String EXTRA_COUPONS = "coupons";

    public static CouponDialog newInstance(List<CouponEntity> list) {
        Bundle args = new Bundle();
        // The list is copied into an ArrayList, which is Serializable; the entries must also be
        // Serializable for the bundle to be saved.
        args.putSerializable(EXTRA_COUPONS, new ArrayList<>(list));
        CouponDialog dialog = new CouponDialog();
        dialog.setArguments(args);
        return dialog;
    }

    /**
     * Shows the dialog under a fixed tag.
     */
    public void show(FragmentManager manager) {
        show(manager, "CouponDialog");
    }

    @Nullable
    @Override
    @SuppressWarnings("unchecked")
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.dialog_coupon, container, false);
        LinearLayout llCoupons = view.findViewById(R.id.ll_coupon_list);
        // Requires the dialog to have been made through newInstance; otherwise the arguments are
        // null and this line throws.
        for (CouponEntity coupon : (List<CouponEntity>) getArguments().getSerializable(EXTRA_COUPONS)) {
            // Each row is inflated with the container to get its layout params, but not attached;
            // it is added on the next lines.
            View item = inflater.inflate(R.layout.item_use_coupon, llCoupons, false);
            ((TextView) item.findViewById(R.id.tv_coupon_amount)).setText("￥" + coupon.getAmount());
            ((TextView) item.findViewById(R.id.tv_coupon_title)).setText(coupon.getTitle());
            ((TextView) item.findViewById(R.id.tv_coupon_time)).setText("有效期至 " + coupon.getEndTime());
            llCoupons.addView(item);
        }
        // The confirm button only dismisses the dialog.
        view.findViewById(R.id.tv_coupon_ok).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
        return view;
    }
}
