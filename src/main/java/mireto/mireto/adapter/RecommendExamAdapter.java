/*
 * Binds recommended exam papers on the home screen as text only: paper name, subject name and a
 * price label.
 */
package mireto.mireto.adapter;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.List;

import mireto.mireto.R;
import mireto.mireto.entity.MyRecommendEntity;

/**
 * 首页推荐考试：试卷名称、科目、价格
 */
public class RecommendExamAdapter extends BaseQuickAdapter<MyRecommendEntity.RecommendExamBean, BaseViewHolder> {

    public RecommendExamAdapter(int layoutResId, List<MyRecommendEntity.RecommendExamBean> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, MyRecommendEntity.RecommendExamBean item) {
        // A selling price of exactly 0 is shown as 免费. Any other value gets a ￥ prefix before its
        // string form.
        helper.setText(R.id.tv_recommend_exam_name, item.getName())
                .setText(R.id.tv_recommend_exam_subject, item.getSubjectName())
                .setText(R.id.tv_recommend_exam_price, item.getSellingPrice() == 0 ? "免费" : "￥" + item.getSellingPrice());
    }
}
