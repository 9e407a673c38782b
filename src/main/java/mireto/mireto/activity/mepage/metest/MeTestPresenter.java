/*
 * Builds the signed requests for a page of the user's exam list and for one exam's details. Each
 * request goes through the base class's setRequestData with a listener that receives the raw
 * response body as a string. The list body is parsed into TestListEntity and handed to the view;
 * the details body is passed unparsed, with the paper id, to TestDetailsActivity. first() must run
 * before either request.
 */
package mireto.mireto.activity.mepage.metest;

import android.app.Activity;

import java.util.HashMap;

import mireto.mireto.api.ConfigurationApi;
import mireto.mireto.http.RetrofitManager;
import mireto.mireto.mvp.BasePresenterImpl;
import mireto.mireto.test.activity.testdetails.TestDetailsActivity;
import mireto.mireto.test.entity.TestListEntity;
import mireto.mireto.utils.Constants;

public class MeTestPresenter extends BasePresenterImpl<MeTestContract.View>
        implements MeTestContract.Presenter {
    /**
     * Null until first() runs; both request methods use it.
     */
    private ConfigurationApi meTestInterface;


    @Override
    public void first() {
        // Creates the ConfigurationApi instance that serves both the list and the details
        // endpoints.
        meTestInterface = RetrofitManager.getInstance().create();
    }

    @Override
    public void getTestData(Activity activity, String pageSize, String currentPage) {
        HashMap<String, String> map = new HashMap<>();
        map.put("token", Constants.getToken());
        map.put("tokenTime", Constants.getTime());
        map.put("userId", String.valueOf(Constants.ID));
        map.put("pageSize", pageSize);
        map.put("currentPage", currentPage);

        setRequestData(meTestInterface.getQueryTestListData(map), new OnResponseBodyListener() {
            @Override
            public void onRequestBodyListener(String data) {
                // Uses the base class's gson instance to parse the body before handing it to the
                // view.
                mView.onResponse(gson.fromJson(data, TestListEntity.class));
            }
        });
    }

    @Override
    public void getTestDetailsData(Activity activity, int id) {
        HashMap<String, String> map = new HashMap();
        map.put("token", Constants.getToken());
        map.put("tokenTime", Constants.getTime());
        // The exam is identified by paperId; the user is identified by userId together with the
        // token pair.
        map.put("paperId", "" + id);
        map.put("userId", "" + Constants.ID);

        setRequestData(meTestInterface.getTestDetailsData(map), new OnResponseBodyListener() {
            @Override
            public void onRequestBodyListener(String data) {
                // The activity passed in is the context used for startActivity, and the details
                // screen receives the body as text along with the id.
                TestDetailsActivity.startActivity(activity,id,data);
            }
        });
    }

}
