/*
 * Shows two lists from one TestDetailsEntity.EntityBean: a horizontal row filled from its user
 * list, and a vertical list of recommended papers in which a tapped item opens that paper's
 * details screen. initView inflates and binds the views. initData fills both lists, and first
 * restores the entity from the "entity" argument when the field is null. A tap requests the
 * paper's details while a loading dialog is shown. Success starts TestDetailsActivity with the
 * response as a JSON string, a false success shows the server's message, and a request error shows
 * a fixed retry toast.
 */
package mireto.mireto.test.activity.testdetails.fragment;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.google.gson.Gson;

import java.util.HashMap;
import java.util.List;

import mireto.mireto.R;
import mireto.mireto.base.BaseFragment;
import mireto.mireto.course96k.ToastUtil;
import mireto.mireto.http.RetrofitManager;
import mireto.mireto.test.activity.testdetails.TestDetailsActivity;
import mireto.mireto.test.adapter.NewTestRecommendedAdapter;
import mireto.mireto.test.adapter.NewTestRecyclerViewLatestAdapter;
import mireto.mireto.test.entity.TestDetailsEntity;
import mireto.mireto.utils.Constants;
import mireto.mireto.utils.DialogUtil;

import org.json.JSONException;
import org.json.JSONObject;

import rx.Observer;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class TestDetilThreeFragment extends BaseFragment {

    RecyclerView m_recy;
    RecyclerView m_recy_class;
    /**
     * Set by the constructor, or rebuilt in initData after the fragment is recreated.
     */
    private TestDetailsEntity.EntityBean entity;
    Unbinder unbinder;
    TextView m_bar;
    /**
     * entity stays null here, and initData reads it back from the "entity" argument.
     */
    public TestDetilThreeFragment() {
    }

    /**
     * initData reads the user list and recommend list from entity without checks, so entity and
     * its recommend list must not be null. The entity is also kept in the arguments for a
     * recreated fragment.
     */
    public TestDetilThreeFragment(TestDetailsEntity.EntityBean entity) {

        // Storing the entity as Gson JSON in the arguments is what lets initData rebuild it when
        // the field is null.
        this.entity=entity;
        setArguments(new Bundle());
        getArguments().putString("entity", new Gson().toJson(entity));
    }

    @Override
    public View initView() {

        // The binding made here fills m_recy, m_recy_class and m_bar, all of which initData uses,
        // so this must run first.
        View view = View.inflate(mContext, R.layout.fragment_test_detil_three, null);
        unbinder = ButterKnife.bind(this,view);
        return view;
    }

    @Override
    public void initData() {
        super.initData();
        // A fragment the system recreated reads its entity back from the arguments.
        if (entity == null) {
            entity = new Gson().fromJson(getArguments().getString("entity"), TestDetailsEntity.EntityBean.class);
        }
        LinearLayoutManager layoutManager = new LinearLayoutManager(getActivity());
        // Only the user row is horizontal; the recommend list below gets a default vertical
        // manager.
        layoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
        m_recy_class.setLayoutManager(layoutManager);

        NewTestRecyclerViewLatestAdapter  latestAdapter=new NewTestRecyclerViewLatestAdapter ();
        m_recy_class.setAdapter(latestAdapter);
        // The user row takes entity's user list as its data and has no click handler.
        latestAdapter.setNewData(entity.getUserList());
        //推荐试卷

        m_recy.setLayoutManager(new LinearLayoutManager(getActivity()));
        NewTestRecommendedAdapter adapter = new NewTestRecommendedAdapter();
        m_recy.setAdapter(adapter);

        List<TestDetailsEntity.EntityBean.RecommendPaperListBean> recommendPaperList = entity.getRecommendPaperList();
        // m_bar becomes visible only for a non-empty recommend list; nothing here hides it again.
        if (recommendPaperList.size()>0){
            m_bar.setVisibility(View.VISIBLE);
        }
        adapter.setNewData(recommendPaperList);
        adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                TestDetailsEntity.EntityBean.RecommendPaperListBean item = (TestDetailsEntity.EntityBean.RecommendPaperListBean) adapter.getItem(position);
                openTestDetails(item.getId());
            }
        });


    }

    /**
     * Releases the bindings that initView created.
     */
    @Override
    public void onDestroyView() {
        super.onDestroyView();
        unbinder.unbind();
    }
    /**
     * Sends the same four string map entries as the detail request: token, tokenTime, paperId and
     * userId. For example, paperId 7 is sent as "7".
     */
    private void openTestDetails(int paperId) {
        HashMap<String, String> map = new HashMap<String, String>();
        map.put("token", Constants.getToken());
        map.put("tokenTime", Constants.getTime());
        map.put("paperId",paperId+"");
        map.put("userId",Constants.ID+"");
        DialogUtil.showLoadingDialog(mContext);
        // The call runs on the io scheduler and its callbacks on the main thread, so the dialog
        // and the activity start are handled on the UI thread.
        RetrofitManager.getInstance().create().getTestDetailsData(map)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<Object>() {
                    @Override
                    public void onCompleted() {}
                    // A request error closes the dialog and shows a fixed retry toast; onCompleted
                    // is ignored.
                    @Override
                    public void onError(Throwable e) {DialogUtil.cancelLoadingDialog(); ToastUtil.showShort("网络开小差了，请重试一下！");}
                    @Override
                    public void onNext(Object o) {
                        DialogUtil.cancelLoadingDialog();
                        // Gson turns the response object back into JSON so JSONObject can read
                        // success, and TestDetailsActivity receives that same string.
                        String s = new Gson().toJson(o);
                        try {
                            JSONObject jsonObject = new JSONObject(s);
                            boolean success = jsonObject.getBoolean("success");
                            // If success is true, the paper's details open. If it is false, the
                            // server's message is toasted. A missing key throws JSONException,
                            // which is only printed.
                            if(success){

                                TestDetailsActivity.startActivity(getActivity(), paperId, s);
                            }else{
                                ToastUtil.showShort(jsonObject.getString("message"));
                            }
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                    }
                });
    }



}
