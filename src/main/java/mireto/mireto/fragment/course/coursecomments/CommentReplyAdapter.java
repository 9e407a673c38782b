/*
 * Binds comment replies into rows of the layout passed to the constructor. For each item, convert
 * builds a coloured text of name, separator and content, sets the time, and loads the avatar
 * through Glide with centre crop and a default head image.
 */
package mireto.mireto.fragment.course.coursecomments;

import android.text.Spanned;
import android.text.SpannableStringBuilder;
import android.text.style.ForegroundColorSpan;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.request.RequestOptions;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import mireto.mireto.R;
import mireto.mireto.entity.CourseCommentsEntity;
import mireto.mireto.utils.ColorUtils;

/**
 * Renders one reply row: the user name in blue, then the content, the time and the avatar.
 */
public class CommentReplyAdapter extends BaseQuickAdapter<CourseCommentsEntity.EntityBean.CommentListBean, BaseViewHolder>{

    /**
     * The row layout must contain reply_contend, reply_time and reply_icon, because convert looks
     * each of them up.
     */
    public CommentReplyAdapter(int layoutResId) {
        super(layoutResId);
    }

    @Override
    protected void convert(BaseViewHolder helper, CourseCommentsEntity.EntityBean.CommentListBean item) {
        ForegroundColorSpan countColorSpan = new ForegroundColorSpan(ColorUtils.getColor(R.color.blue_3478f4));
        // For user name "ab" and content "ok", the text is "ab 回复：ok" and the span runs from 0 to
        // 2. getUserName must not be null, since length() is called on it.
        SpannableStringBuilder reply = new SpannableStringBuilder(item.getUserName() + " 回复：" + item.getContent());
        // The span covers only the leading user name, so the " 回复：" separator and the content keep
        // the default colour.
        reply.setSpan(countColorSpan, 0, item.getUserName().length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);

        helper.setText(R.id.reply_contend,reply)
                .setText(R.id.reply_time,item.getAddTime());

        // DiskCacheStrategy.ALL keeps both the downloaded data and the cropped result on disk.
        RequestOptions options = new RequestOptions() .centerCrop()
                .diskCacheStrategy(DiskCacheStrategy.ALL)
                .error(R.drawable.head_commets)
                .placeholder(R.drawable.head_commets);

        ImageView view = helper.getView(R.id.reply_icon);
        // picImg is appended to a fixed host prefix, so it must be a path. The placeholder and the
        // error image share the default head drawable.
        Glide.with(mContext).load("https://img.example"+item.getPicImg()).apply(options).into(view);

    }
}
