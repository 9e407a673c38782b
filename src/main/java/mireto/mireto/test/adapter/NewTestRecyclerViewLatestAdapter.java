/*
 * Binds each recent participant's name and avatar into item_test_latest rows, one row per user in
 * the adapter's data.
 */
package mireto.mireto.test.adapter;

import android.widget.ImageView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import mireto.mireto.R;
import mireto.mireto.test.entity.TestDetailsEntity;
import mireto.mireto.utils.GlideUtils.GlideManageUtils;

/**
 * 试卷详情-最新同学：头像和昵称（横向）
 */
public class NewTestRecyclerViewLatestAdapter extends BaseQuickAdapter<TestDetailsEntity.EntityBean.UserListBean, BaseViewHolder> {

    public NewTestRecyclerViewLatestAdapter() {
        super(R.layout.item_test_latest);
    }

    @Override
    protected void convert(BaseViewHolder helper, TestDetailsEntity.EntityBean.UserListBean item) {
        helper.setText(R.id.tv_user_name, item.getUserName());
        // mContext is the context BaseQuickAdapter holds; the avatar path and the target head
        // image go to GlideManageUtils.glideCenterCrop.
        GlideManageUtils.glideCenterCrop(mContext, item.getPicImg(), (ImageView) helper.getView(R.id.iv_user_head));
    }
}
