/*
 * Binds each recommended class on the home screen to a horizontal row cell. The name fills its
 * text view, and Glide loads the cover with a placeholder.
 */
package mireto.mireto.adapter;

import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.List;

import mireto.mireto.R;
import mireto.mireto.entity.MyRecommendEntity;

/**
 * 首页推荐班级（横向）：封面、名称
 */
public class RecommendClassAdapter extends BaseQuickAdapter<MyRecommendEntity.RecommendClassBean, BaseViewHolder> {

    public RecommendClassAdapter(int layoutResId, List<MyRecommendEntity.RecommendClassBean> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, MyRecommendEntity.RecommendClassBean item) {
        helper.setText(R.id.tv_recommend_class_name, item.getCourseName());
        ImageView logo = helper.getView(R.id.iv_recommend_class);
        // The cover URL is the fixed host with the item's logo path appended unchanged. The path
        // must therefore start with a slash, and a null logo turns into the text "null".
        Glide.with(mContext).load("https://wx.courses.example" + item.getLogo())
                .apply(new RequestOptions().placeholder(R.drawable.placeholder)).into(logo);
    }
}
