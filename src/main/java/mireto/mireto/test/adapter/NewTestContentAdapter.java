/*
 * Fills item_test_paper rows for the papers inside a package with name, type label and question
 * count; BaseQuickAdapter calls convert once for each row it binds.
 */
package mireto.mireto.test.adapter;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import mireto.mireto.R;
import mireto.mireto.test.entity.TestDetailsEntity;
import mireto.mireto.test.utlis.TestUtlis;

/**
 * 试题套餐-包含的试卷：名称、类型、题数
 */
public class NewTestContentAdapter extends BaseQuickAdapter<TestDetailsEntity.EntityBean.PaperListBean, BaseViewHolder> {

    public NewTestContentAdapter() {
        super(R.layout.item_test_paper);
    }

    @Override
    protected void convert(BaseViewHolder helper, TestDetailsEntity.EntityBean.PaperListBean item) {
        // The type label comes from TestUtlis.sellTypeName, and the count gets 题 appended, e.g. 20
        // becomes 20题.
        helper.setText(R.id.tv_paper_name, item.getName())
                .setText(R.id.tv_paper_type, TestUtlis.sellTypeName(item.getSellType()))
                .setText(R.id.tv_paper_info, item.getQstCount() + "题");
    }
}
