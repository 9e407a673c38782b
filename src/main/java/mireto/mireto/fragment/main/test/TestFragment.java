/*
 * Shows the exam home screen and keeps it in step with the selected subject. initData restores the
 * cached subject id and name and asks TestPresenter for exam info and the article list. The View
 * callbacks then fill the hot and new paper lists and the horizontal article strip. The subjectId
 * field goes with every request, while the cached flags test_qiehuan and test_qiehuan_no_one
 * decide whether an exam-info response opens the subject picker. EventBus handlers, registered in
 * initData and removed in onDestroyView, reset the subject or open the exam paper list.
 */
package mireto.mireto.fragment.main.test;

import android.app.ProgressDialog;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.google.gson.Gson;

import java.util.List;

import mireto.mireto.R;
import mireto.mireto.activity.MainActivity;
import mireto.mireto.activity.mepage.loginpage.LoginPageActivity;
import mireto.mireto.activity.mepage.memessage.MeMessageActivity;
import mireto.mireto.activity.search.SearchActivity;
import mireto.mireto.adapter.TestRecyclerViewAdapter;
import mireto.mireto.entity.SwitchEntity;
import mireto.mireto.mvp.MVPBaseFragment;
import mireto.mireto.test.adapter.LvTestHotAdapter;
import mireto.mireto.test.entity.TestFragmentEntity;
import mireto.mireto.test.fragment.infomationlist.InfomationListFragment;
import mireto.mireto.test.fragment.testlist.TestListFragment;
import mireto.mireto.utils.Constants;
import mireto.mireto.utils.EventBus.MessageEvent;
import mireto.mireto.utils.SPCacheUtils;
import mireto.mireto.utils.Utils;
import mireto.mireto.view.NoScrollListView;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class TestFragment extends MVPBaseFragment<TestContract.View, TestPresenter> implements TestContract.View {
    /**
     * View fields have package access so TestFragment_ViewBinding, in the same package, can assign
     * and later null them; they are unusable before binding and after unbind.
     */
    LinearLayout llTextQihuan;
    TextView tvTextQihuan;
    ImageView ivMainSearch;
    ImageView ivNews;
    ImageView ivExamination;
    ImageView ivTopicLibrary;
    ImageView ivTestPass;
    ImageView ivExaminationPackage;
    LinearLayout llTestHot;
    NoScrollListView lvTestHot;
    TextView tvTestAll;
    LinearLayout llAllTest;
    RecyclerView recyclerviewTest;
    LinearLayout llTestNew;
    NoScrollListView lvTestNew;
    TextView tvCenter;
    TextView tvPrompt;
    LinearLayout rlInformation;

    private ProgressDialog progressDialog;

    /**
     * Replaced by each testInfoResponse; the list click listeners read it at click time, matching
     * the adapters built from the same response.
     */
    private TestFragmentEntity.EntityBean entity;
    private String subjectId = "0";//默认的id是0,代表全部

    private String InformationCurrentPage = "1";
    private String InformationPageSize = "10";//每页几个记录
    private String InformationOrderby = "4";

    @Override
    public int getLayoutId() {
        return R.layout.test_fragment;
    }


    /**
     * Calls the presenter's first() before anything else. The isRegistered guard matters because
     * EventBus rejects registering the same subscriber twice if initData runs again.
     */
    @Override
    public void initData() {
        mPresenter.first();
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);//注册EventBus
        }
        // Window alpha 0.0 makes this dialog's window fully transparent.
        progressDialog = new ProgressDialog(getActivity());
        WindowManager.LayoutParams layoutParams = progressDialog.getWindow().getAttributes();
        layoutParams.alpha = 0.0f;
        progressDialog.getWindow().setAttributes(layoutParams);

        //----------利用Gson解析:swich_bean的值
        Gson gson = new Gson();
        // Only the exact value "ON" in the cached swich_bean JSON shows the pass-through entry;
        // any other value, null included, hides it with GONE.
        SwitchEntity.EntityBean switchBean = gson.fromJson(SPCacheUtils.getString(getActivity(), "swich_bean"), SwitchEntity.EntityBean.class);
        ivTestPass.setVisibility(TextUtils.equals(switchBean.getPassThrough(), "ON") ? View.VISIBLE : View.GONE);

        displayTitle();
        // Set on every init. testInfoResponse reads it, and tapping the subject switcher clears
        // it so the picker opens again.
        SPCacheUtils.putBoolean(getContext(), "test_qiehuan_no_one", true);
        // With no cached subjectid, only exam info is requested, and its response opens the picker
        // because the id is empty. With a cached id, both requests go out and the label shows the
        // cached name.
        String mSubjectid = SPCacheUtils.getString(getContext(), "subjectid");
        if (TextUtils.isEmpty(mSubjectid)) {
            getNetTestInfo();
        } else {
            String mSubjectName = SPCacheUtils.getString(getContext(), "subjectName");
            subjectId = mSubjectid;
            tvTextQihuan.setText(mSubjectName);
            getNetTestInfo();
            getNetTestListInfo();
        }
    }

    private void getNetTestListInfo() {
        mPresenter.getNetTestListInfo(subjectId, getContext());
    }


    /**
     * The type travels under the "sellType" argument key; callers pass examPaper,
     * practiceQuestion, passThrough, examPackage or examTimed.
     */
    private TestListFragment getTestListFragment(String type) {
        TestListFragment fragment = new TestListFragment();
        Bundle bundle = new Bundle();
        bundle.putString("sellType", type);
        fragment.setArguments(bundle);
        return fragment;
    }
    private void getNetTestInfo() {
        mPresenter.getNetTestInfo(subjectId, getContext());
    }


    /**
     * Shows the subject switcher with Utils.dp2px(10) left padding on its label, the centered
     * title text, and the message and search icons.
     */
    private void displayTitle() {
        llTextQihuan.setVisibility(View.VISIBLE);
        tvTextQihuan.setPadding(Utils.dp2px(10), 0, 0, 0);
        tvCenter.setVisibility(View.VISIBLE);
        tvCenter.setText("考试");
        ivNews.setVisibility(View.VISIBLE);
        ivMainSearch.setVisibility(View.VISIBLE);

    }


    @Override
    public void onError(String info) {

    }

    @Override
    public void testInfoResponse(TestFragmentEntity testFragmentEntity) {
        entity = testFragmentEntity.getEntity();
        List<TestFragmentEntity.EntityBean.ExamSubjectListBean> mtab = entity.getExamSubjectList();
        boolean isQiehuan = SPCacheUtils.getBoolean(getContext(), "test_qiehuan");
        boolean no_one = SPCacheUtils.getBoolean(getContext(), "test_qiehuan_no_one");
        String mSubjectid = SPCacheUtils.getString(getContext(), "subjectid");
        Log.i("TAG", "loadingData====的速度。。。。。。" + isQiehuan + ":" + no_one);
        // The picker opens unless all three hold: test_qiehuan is true, test_qiehuan_no_one is
        // true, and a subjectid is cached. Example: after initData with subjectid "5" cached and
        // test_qiehuan true, no picker opens. A tap on the switcher sets test_qiehuan_no_one to
        // false, so the next response opens it.
        if (!isQiehuan || !no_one || TextUtils.isEmpty(mSubjectid)) {
            mPresenter.testDialog(getContext(), mtab);
        }
        LvTestHotAdapter lvTestHotAdapter = new LvTestHotAdapter(getContext(), entity.getHotPaperList(), "lvTestHot");
        lvTestHot.setAdapter(lvTestHotAdapter);
        lvTestHot.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // The position indexes the hot list the adapter was built from. Constants.ID 0
                // opens the login page instead, and a paper id of 0 or less is ignored.
                int mTestID = entity.getHotPaperList().get(position).getId();
                if (Constants.ID == 0) {//未登陆
                    Intent intent = new Intent();
                    intent.setClass(getActivity(), LoginPageActivity.class);
                    startActivity(intent);
                } else if (mTestID > 0) {

                    mPresenter.getTestDetailsData(getActivity(), mTestID);
                }
            }
        });

        LvTestHotAdapter lvTestNewAdapter = new LvTestHotAdapter(getContext(), entity.getNewPaperList(), "lvTestNew");
        lvTestNew.setAdapter(lvTestNewAdapter);
        lvTestNew.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // Same handling as the hot list, but for the new-paper list.
                int mTestID = entity.getNewPaperList().get(position).getId();
                if (Constants.ID == 0) {//未登陆
                    Intent intent = new Intent();
                    intent.setClass(getContext(), LoginPageActivity.class);
                    startActivity(intent);
                } else if (mTestID > 0) {
                    mPresenter.getTestDetailsData(getActivity(), mTestID);
                }
            }
        });


        //----隐藏空布局LinearLayout
        llTestHot.setVisibility(lvTestHotAdapter.getCount() > 0 ? View.VISIBLE : View.GONE);
        // As with the hot section, an empty new-paper adapter hides its container: a count of 0
        // gives GONE, any positive count VISIBLE.
        llTestNew.setVisibility(lvTestNewAdapter.getCount() > 0 ? View.VISIBLE : View.GONE);


    }

    @Override
    public void testListInfoResponse(TestFragmentEntity testFragmentEntity) {
        // A null or empty list hides rlInformation and returns before any adapter is built, so the
        // earlier RecyclerView content stays but is invisible.
        List<TestFragmentEntity.EntityBean.ArticleListBean> entityList = testFragmentEntity.getEntity().getArticleList();
        boolean isNot = true;
        if (entityList != null && entityList.size() >= 1) {
            isNot = false;
        }
        rlInformation.setVisibility(isNot ? View.GONE : View.VISIBLE);
        if (isNot) {
            return;
        }

        TestRecyclerViewAdapter recyclerViewAdapter = new TestRecyclerViewAdapter(getContext(), entityList);
        // A new adapter and manager are set on every response; the horizontal orientation makes
        // articles scroll sideways.
        LinearLayoutManager manager = new LinearLayoutManager(getContext());
        manager.setOrientation(LinearLayoutManager.HORIZONTAL);//默认LinearLayoutManager.VERTICAL
        recyclerviewTest.setLayoutManager(manager);
        recyclerviewTest.setAdapter(recyclerViewAdapter);

    }

    @Override
    public void testDialogCallBack(String subject, String subjectName) {
        Log.i("TAG", "。。。。。。。。。。。。。。Subject=" + subject);
        subjectId = subject;
        tvTextQihuan.setText(subjectName);
        getNetTestInfo();
        getNetTestListInfo();

    }


    /**
     * Single handler for every bound clickable view, dispatched by view id. The intent created up
     * front is used only by the search and message branches.
     */
    public void onViewClicked(View view) {
        Intent intent = new Intent();
        switch (view.getId()) {
            case R.id.ll_text_qihuan:
                // Clearing this flag makes the next testInfoResponse open the subject picker.
                // Only the exam info is refetched here.
                SPCacheUtils.putBoolean(getContext(), "test_qiehuan_no_one", false);
                getNetTestInfo();

                break;
            case R.id.iv_examination:
                ((MainActivity) getActivity()).jumpToFragmentWithId(getTestListFragment("examPaper"));
                break;
            case R.id.iv_topic_libray:
                ((MainActivity) getActivity()).jumpToFragment(getTestListFragment("practiceQuestion"));
                break;
            case R.id.iv_test_pass:
                ((MainActivity) getActivity()).jumpToFragment(getTestListFragment("passThrough"));
                break;
            case R.id.iv_examination_package:
                ((MainActivity) getActivity()).jumpToFragment(getTestListFragment("examPackage"));
                break;
            case R.id.iv_examination_timeed:
                ((MainActivity) getActivity()).jumpToFragment(getTestListFragment("examTimed"));
                break;

            case R.id.ll_all_test:

                ((MainActivity) getActivity()).jumpToFragment(new InfomationListFragment());
                break;



            case R.id.iv_main_srarch:
                Log.i("TAG", "TestFragment点击搜索");
                intent.setClass(getContext(), SearchActivity.class);
                intent.putExtra("search","test");
                startActivity(intent);
                break;
            case R.id.iv_news:
                //--------点击消息
                Log.i("TAG", "TestFragment点击消息");
                // With Constants.ID 0, the message tap opens the login page. Otherwise it opens
                // messages, posts a MessageEvent over EventBus and hides the tvPrompt badge
                // locally.
                if (Constants.ID == 0) {//未登陆
                    intent.setClass(getContext(), LoginPageActivity.class);
                     getContext().startActivity(intent);
                } else {
                    intent.setClass(getContext(), MeMessageActivity.class);
                     getContext().startActivity(intent);
                    //去掉显示数字的红点
                    EventBus.getDefault().post(new MessageEvent("去除显示消息的个数", "HomeTitleNum"));
                    tvPrompt.setVisibility(View.GONE);
                }
                break;
        }
    }


    /**
     * Delivered on the main thread, like the clicks that also set the subject. Clearing
     * test_qiehuan makes the next response open the subject picker, with the subject reset to all.
     */
    @Subscribe(priority = 100, sticky = false, threadMode = ThreadMode.MAIN)
    public void eventBusTest(MessageEvent messageEvent) {
        // Only tvOneTest events act, and only exam info is refetched, not the article list.
        // Priority 100 runs this ahead of lower-priority main-thread subscribers.
        if (messageEvent.type.equals("tvOneTest")) {
            SPCacheUtils.putBoolean(getContext(), "test_qiehuan", false);
            subjectId = "0";//全部
            getNetTestInfo();
        }
    }


    @Subscribe(threadMode = ThreadMode.MAIN)
    public void eventBusR(MessageEvent messageEvent) {
        // Both subscribers receive every MessageEvent and filter on type; "r" opens the exam paper
        // list the same way the iv_examination tap does.
        if (messageEvent.type.equals("r")) {// R标识

            ((MainActivity) getActivity()).jumpToFragmentWithId(getTestListFragment("examPaper"));
        }

    }

    @Override
    public void onDestroyView() {
        // Pairs with the registration in initData, so no event reaches this fragment after its
        // view is gone and a later initData can register again.
        super.onDestroyView();
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
    }
}
