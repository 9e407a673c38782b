/*
 * Loads one page of comments for a course or other target. It shows a loading dialog, posts the
 * token, user id, target id, page and type as form fields, and passes the Gson-parsed reply to the
 * view's onResponse.
 */
package mireto.mireto.fragment.course.coursecomments;

import java.util.HashMap;

import mireto.mireto.api.ConfigurationApi;
import mireto.mireto.entity.CourseCommentsEntity;
import mireto.mireto.http.RetrofitManager;
import mireto.mireto.mvp.BasePresenterImpl;
import mireto.mireto.utils.Constants;
import mireto.mireto.utils.DialogUtil;

public class CourseCommentsPresenter extends BasePresenterImpl<CourseCommentsContract.View> implements CourseCommentsContract.Presenter {

    private ConfigurationApi courseCommentsInterface;

    @Override
    public void first() {
        courseCommentsInterface = RetrofitManager.getInstance().create();
    }

    @Override
    public void getNetData(String childCourseId, String page,int type) {
        // The dialog is shown for every page request, including refreshes and load-more.
        DialogUtil.showLoadingDialog(mView.getContext());
        HashMap<String, String> map = new HashMap<>();
        map.put("token", Constants.getToken());
        map.put("tokenTime", Constants.getTime());
        map.put("otherId", childCourseId);
        // Page size is fixed at 10; the fragment takes the page count from the reply rather than
        // assuming it.
        map.put("pageSize", String.valueOf(10));
        map.put("currentPage", page);
        map.put("userId", Constants.ID+"");
        map.put("type", type+"");
        setRequestData(courseCommentsInterface.getCourseCommentData(map), false, new OnResponseBodyListener() {
            @Override
            public void onRequestBodyListener(String body) {
                CourseCommentsEntity entity = gson.fromJson(body, CourseCommentsEntity.class);
                mView.onResponse(entity);
            }
        });
    }
}
