/*
 * Lists the courses inside a package and opens the tapped one in KpointDetailsActivity. initView
 * creates the list and its empty view. initData gives the list a RecommendBaseAdapter over the
 * package detail in "PACKAGE" mode, and registerListener handles taps. initView must run first,
 * because both later steps use lvKpoint.
 */
package mireto.mireto.fragment.course;

import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;

import mireto.mireto.R;
import mireto.mireto.activity.kpointdetails.KpointDetailsActivity;
import mireto.mireto.adapter.RecommendBaseAdapter;
import mireto.mireto.base.BaseFragment;
import mireto.mireto.entity.CoursePlayEntity;

/**
 * 套餐目录：套餐内的课程，点一门课打开它的详情（KpointDetailsActivity）
 * 参数"coursedirectoryID"为套餐ID，"directorySerializable"为套餐详情
 */
public class CourseKpointFragment extends BaseFragment {
    private ListView lvKpoint;

    @Override
    public View initView() {
        View view = LayoutInflater.from(mContext).inflate(R.layout.fragment_course_kpoint, null);
        lvKpoint = view.findViewById(R.id.lv_course_kpoint);
        // The ListView shows this view instead of the list whenever the adapter reports no rows.
        lvKpoint.setEmptyView(view.findViewById(R.id.tv_kpoint_none));
        return view;
    }

    @Override
    public void initData() {
        CoursePlayEntity.EntityBean entity = (CoursePlayEntity.EntityBean) getArguments().getSerializable("directorySerializable");
        lvKpoint.setAdapter(new RecommendBaseAdapter(mContext, entity, "PACKAGE"));
    }

    @Override
    public void registerListener() {
        lvKpoint.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                Intent intent = new Intent(mContext, KpointDetailsActivity.class);
                // id is the row id the ListView takes from the adapter's getItemId, sent as a
                // string under COURSE_ID.
                intent.putExtra(KpointDetailsActivity.COURSE_ID, String.valueOf(id));
                startActivity(intent);
            }
        });
    }
}
