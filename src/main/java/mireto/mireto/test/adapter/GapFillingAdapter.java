/*
 * ListView adapter with one row per blank of a question. The row count comes from getFillList, and
 * each row's text comes from getUserFillList at the same position. Rows are recycled through
 * ViewHolder tags.
 */
package mireto.mireto.test.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.EditText;
import android.widget.TextView;

import java.util.List;

import mireto.mireto.R;
import mireto.mireto.test.entity.bean.QuestionBean;

/**
 * 填空题：每个空一行输入框，已填内容回显
 */
public class GapFillingAdapter extends BaseAdapter {
    private Context mContext;
    private QuestionBean questionBean;

    public GapFillingAdapter(Context context, QuestionBean questionBean) {
        this.mContext = context;
        this.questionBean = questionBean;
    }

    @Override
    public int getCount() {
        // Counts blanks, not answers, so the user's fill list may be shorter than this.
        return questionBean.getFillList().size();
    }

    @Override
    public Object getItem(int position) {
        return questionBean.getFillList().get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder viewHolder;
        if (convertView == null) {
            // Inflated without a parent; the ListView attaches the row itself.
            convertView = View.inflate(mContext, R.layout.item_gap_filling, null);
            viewHolder = new ViewHolder();
            viewHolder.tv_opt_num = convertView.findViewById(R.id.tv_opt_num);
            viewHolder.et_opt_content = convertView.findViewById(R.id.et_opt_content);
            convertView.setTag(viewHolder);
        } else {
            viewHolder = (ViewHolder) convertView.getTag();
        }
        // Blanks are numbered from 1 in the label, so position 0 is the first blank.
        viewHolder.tv_opt_num.setText("第" + (position + 1) + "空");
        List<String> fills = questionBean.getUserFillList();
        // A blank without a stored answer shows empty; for example, 3 blanks with 1 answer leave
        // rows 2 and 3 empty. The text is always set, so a recycled row never keeps old text.
        viewHolder.et_opt_content.setText(position < fills.size() ? fills.get(position) : "");
        return convertView;
    }

    public static class ViewHolder {
        TextView tv_opt_num;
        EditText et_opt_content;
    }
}
