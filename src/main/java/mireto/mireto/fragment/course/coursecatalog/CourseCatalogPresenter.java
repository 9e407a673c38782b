/*
 * Fetches a course's catalog and test paper data over the shared Retrofit API and sizes the
 * catalog's expandable list to fit all its rows. Both requests send the token, its time and the
 * user id as form fields. The catalog reply is parsed with Gson and handed to the view, while the
 * paper reply goes raw to the answer screen.
 */
package mireto.mireto.fragment.course.coursecatalog;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseExpandableListAdapter;
import android.widget.ExpandableListView;

import java.util.HashMap;

import mireto.mireto.api.ConfigurationApi;
import mireto.mireto.entity.CatalogEntity;
import mireto.mireto.http.RetrofitManager;
import mireto.mireto.mvp.BasePresenterImpl;
import mireto.mireto.test.activity.answer.AnswerActivity;
import mireto.mireto.utils.Constants;

public class CourseCatalogPresenter extends BasePresenterImpl<CourseCatalogContract.View> implements CourseCatalogContract.Presenter {
    private ConfigurationApi courseCatalogInterface;

    @Override
    public void first() {
        courseCatalogInterface = RetrofitManager.getInstance().create();
    }


    @Override
    public void getNetData(String childCourseId) {
        HashMap<String, String> map = new HashMap<>();
        map.put("token", Constants.getToken());
        map.put("tokenTime", Constants.getTime());
        map.put("courseId", childCourseId);
        map.put("userId", String.valueOf(Constants.ID));
        // On a reply, the body is parsed into CatalogEntity and passed to the view's parseData.
        setRequestData(courseCatalogInterface.getCoursekpointData(map), false, new OnResponseBodyListener() {
            @Override
            public void onRequestBodyListener(String body) {
                CatalogEntity entity = gson.fromJson(body, CatalogEntity.class);
                mView.parseData(entity);
            }
        });
    }

    @Override
    public void setListHeight(ExpandableListView listView, BaseExpandableListAdapter adapter, int[] isExpand) {
        if (adapter == null) {
            return;
        }

        int totalHeight = 0;
        // 这里总的列表高度是用组加子类总高度的
        int groupLineCount = adapter.getGroupCount() - 1;
        for (int i = 0; i < adapter.getGroupCount(); i++) {
            View groupItem = adapter.getGroupView(i, false, null, listView);
            // measure(0, 0) passes UNSPECIFIED specs, so each row reports its natural height; no
            // convertView is passed for any row.
            groupItem.measure(0, 0);
            totalHeight += groupItem.getMeasuredHeight();
        }
        for (int i = 0; i < isExpand.length; i++) {
            // Children of collapsed groups (flag 1) add neither height nor dividers.
            if (isExpand[i] == 0) {// 组打开时，子类加入高度
                for (int j = 0; j < adapter.getChildrenCount(i); j++) {
                    View listItem = adapter.getChildView(i, j, false, null,
                            listView);
                    listItem.measure(0, 0);
                    totalHeight += listItem.getMeasuredHeight();
                }
                groupLineCount += adapter.getChildrenCount(i);
            }
        }
        ViewGroup.LayoutParams params = listView.getLayoutParams();
        // Rows plus dividers give a fixed height that holds every visible row at once.
        params.height = totalHeight
                + (listView.getDividerHeight() * groupLineCount);
        listView.setLayoutParams(params);
    }

    @Override
    public void getTestAnswerData(Activity activity,int paperId) {
        HashMap<String, String> map = new HashMap<>();
        map.put("token", Constants.getToken());
        map.put("tokenTime", Constants.getTime());
        map.put("paperId", String.valueOf(paperId));
        map.put("userId", String.valueOf(Constants.ID));
        setRequestData(courseCatalogInterface.getTestExamData(map), new OnResponseBodyListener() {
            @Override
            public void onRequestBodyListener(String body) {
                // The raw response body is handed on unparsed, together with the paper id.
                AnswerActivity.startActivity(activity,paperId,null,body);
            }
        });
    }
}
