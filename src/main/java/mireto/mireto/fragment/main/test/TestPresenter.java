/*
 * Presenter for the exam tab. Each request method builds a parameter map and hands the Retrofit
 * observable to the inherited setRequestData. The reply text is parsed and routed to a view
 * callback: testInfoResponse, testListInfoResponse or onError. Paper details are the exception and
 * go unparsed to TestDetailsActivity. first() must run before any request, because it creates the
 * configurationApi they all use. The subject chooser saves the choice to SPCacheUtils before
 * notifying the view. Results arrive on the main thread and stop reaching the listeners once
 * detachView has run.
 */
package mireto.mireto.fragment.main.test;

import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;
import android.support.v7.app.AlertDialog;

import java.util.HashMap;
import java.util.List;

import mireto.mireto.api.ConfigurationApi;
import mireto.mireto.http.RetrofitManager;
import mireto.mireto.mvp.BasePresenterImpl;
import mireto.mireto.test.activity.testdetails.TestDetailsActivity;
import mireto.mireto.test.entity.TestFragmentEntity;
import mireto.mireto.utils.Constants;
import mireto.mireto.utils.SPCacheUtils;

/**
 * 考试页：考试数据、资讯列表、科目选择、试卷详情
 */
public class TestPresenter extends BasePresenterImpl<TestContract.View> implements TestContract.Presenter {
    /**
     * Null until first() runs, and every request method dereferences it, so an earlier call throws
     * NullPointerException.
     */
    private ConfigurationApi configurationApi;

    @Override
    public void first() {
        // The proxy is bound to the Retrofit instance built for the base URL at this moment, so a
        // later change of main_url needs first() to run again.
        configurationApi = RetrofitManager.getInstance().create();
    }

    /**
     * 可能在后台线程调用（EventBus ASYNC），所以不显示加载框，结果在主线程回调
     */
    @Override
    public void getNetTestInfo(String subjectId, Context context) {
        // token, tokenTime and userId identify the user, and subjectId selects which subject's
        // exam data comes back.
        HashMap<String, String> map = new HashMap<>();
        map.put("token", Constants.getToken());
        map.put("tokenTime", Constants.getTime());
        map.put("userId", String.valueOf(Constants.ID));
        map.put("subjectId", subjectId);
        setRequestData(configurationApi.getTestFragmentData(map), false, new OnResponseBodyListener() {
            @Override
            public void onRequestBodyListener(String body) {
                // On success the whole entity goes to the view; on failure only the server message
                // reaches onError.
                TestFragmentEntity entity = gson.fromJson(body, TestFragmentEntity.class);
                if (entity.isSuccess()) {
                    mView.testInfoResponse(entity);
                } else {
                    mView.onError(entity.getMessage());
                }
            }
        });
    }

    @Override
    public void getNetTestListInfo(String subjectId, Context context) {
        // Unlike getNetTestInfo, this request sends no token or userId, and it always asks for
        // page 1 with 10 articles.
        HashMap<String, String> map = new HashMap<>();
        map.put("subjectId", subjectId);
        map.put("currentPage", "1");
        map.put("pageSize", "10");
        setRequestData(configurationApi.getArticleListData(map), false, new OnResponseBodyListener() {
            @Override
            public void onRequestBodyListener(String body) {
                // The article list reply is parsed into the same TestFragmentEntity type as the
                // exam data.
                TestFragmentEntity entity = gson.fromJson(body, TestFragmentEntity.class);
                if (entity.isSuccess()) {
                    mView.testListInfoResponse(entity);
                } else {
                    mView.onError(entity.getMessage());
                }
            }
        });
    }

    /**
     * 选择科目：记住所选科目，之后进入考试页不再弹出
     */
    @Override
    public void testDialog(final Context context, final List<TestFragmentEntity.EntityBean.ExamSubjectListBean> examSubjectList) {
        // For a null or empty list no dialog appears, nothing is stored and the view gets no
        // callback.
        if (examSubjectList == null || examSubjectList.isEmpty()) {
            return;
        }
        // Dialog rows keep list order, so the clicked index which maps straight back to
        // examSubjectList.
        String[] names = new String[examSubjectList.size()];
        for (int i = 0; i < names.length; i++) {
            names[i] = examSubjectList.get(i).getSubjectName();
        }
        new AlertDialog.Builder(context)
                .setTitle("选择考试科目")
                .setItems(names, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        String subjectId = String.valueOf(examSubjectList.get(which).getSubjectId());
                        String subjectName = examSubjectList.get(which).getSubjectName();
                        // The preferences are written before testDialogCallBack, so they already
                        // hold the new subject while that callback runs.
                        SPCacheUtils.putString(context, "subjectid", subjectId);
                        SPCacheUtils.putString(context, "subjectName", subjectName);
                        SPCacheUtils.putBoolean(context, "test_qiehuan", true);
                        SPCacheUtils.putBoolean(context, "test_qiehuan_no_one", true);
                        mView.testDialogCallBack(subjectId, subjectName);
                    }
                })
                .show();
    }

    @Override
    public void getTestDetailsData(final Activity activity, final int mTestID) {
        // Sends the same token fields as getNetTestInfo, with paperId naming the paper.
        HashMap<String, String> map = new HashMap<>();
        map.put("token", Constants.getToken());
        map.put("tokenTime", Constants.getTime());
        map.put("paperId", String.valueOf(mTestID));
        map.put("userId", String.valueOf(Constants.ID));
        // Uses the two-argument overload, so a loading dialog shows when this is called on the
        // main thread with an attached view.
        setRequestData(configurationApi.getTestDetailsData(map), new OnResponseBodyListener() {
            @Override
            public void onRequestBodyListener(String body) {
                // The raw response text is passed on unparsed, together with the paper id.
                TestDetailsActivity.startActivity(activity, mTestID, body);
            }
        });
    }
}
