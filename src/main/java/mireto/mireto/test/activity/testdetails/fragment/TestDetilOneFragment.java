/*
 * Shows a paper's info text and a vertical list of recommended papers from one
 * TestDetailsEntity.EntityBean, and opens the details screen of a tapped recommendation. initView
 * inflates the layout and binds the views. initData then fills them, and first restores the entity
 * from the arguments when the field is null. A tap fetches that paper's details while a loading
 * dialog is shown; on success it starts TestDetailsActivity with the whole response as a JSON
 * string. onDestroyView releases the view bindings.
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
import mireto.mireto.test.entity.TestDetailsEntity;
import mireto.mireto.utils.Constants;
import mireto.mireto.utils.DialogUtil;

import org.json.JSONException;
import org.json.JSONObject;

import rx.Observer;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class TestDetilOneFragment extends BaseFragment {
    TextView m_title;
    RecyclerView m_recy;
    /**
     * Set by the constructor, or restored from the "entity" argument in initData.
     */
    private TestDetailsEntity.EntityBean entity;
    /**
     * Assigned in initView and released in onDestroyView.
     */
    Unbinder unbinder;
    TextView m_bar;

    /**
     * Used when the system recreates the fragment. entity then stays null until initData rebuilds
     * it from the arguments.
     */
    public TestDetilOneFragment() {
    }

    /**
     * initData reads entity, its queryPaper and its recommend list without checks, so none of them
     * may be null. The entity is also kept in the arguments for a recreated fragment.
     */
    public TestDetilOneFragment(TestDetailsEntity.EntityBean entity) {
        this.entity=entity;
        setArguments(new Bundle());
        getArguments().putString("entity", new Gson().toJson(entity));
    }

    @Override
    public View initView() {

        // The layout is inflated with no parent. ButterKnife.bind fills m_title, m_recy and m_bar,
        // which initData reads, so initView must run before initData.
        View view = View.inflate(mContext, R.layout.fragment_test_detil_one, null);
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
        m_title.setText(entity.getQueryPaper().getInfo());
        m_recy.setLayoutManager(new LinearLayoutManager(getActivity()));
        NewTestRecommendedAdapter adapter = new NewTestRecommendedAdapter();
        m_recy.setAdapter(adapter);

        List<TestDetailsEntity.EntityBean.RecommendPaperListBean> recommendPaperList = entity.getRecommendPaperList();
        // With an empty list m_bar keeps its current visibility and the adapter gets no items;
        // nothing here ever hides m_bar.
        if (recommendPaperList.size()>0){
            m_bar.setVisibility(View.VISIBLE);
        }
        adapter.setNewData(recommendPaperList);
        adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // The item at the tapped position is cast to RecommendPaperListBean, the element
                // type of the list passed to setNewData.
                TestDetailsEntity.EntityBean.RecommendPaperListBean item = (TestDetailsEntity.EntityBean.RecommendPaperListBean) adapter.getItem(position);
                openTestDetails(item.getId());
            }
        });

    }
    /**
     * The request runs on the io scheduler and its callbacks run on the main thread, so closing
     * the dialog and starting the activity both happen on the UI thread.
     */
    private void openTestDetails(int paperId) {

        HashMap<String, String> map = new HashMap<String, String>();
        map.put("token", Constants.getToken());
        map.put("tokenTime", Constants.getTime());
        map.put("paperId",paperId+"");
        map.put("userId",Constants.ID+"");

        // onError and onNext both cancel this dialog; onCompleted does nothing.
        DialogUtil.showLoadingDialog(mContext);

        RetrofitManager.getInstance().create().getTestDetailsData(map)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<Object>() {
                    @Override
                    public void onCompleted() {}

                    @Override
                    public void onError(Throwable e) {DialogUtil.cancelLoadingDialog();}

                    @Override
                    public void onNext(Object o) {
                        DialogUtil.cancelLoadingDialog();
                        // The parsed response is serialized back to JSON so that org.json can read
                        // success and message. The same string s is what TestDetailsActivity
                        // receives.
                        String s = new Gson().toJson(o);
                        try {
                            JSONObject jsonObject = new JSONObject(s);
                            boolean success = jsonObject.getBoolean("success");
                            // If success is false, the server's message is shown as a toast
                            // instead of opening the screen. A missing success or message key
                            // throws JSONException, which is only printed.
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
    @Override
    public void onDestroyView() {
        super.onDestroyView();
        unbinder.unbind();
    }

}
