/*
 * Turns the free-list view's requests into HTTP calls through a ConfigurationApi obtained in
 * first(), which must run before either request method. getNetData sends the page number as a
 * string with the type and passes the raw response body to the view. getCourseDetailsData sends
 * the token, token time, course id and user id as a parameter map and opens CourseDetailsActivity
 * with the returned body.
 */
package mireto.mireto.fragment.main.home.free;

import android.app.Activity;

import java.util.HashMap;

import mireto.mireto.activity.coursedetails.CourseDetailsActivity;
import mireto.mireto.api.ConfigurationApi;
import mireto.mireto.http.RetrofitManager;
import mireto.mireto.mvp.BasePresenterImpl;
import mireto.mireto.utils.Constants;

/**
 * description:主页上免费数据接口-P层接口实现
 */

public class FreePresenter extends BasePresenterImpl<FreeContract.View> implements FreeContract.Presenter {
    private ConfigurationApi freeInterface;

    @Override
    public void first() {
        freeInterface = RetrofitManager.getInstance().create();
    }

    @Override
    public void getNetData(int currentPage, String type) {
        // Passes an extra false to setRequestData, whereas the course-details request uses the
        // two-argument form.
        setRequestData(freeInterface.getHomeNetData(String.valueOf(currentPage), type), false, new OnResponseBodyListener() {
            @Override
            public void onRequestBodyListener(String responseBody) {
                mView.getNetData(responseBody);
            }
        });
    }

    @Override
    public void getCourseDetailsData(final Activity activity, String courseId) {
        HashMap<String, String> map = new HashMap<>();
        map.put("token", Constants.getToken());
        map.put("tokenTime", Constants.getTime());
        map.put("courseId", courseId);
        map.put("userId", String.valueOf(Constants.ID));
        setRequestData(freeInterface.getCourseData(map), new OnResponseBodyListener() {
            @Override
            public void onRequestBodyListener(String responseBody) {
                CourseDetailsActivity.startCourseDetailsActivity(activity, responseBody);
            }
        });
    }
}
