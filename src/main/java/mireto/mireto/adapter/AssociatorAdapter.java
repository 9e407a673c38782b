/*
 * Fills a ListView with membership plans from the given list and shows each plan's name. With flag
 * 0 a row shows the end date and a renew button; with any other flag it shows the duration and
 * price and an open button. The button starts MemberBuyActivity for a result, passing the plan id
 * and memberShowInfo. Rows are recycled through convertView, and every text and listener is set
 * again on each bind, so no state from an earlier row survives.
 */
package mireto.mireto.adapter;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import java.util.List;

import mireto.mireto.R;
import mireto.mireto.activity.buynowtwo.MemberBuyActivity;
import mireto.mireto.entity.MyAssociatorEntity;

/**
 * 会员中心的会员列表：flag 0已开通（显示到期日，可续费），1未开通（显示时长和价格，可开通）；
 * 按钮打开会员支付页（请求码273，支付成功后会员中心刷新）
 */
public class AssociatorAdapter extends BaseAdapter {
    private final Context context;
    private final List<MyAssociatorEntity.EntityBean.MemberSaleBean> list;
    private final int flag;
    private final String memberShowInfo;

    public AssociatorAdapter(Context context, List<MyAssociatorEntity.EntityBean.MemberSaleBean> list, int flag, String memberShowInfo) {
        this.context = context;
        this.list = list;
        this.flag = flag;
        this.memberShowInfo = memberShowInfo;
    }

    @Override
    public int getCount() {
        // A null list gives a count of 0, so the list asks for no rows at all.
        return list == null ? 0 : list.size();
    }

    @Override
    public Object getItem(int position) {
        return list.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(R.layout.item_associator, parent, false);
        }
        final MyAssociatorEntity.EntityBean.MemberSaleBean member = list.get(position);
        ((TextView) convertView.findViewById(R.id.tv_associator_name)).setText(member.getName());
        TextView tvInfo = convertView.findViewById(R.id.tv_associator_info);
        TextView btOpen = convertView.findViewById(R.id.bt_associator_open);
        // Example for any flag other than 0: a plan of 12 months at price 199 shows "12个月  ￥199"
        // next to an open button.
        if (flag == 0) {
            tvInfo.setText("有效期至" + member.getEndTime());
            btOpen.setText("续费");
        } else {
            tvInfo.setText(member.getDays() + "个月  ￥" + member.getPrice());
            btOpen.setText("开通");
        }
        // A new listener on each bind replaces the one left by the recycled row, so a click uses
        // this row's member.
        btOpen.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The context is cast to Activity to start for a result; a context that is not an
                // Activity throws ClassCastException on click.
                Intent intent = new Intent(context, MemberBuyActivity.class);
                // The id is sent as a String, while memberShowInfo is the same for every row.
                intent.putExtra("associaID", String.valueOf(member.getId()));
                intent.putExtra("Associator", memberShowInfo);
                ((Activity) context).startActivityForResult(intent, 273);
            }
        });
        return convertView;
    }
}
