/*
 * Builds API requests for one test paper and hands each response either to the view or to the
 * answer screen. first must run before any request method, since they all call through
 * configurationApi. Each request goes through setRequestData, whose listener receives the response
 * body as a JSON string. getNetData and baoming parse that string with gson into an entity for
 * mView, while getTestDetailsData passes the raw string on to AnswerActivity.
 */
package mireto.mireto.test.activity.testdetails;

import android.app.Activity;
import android.text.TextUtils;

import java.util.HashMap;

import mireto.mireto.api.ConfigurationApi;
import mireto.mireto.entity.BaoMingEntity;
import mireto.mireto.http.RetrofitManager;
import mireto.mireto.mvp.BasePresenterImpl;
import mireto.mireto.test.activity.answer.AnswerActivity;
import mireto.mireto.test.entity.TestDetailsEntity;
import mireto.mireto.utils.Constants;

/**
 * configurationApi is set only in first. Until first has run, every request method would call
 * through a null field.
 */
public class TestDetailsPresenter extends BasePresenterImpl<TestDetailsContract.View> implements TestDetailsContract.Presenter {
    private ConfigurationApi configurationApi;

    @Override
    public void first() {
        configurationApi = RetrofitManager.getInstance().create();
    }

    @Override
    public void getNetData(int testId) {
        // Every value is sent as a string map entry; for example, paperId 12 becomes "12".
        HashMap<String, String> map = new HashMap<>();
        map.put("token", Constants.getToken());
        map.put("tokenTime", Constants.getTime());
        map.put("paperId", testId+"");
        map.put("userId",Constants.ID+"");
        setRequestData(configurationApi.getTestDetailsData(map), new OnResponseBodyListener() {
            @Override
            public void onRequestBodyListener(String body) {
                TestDetailsEntity entity = gson.fromJson(body, TestDetailsEntity.class);
                mView.showData(entity);
            }

        });
    }

    @Override
    public void baoming(int testId) {
        // This call takes the same values as separate arguments instead of a map.
        setRequestData(configurationApi.getTestDetailsBaoming(String.valueOf(testId),Constants.ID, Constants.getToken(), Constants.getTime()), new OnResponseBodyListener() {
            @Override
            public void onRequestBodyListener(String body) {
                BaoMingEntity entity = gson.fromJson(body, BaoMingEntity.class);
                mView.showBaoMingMessage(entity);
            }
        });
    }

    @Override
    public void getTestDetailsData(final Activity activity, final int paperId, final String type) {

        HashMap<String, String> map = new HashMap<String, String>();
        map.put("token", Constants.getToken());
        map.put("tokenTime", Constants.getTime());
        map.put("paperId", String.valueOf(paperId));
        map.put("userId", String.valueOf(Constants.ID));

        // A non-empty type selects the timed exam endpoint and is forwarded to AnswerActivity. A
        // null or empty type selects the plain exam data and forwards null, so AnswerActivity
        // never receives an empty string.
        if(!TextUtils.isEmpty(type)){

            setRequestData(configurationApi.getTestExamTimedData(map), new OnResponseBodyListener() {
                @Override
                public void onRequestBodyListener(String body) {
                    AnswerActivity.startActivity(activity, paperId, type, body);
                }
            });
        }else{
            setRequestData(configurationApi.getTestExamData(map), new OnResponseBodyListener() {
                @Override
                public void onRequestBodyListener(String body) {
                    AnswerActivity.startActivity(activity, paperId, null, body);
                }
            });
        }
    }
}
