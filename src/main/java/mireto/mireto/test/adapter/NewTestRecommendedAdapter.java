/*
 * Fills item_test_paper rows for recommended papers with name, type label and a price text;
 * convert runs once for each bound row.
 */
package mireto.mireto.test.adapter;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import mireto.mireto.R;
import mireto.mireto.test.entity.TestDetailsEntity;
import mireto.mireto.test.utlis.TestUtlis;

/**
 * 试卷详情-推荐试卷：名称、类型、价格
 */
public class NewTestRecommendedAdapter extends BaseQuickAdapter<TestDetailsEntity.EntityBean.RecommendPaperListBean, BaseViewHolder> {

    public NewTestRecommendedAdapter() {
        super(R.layout.item_test_paper);
    }

    @Override
    protected void convert(BaseViewHolder helper, TestDetailsEntity.EntityBean.RecommendPaperListBean item) {
        // Only an exact 0 shows 免费. Any other value is appended raw, so 9.9 gives ¥9.9 and 10
        // gives ¥10.0, unlike the two-decimal format in LvTestHotAdapter.
        double price = item.getSellingPrice();
        helper.setText(R.id.tv_paper_name, item.getName())
                .setText(R.id.tv_paper_type, TestUtlis.sellTypeName(item.getSellType()))
                .setText(R.id.tv_paper_info, price == 0 ? "免费" : "¥" + price);
    }
}
