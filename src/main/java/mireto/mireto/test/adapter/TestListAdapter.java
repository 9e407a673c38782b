/*
 * Binds the user's exam list rows with name and subject and shows a bargain label on every row or
 * on none, depending on one adapter-wide flag set through setBargain.
 */
package mireto.mireto.test.adapter;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.List;

import mireto.mireto.R;
import mireto.mireto.test.entity.TestListEntity;

/**
 * 我的考试列表：试卷名、科目，有限时打折时显示打折标签
 */
public class TestListAdapter extends BaseQuickAdapter<TestListEntity.EntityBean.PaperListBean, BaseViewHolder> {
    /**
     * One flag for the whole list; it is false until setBargain is called.
     */
    private boolean bargain;

    public TestListAdapter(int layoutResId, List<TestListEntity.EntityBean.PaperListBean> data) {
        super(layoutResId, data);
    }

    public void setBargain(boolean bargain) {
        this.bargain = bargain;
        notifyDataSetChanged();
    }

    @Override
    protected void convert(BaseViewHolder helper, TestListEntity.EntityBean.PaperListBean item) {
        // setGone takes a visibility flag: true shows the bargain label, and false removes it from
        // layout entirely.
        helper.setText(R.id.tv_test_name, item.getName())
                .setText(R.id.tv_test_subject, item.getSubjectName())
                .setGone(R.id.tv_test_bargain, bargain);
    }
}
