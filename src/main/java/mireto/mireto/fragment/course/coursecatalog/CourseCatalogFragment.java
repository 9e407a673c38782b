/*
 * Shows a course's chapter catalog as an expandable list sized to its rows, plus a recommendation
 * list. initData reads the course id, watch flag and course entity from the arguments and asks the
 * presenter for the catalog. The presenter calls back parseData, which fills both lists. A
 * per-group flag array is shared with the expand and collapse listeners, so the presenter can
 * recompute the list height whenever a group opens or closes. Tapping a child starts playback of
 * that lesson unless it is an exercise.
 */
package mireto.mireto.fragment.course.coursecatalog;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ExpandableListView;
import android.widget.TextView;

import java.util.List;

import mireto.mireto.R;
import mireto.mireto.activity.coursedetails.CourseAndLivePlayUtils;
import mireto.mireto.activity.coursedetails.CourseDetailsActivity;
import mireto.mireto.adapter.CatalogAdapter;
import mireto.mireto.adapter.RecommendBaseAdapter;
import mireto.mireto.entity.CatalogEntity;
import mireto.mireto.entity.CoursePlayEntity;
import mireto.mireto.mvp.MVPBaseFragment;
import mireto.mireto.view.NoScrollListView;

public class CourseCatalogFragment extends MVPBaseFragment<CourseCatalogContract.View, CourseCatalogPresenter> implements CourseCatalogContract.View, ExpandableListView.OnChildClickListener {
    ExpandableListView elvCatalog;
    NoScrollListView lvTeachers;
    NoScrollListView lvRecommend;
    TextView tvTeachers;
    TextView tvRecommend;
    private String courseId;
    /**
     * Read from the arguments and only handed on to the catalog adapter.
     */
    private boolean isCanWatch;
    private List<CatalogEntity.EntityBean.ParentKpointListBean> parentKpointList;
    private CoursePlayEntity.EntityBean entity;


    @Override
    public int getLayoutId() {
        return R.layout.fragment_catalog;
    }

    @Override
    public void initData() {
        // This must come before getNetData, since the presenter only has its API interface after
        // first().
        mPresenter.first();
        Bundle arguments = getArguments();
        courseId = arguments.getString("coursedirectoryID");
        isCanWatch = arguments.getBoolean("isCanWatch");
        entity = (CoursePlayEntity.EntityBean) arguments.getSerializable("directorySerializable");
        getNetData();
    }

    private void getNetData() {
        mPresenter.getNetData(courseId);
    }

    @Override
    public void parseData(CatalogEntity entity) {
        // Kept in a field because onChildClick looks lessons up by group and child position in
        // this same list.
        parentKpointList = entity.getEntity().getParentKpointList();
        //适配器对象
        final CatalogAdapter catalogAdapter = new CatalogAdapter(getContext(), parentKpointList, isCanWatch);
        elvCatalog.setAdapter(catalogAdapter);
        //默认展开全部
        int groupCount = elvCatalog.getCount();
        for (int i = 0; i < groupCount; i++) {
            elvCatalog.expandGroup(i);
        }

        //这里用来标记哪些组需要隐藏，0为不隐藏，其他隐藏=1
        final int[] isExpand = new int[parentKpointList.size()];
        mPresenter.setListHeight(elvCatalog, catalogAdapter, isExpand);

        elvCatalog.setOnGroupExpandListener(new ExpandableListView.OnGroupExpandListener() {
            @Override
            public void onGroupExpand(int groupPosition) {
                isExpand[groupPosition] = 0;//设置组展开时不隐藏该组
                mPresenter.setListHeight(elvCatalog, catalogAdapter, isExpand);
            }
        });
        elvCatalog.setOnGroupCollapseListener(new ExpandableListView.OnGroupCollapseListener() {
            @Override
            public void onGroupCollapse(int groupPosition) {
                isExpand[groupPosition] = 1;//设置组收起时隐藏该组
                mPresenter.setListHeight(elvCatalog, catalogAdapter, isExpand);
            }
        });
        elvCatalog.setOnChildClickListener(this);

        RecommendBaseAdapter recommendBaseAdapter = new RecommendBaseAdapter(getContext(), this.entity, "RECOMMEND");
        lvRecommend.setAdapter(recommendBaseAdapter);

        // Each list, and the recommendation heading, is hidden when its adapter has no rows.
        elvCatalog.setVisibility(catalogAdapter.getGroupCount() > 0 ? View.VISIBLE : View.GONE);
        tvRecommend.setVisibility(recommendBaseAdapter.getCount() > 0 ?View.VISIBLE : View.GONE);
        lvRecommend.setVisibility(recommendBaseAdapter.getCount() > 0 ?View.VISIBLE : View.GONE);
    }

    @Override
    public void onError(String errorMsg) {

    }

    @Override
    public boolean onChildClick(ExpandableListView parent, View v, int groupPosition, int childPosition, long id) {
        //判断当前是否是练习，如果是练习不能播放
        if (TextUtils.equals(parentKpointList.get(groupPosition).getKpointList().get(childPosition).getFileType(), "EXERCISES")) {
            // Exercise lessons are ignored here; returning false leaves the list's default click
            // handling in place.
            return false;
        }
        // The cast requires the fragment to be hosted by a CourseDetailsActivity; the lesson id is
        // passed as a string.
        CourseAndLivePlayUtils.getNewCourseAndLivePlayUtils()
                .setUrlPlay((CourseDetailsActivity) getContext(), String.valueOf(
                        parentKpointList.get(groupPosition).getKpointList().get(childPosition).getKpointId()));
        return false;
    }

}
