/*
 * Binds each free course or live item to a row. The name goes into its text view, and Glide loads
 * the cover from the fixed host plus the item's logo path, showing a placeholder until the image
 * arrives.
 */
package mireto.mireto.adapter;

import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.List;

import mireto.mireto.R;
import mireto.mireto.entity.MyFreeEntity;

/**
 * 首页免费课程、直播列表：封面、名称
 */
public class HomeFreeAdapter extends BaseQuickAdapter<MyFreeEntity.EntityBean, BaseViewHolder> {

    public HomeFreeAdapter(int layoutResId, List<MyFreeEntity.EntityBean> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, MyFreeEntity.EntityBean item) {
        helper.setText(R.id.tv_course_name, item.getCourseName());
        ImageView logo = helper.getView(R.id.iv_course_logo);
        // The logo is appended to the host unchanged, so it must be a path starting with a slash.
        // A null logo becomes the text "null" in the URL.
        Glide.with(mContext).load("https://wx.courses.example" + item.getLogo())
                .apply(new RequestOptions().placeholder(R.drawable.placeholder)).into(logo);
    }
}
