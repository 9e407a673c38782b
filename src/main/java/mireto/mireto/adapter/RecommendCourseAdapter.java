/*
 * Binds recommended courses or live sessions on the home screen. Each cell shows the name, a price
 * label and a cover that Glide loads from the fixed host plus the logo path.
 */
package mireto.mireto.adapter;

import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.List;

import mireto.mireto.R;
import mireto.mireto.entity.bean.CourseBean;

/**
 * 首页推荐课程、直播：封面、名称、价格
 */
public class RecommendCourseAdapter extends BaseQuickAdapter<CourseBean, BaseViewHolder> {

    public RecommendCourseAdapter(int layoutResId, List<CourseBean> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, CourseBean item) {
        // A price of exactly 0 reads 免费. Otherwise ￥ is prefixed to the value's string form, so a
        // price of 25 shows as ￥ then "25" as Java prints it.
        helper.setText(R.id.tv_recommend_common_name, item.getCourseName())
                .setText(R.id.tv_recommend_common_price, item.getCurrentPrice() == 0 ? "免费" : "￥" + item.getCurrentPrice());
        ImageView logo = helper.getView(R.id.iv_recommend_common);
        Glide.with(mContext).load("https://wx.courses.example" + item.getLogo())
                .apply(new RequestOptions().placeholder(R.drawable.placeholder)).into(logo);
    }
}
