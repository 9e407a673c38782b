/*
 * Shows a course's introduction and its teachers from the detail bean passed in the arguments.
 * initView inflates the layout and keeps it in view. initData must run after it: it renders the
 * HTML introduction and then appends one row per teacher.
 */
package mireto.mireto.fragment.course;

import android.text.Html;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import mireto.mireto.R;
import mireto.mireto.base.BaseFragment;
import mireto.mireto.entity.CoursePlayEntity;

/**
 * 课程介绍：课程的HTML介绍和主讲老师
 * 参数"courseIntroduceID"为课程详情（CoursePlayEntity.EntityBean）
 */
public class CourseIntroduceFragment extends BaseFragment {
    private View view;

    @Override
    public View initView() {
        view = LayoutInflater.from(mContext).inflate(R.layout.fragment_course_introduce, null);
        return view;
    }

    @Override
    public void initData() {
        // A missing arguments bundle, missing key or missing course leaves the screen unfilled
        // instead of throwing.
        CoursePlayEntity.EntityBean entity = getArguments() == null ? null
                : (CoursePlayEntity.EntityBean) getArguments().getSerializable("courseIntroduceID");
        if (entity == null || entity.getCourse() == null) {
            return;
        }
        String context = entity.getCourse().getContext();
        TextView tvContext = view.findViewById(R.id.tv_introduce_context);
        // A null or empty introduction shows the fixed placeholder text. Otherwise Html.fromHtml
        // turns the markup into styled text.
        tvContext.setText(TextUtils.isEmpty(context) ? "暂无介绍" : Html.fromHtml(context));
        LinearLayout llTeachers = view.findViewById(R.id.ll_introduce_teachers);
        if (entity.getTeacherList() == null) {
            return;
        }
        for (CoursePlayEntity.EntityBean.TeacherBean teacher : entity.getTeacherList()) {
            if (teacher == null) {
                continue;
            }
            // Inflating with attachToRoot false applies llTeachers' layout params to the row, and
            // addView then attaches it.
            View row = LayoutInflater.from(mContext).inflate(R.layout.item_introduce_teacher, llTeachers, false);
            ((TextView) row.findViewById(R.id.tv_teacher_name)).setText(teacher.getName());
            ((TextView) row.findViewById(R.id.tv_teacher_career)).setText(teacher.getCareer());
            llTeachers.addView(row);
        }
    }
}
