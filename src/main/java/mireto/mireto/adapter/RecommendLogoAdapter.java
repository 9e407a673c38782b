/*
 * Binds the home screen shortcut cells, setting each icon and title from the entity.
 */
package mireto.mireto.adapter;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.List;

import mireto.mireto.R;
import mireto.mireto.entity.RecomendLogoEntity;

/**
 * 首页快捷入口：图标、名称
 */
public class RecommendLogoAdapter extends BaseQuickAdapter<RecomendLogoEntity, BaseViewHolder> {

    public RecommendLogoAdapter(int layoutResId, List<RecomendLogoEntity> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, RecomendLogoEntity item) {
        // setImageResource takes a drawable resource id, so getLogos must return a local resource
        // id, not a URL.
        helper.setImageResource(R.id.iv_recommend_logo_icon, item.getLogos())
                .setText(R.id.tv_recommend_logo_title, item.getTitle());
    }
}
