/*
 * Shows a test-details entity as two lists: recommended papers on top and the entity's own papers
 * below. The entity comes from the constructor or, after the system recreates the fragment, from
 * the JSON kept in the arguments. initData fills both RecyclerViews from it, using views that
 * initView binds, so initView must run first. Tapping a recommended paper fetches that paper's
 * details over the network and opens TestDetailsActivity with the raw JSON. Tapping one of the
 * entity's own papers passes a login and access check, and then contentItemListener starts one of
 * three activities chosen by the paper's sell type.
 */
package mireto.mireto.test.activity.testdetails.fragment;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.google.gson.Gson;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import mireto.mireto.R;
import mireto.mireto.base.BaseFragment;
import mireto.mireto.course96k.ToastUtil;
import mireto.mireto.http.RetrofitManager;
import mireto.mireto.test.activity.answer.AnswerActivity;
import mireto.mireto.test.activity.passthrough.PassThroughActivity;
import mireto.mireto.test.activity.practise.PractiseActivity;
import mireto.mireto.test.activity.testdetails.TestDetailsActivity;
import mireto.mireto.test.adapter.NewTestContentAdapter;
import mireto.mireto.test.adapter.NewTestRecommendedAdapter;
import mireto.mireto.test.entity.TestDetailsEntity;
import mireto.mireto.utils.Constants;
import mireto.mireto.utils.DialogUtil;
import mireto.mireto.utils.Utils;

import org.json.JSONException;
import org.json.JSONObject;

import rx.Observer;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class TestDetilTwoFragment extends BaseFragment {
    RecyclerView m_recy;
    Unbinder unbinder;
    TextView m_bar;
    RecyclerView m_recy_class;
    private TestDetailsEntity.EntityBean entity;
    /**
     * One Intent object is shared by every launch from contentItemListener; each tap sets its
     * target class and puts its branch's extras onto this same instance.
     */
    private Intent intent =new  Intent();
    /**
     * The framework calls this when it recreates the fragment; entity then stays null until
     * initData restores it.
     */
    public TestDetilTwoFragment() {
    }

    /**
     * The entity is also kept in the arguments, so a fragment the system recreates with the
     * no-argument constructor reads it back in initData.
     */
    @SuppressLint("ValidFragment")
    public TestDetilTwoFragment(TestDetailsEntity.EntityBean entity){
        this.entity=entity;
        setArguments(new Bundle());
        getArguments().putString("entity", new Gson().toJson(entity));
    }
    @Override
    public View initView() {
        // Inflated without a parent; ButterKnife.bind then fills m_recy, m_recy_class and m_bar by
        // view id, and the returned Unbinder can clear them later.
        View view = View.inflate(mContext, R.layout.fragment_test_detil_two, null);
        unbinder = ButterKnife.bind(this, view);
        return view;
    }

    @Override
    public void initData() {

        super.initData();
        // A fragment the system recreated reads its entity back from the arguments.
        if (entity == null) {
            entity = new Gson().fromJson(getArguments().getString("entity"), TestDetailsEntity.EntityBean.class);
        }
        m_recy.setLayoutManager(new LinearLayoutManager(getActivity()));
        NewTestRecommendedAdapter newTestRecommendedAdapter = new NewTestRecommendedAdapter();
        m_recy.setAdapter(newTestRecommendedAdapter);
        newTestRecommendedAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // The cast matches the list passed to setNewData below, which holds
                // RecommendPaperListBean items.
                TestDetailsEntity.EntityBean.RecommendPaperListBean recommendPaperListBean= (TestDetailsEntity.EntityBean.RecommendPaperListBean) adapter.getItem(position);
                openTestDetails(recommendPaperListBean.getId());
            }
        });
        List<TestDetailsEntity.EntityBean.RecommendPaperListBean> recommendPaperList = entity.getRecommendPaperList();
        // getRecommendPaperList must not return null. Nothing here hides m_bar, so with an empty
        // list it keeps the visibility the layout gives it.
        if(recommendPaperList.size()>0){
            m_bar.setVisibility(View.VISIBLE);
        }
        newTestRecommendedAdapter.setNewData(recommendPaperList);
        m_recy_class.setLayoutManager(new LinearLayoutManager(getActivity()));
        NewTestContentAdapter newTestContentAdapter = new NewTestContentAdapter();
        m_recy_class.setAdapter(newTestContentAdapter);
        List<TestDetailsEntity.EntityBean.PaperListBean> paperList = entity.getPaperList();

        newTestContentAdapter.setNewData(paperList);
        newTestContentAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                TestDetailsEntity.EntityBean.PaperListBean paperListBean = (TestDetailsEntity.EntityBean.PaperListBean) adapter.getItem(position);
                // There are two gates: Constants.ID must be positive, and then the entity must
                // report hasVip or isOk. Failing either gate shows a toast and opens nothing.
                if(Constants.ID > 0){
                    if(entity.isHasVip() || entity.isIsOk()){
                        contentItemListener(paperListBean.getSellType(), paperListBean);
                    }else {
                        Utils.setToast(getActivity(),"请购买套餐");
                    }
                }else {
                    Utils.setToast(getActivity(),"请登录查做题");
                }
            }
        });
    }

    /**
     * Picks the target by exact sellType match: "passThrough" opens PassThroughActivity and
     * "practiceQuestion" opens PractiseActivity, both with the key "id", and the latter also with
     * type "Practise". Any other value, null included, opens AnswerActivity with the key
     * "paperId".
     */
    public  void contentItemListener(String sellType, TestDetailsEntity.EntityBean.PaperListBean paperListBean) {
        Log.i("TAG","sellType==="+sellType);
        if(TextUtils.equals(sellType,"passThrough")){
            intent.setClass(getActivity(), PassThroughActivity.class);
            intent.putExtra("id",paperListBean.getId());

        }else if(TextUtils.equals(sellType,"practiceQuestion")){
            intent.setClass(getActivity(), PractiseActivity.class);
            intent.putExtra("id",paperListBean.getId());
            intent.putExtra("type", "Practise");
        }else {
            intent.setClass(getActivity(), AnswerActivity.class);
            intent.putExtra("paperId",paperListBean.getId());
        }
        // getActivity() must be non-null here, so the fragment has to be attached when the click
        // arrives.
        getActivity().startActivity(intent);

    }
    /**
     * Sends every field as a string, with paperId and Constants.ID turned into text by
     * concatenation. It shows a loading dialog, runs getTestDetailsData on the io scheduler and
     * delivers results on the main thread.
     */
    private void openTestDetails(int paperId) {
        Map<String, String> map = new HashMap<>();
        map.put("token", Constants.getToken());
        map.put("tokenTime", Constants.getTime());
        map.put("paperId", "" + paperId);
        map.put("userId", "" + Constants.ID);
        DialogUtil.showLoadingDialog(mContext);
        RetrofitManager.getInstance().create().getTestDetailsData(map)
                .subscribeOn(Schedulers.io())//开启子线程访问网络
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<Object>() {
                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable e) {
                        // onNext and onError both close the dialog; onCompleted does nothing.
                        DialogUtil.cancelLoadingDialog();
                        ToastUtil.showShort("网络开小差了，请重试一下！");
                    }

                    @Override
                    public void onNext(Object o) {
                        DialogUtil.cancelLoadingDialog();
                        // The response object is re-serialized with Gson so org.json can read its
                        // success flag. On success the same JSON string goes to
                        // TestDetailsActivity; otherwise its message is toasted. A response
                        // lacking success or message throws JSONException, which is only printed.
                        String json = new Gson().toJson(o);
                        try {
                            JSONObject jsonObject = new JSONObject(json);
                            boolean success = jsonObject.getBoolean("success");
                            if (success) {
                                TestDetailsActivity.startActivity(getActivity(), paperId, json);
                            } else {
                                String message = jsonObject.getString("message");
                                ToastUtil.showShort(message);
                            }
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                    }
                });
    }
}
