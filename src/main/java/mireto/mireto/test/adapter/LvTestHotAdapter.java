/*
 * Binds a list of exam papers to recycled ListView rows, showing each paper's name and one info
 * line chosen by the tag given at construction. getView inflates item_test_paper only when the
 * list offers no recycled row. The tag never changes, so one instance shows either purchase counts
 * or prices for every row, never a mix.
 */
package mireto.mireto.test.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;

import mireto.mireto.R;
import mireto.mireto.test.entity.TestFragmentEntity;

/**
 * 考试页热门试卷（"lvTestHot"，显示购买人数）与最新试卷（"lvTestNew"，显示价格）列表
 */
public class LvTestHotAdapter extends BaseAdapter {
    private final Context context;
    private final List<TestFragmentEntity.EntityBean.PaperListBean> list;
    /**
     * Compared with TextUtils.equals: only the exact string "lvTestHot" shows counts, and any
     * other value, null included, shows prices.
     */
    private final String tag;

    public LvTestHotAdapter(Context context, List<TestFragmentEntity.EntityBean.PaperListBean> list, String tag) {
        this.context = context;
        // A null list is swapped for an empty one, so getCount returns 0 instead of throwing.
        this.list = list == null ? new ArrayList<TestFragmentEntity.EntityBean.PaperListBean>() : list;
        this.tag = tag;
    }

    @Override
    public int getCount() {
        return list.size();
    }

    @Override
    public Object getItem(int position) {
        return list.get(position);
    }

    @Override
    public long getItemId(int position) {
        // The position doubles as the id, so ids shift whenever items are inserted or removed.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(R.layout.item_test_paper, parent, false);
        }
        TestFragmentEntity.EntityBean.PaperListBean paper = list.get(position);
        ((TextView) convertView.findViewById(R.id.tv_paper_name)).setText(paper.getName());
        String info;
        if (TextUtils.equals(tag, "lvTestHot")) {
            info = paper.getVirtualSell() + "人已购买";
        } else {
            // Prices above 0 get two decimals, e.g. 12.5 gives ￥12.50; 0 or a negative value shows
            // 免费.
            info = paper.getSellingPrice() > 0 ? String.format("￥%.2f", paper.getSellingPrice()) : "免费";
        }
        ((TextView) convertView.findViewById(R.id.tv_paper_info)).setText(info);
        return convertView;
    }
}
