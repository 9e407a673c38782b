/*
 * Renders choice options and highlights the ones whose letter appears in one answer string. The
 * answer lives in the adapter, not in the items, so after a pick setUserAnswer has to be called to
 * redraw every row.
 */
package mireto.mireto.test.adapter;

import android.text.TextUtils;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.List;

import mireto.mireto.R;
import mireto.mireto.test.entity.bean.QuestionBean;

/**
 * 选择题选项：已选的选项（答案中含其字母）高亮
 */
public class OptionAdapter extends BaseQuickAdapter<QuestionBean.OptionsBean, BaseViewHolder> {
    private String userAnswer;

    public OptionAdapter(int layoutResId, List<QuestionBean.OptionsBean> data, String userAnswer) {
        super(layoutResId, data);
        this.userAnswer = userAnswer;
    }

    @Override
    protected void convert(BaseViewHolder helper, QuestionBean.OptionsBean item) {
        helper.setText(R.id.tv_opt_order, item.getOptOrder())
                .setText(R.id.tv_opt_content, item.getOptContent());
        TextView tvOrder = helper.getView(R.id.tv_opt_order);
        // Matching is by substring: the answer "AC" highlights A and C. Both emptiness checks
        // matter, because contains("") is true for any string and would otherwise highlight an
        // option with no letter.
        boolean selected = !TextUtils.isEmpty(userAnswer) && !TextUtils.isEmpty(item.getOptOrder())
                && userAnswer.contains(item.getOptOrder());
        tvOrder.setBackgroundResource(selected ? R.drawable.shape_qst_number_do : R.drawable.shape_qst_number_undo);
        tvOrder.setTextColor(mContext.getResources().getColor(selected ? R.color.White : R.color.Black));
    }

    /** 更新所选答案并刷新选中状态 */
    public void setUserAnswer(String userAnswer) {
        this.userAnswer = userAnswer;
        // Refreshes every row, because a new answer can change the highlight of any option.
        notifyDataSetChanged();
    }
}
