/*
 * Shows the course list attached to a course detail in a plain ListView. At construction it copies
 * either the package list or the recommended list out of the detail entity, once. Each row then
 * shows the course name, a price label and a cover loaded by Glide.
 */
package mireto.mireto.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;

import java.util.ArrayList;
import java.util.List;

import mireto.mireto.R;
import mireto.mireto.entity.CoursePlayEntity;

/**
 * 课程详情里带的课程列表：kind为"RECOMMEND"时是推荐课程，"PACKAGE"时是套餐内的课程
 */
public class RecommendBaseAdapter extends BaseAdapter {
    private final Context context;
    /**
     * This is a private copy, so later changes to the entity's lists do not reach the adapter.
     */
    private final List<CoursePlayEntity.EntityBean.CourseBean> courses = new ArrayList<>();

    public RecommendBaseAdapter(Context context, CoursePlayEntity.EntityBean entity, String kind) {
        this.context = context;
        if (entity != null) {
            // Only the exact kind "PACKAGE" picks the package list. Any other kind, including
            // null, falls back to the recommended list. A null entity or a null list leaves the
            // adapter empty rather than failing.
            List<CoursePlayEntity.EntityBean.CourseBean> list = TextUtils.equals(kind, "PACKAGE")
                    ? entity.getPackageCourseList() : entity.getRecommendCourseList();
            if (list != null) {
                courses.addAll(list);
            }
        }
    }

    @Override
    public int getCount() {
        return courses.size();
    }

    @Override
    public CoursePlayEntity.EntityBean.CourseBean getItem(int position) {
        return courses.get(position);
    }

    @Override
    public long getItemId(int position) {
        // The course id doubles as the row id.
        return courses.get(position).getCourseId();
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // Rows are recycled: a view is inflated only when convertView is missing. Every field is
        // set again below, so a reused row keeps no stale text or image.
        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(R.layout.item_recommend_base, parent, false);
        }
        // A current price of exactly 0 is labelled 免费. Any other value is shown as ￥ followed by
        // the value's string form.
        CoursePlayEntity.EntityBean.CourseBean course = getItem(position);
        ((TextView) convertView.findViewById(R.id.tv_recommend_name)).setText(course.getCourseName());
        ((TextView) convertView.findViewById(R.id.tv_recommend_price)).setText(
                course.getCurrentPrice() == 0 ? "免费" : "￥" + course.getCurrentPrice());
        ImageView logo = convertView.findViewById(R.id.iv_recommend_logo);
        Glide.with(context).load("https://wx.courses.example" + course.getLogo())
                .apply(new RequestOptions().placeholder(R.drawable.placeholder)).into(logo);
        return convertView;
    }
}
