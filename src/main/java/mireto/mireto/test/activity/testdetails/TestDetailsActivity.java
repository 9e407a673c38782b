/*
 * Shows the details of one paper and routes the user into buying, bargaining, enrolling or
 * answering it. The paper id and an optional JSON copy of its data arrive as intent extras. With
 * JSON the screen is filled at once; otherwise the presenter loads the data and calls showData.
 * showData stores entity and queryPaper, then initBottomButton turns purchase state, sale type,
 * attempt counts and the exam time window into button labels and enabled state, displayData fills
 * the header, and addBottom builds the tabbed pager. onViewClicked branches on the same fields and
 * on the main button's label, and EventBus events from payment, login or answering screens trigger
 * a reload.
 */
package mireto.mireto.test.activity.testdetails;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentStatePagerAdapter;
import android.support.v4.content.ContextCompat;
import android.support.v4.view.ViewPager;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.google.gson.Gson;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import butterknife.BindView;
import butterknife.OnClick;
import mireto.mireto.R;
import mireto.mireto.activity.buynowtwo.ExaminationBuyActivity;
import mireto.mireto.activity.extract.BargainInterface;
import mireto.mireto.activity.extract.ExtractCourseDetails;
import mireto.mireto.activity.mepage.loginpage.LoginPageActivity;
import mireto.mireto.activity.yingxiao.count_down_test.CountdownActivity;
import mireto.mireto.entity.BaoMingEntity;
import mireto.mireto.entity.BargainingEntity;
import mireto.mireto.entity.LikeEntity;
import mireto.mireto.mvp.MVPBaseActivity;
import mireto.mireto.test.activity.passthrough.PassThroughActivity;
import mireto.mireto.test.activity.practise.PractiseActivity;
import mireto.mireto.test.activity.practise_order.PractiseOrderActivity;
import mireto.mireto.test.activity.result.ResultActivity;
import mireto.mireto.test.activity.testdetails.fragment.TestDetilOneFragment;
import mireto.mireto.test.activity.testdetails.fragment.TestDetilThreeFragment;
import mireto.mireto.test.activity.testdetails.fragment.TestDetilTwoFragment;
import mireto.mireto.test.adapter.TestContentAdapter;
import mireto.mireto.test.entity.TestDetailsEntity;
import mireto.mireto.test.extract.TestExtractClass;
import mireto.mireto.test.utlis.TestUtlis;
import mireto.mireto.utils.Constants;
import mireto.mireto.utils.EventBus.MessageEvent;
import mireto.mireto.utils.GlobalUtils;
import mireto.mireto.utils.LogUtil;
import mireto.mireto.utils.SPCacheUtils;
import mireto.mireto.utils.ShareUtil;
import mireto.mireto.utils.Utils;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 模拟考试的详情页面
 */
public class TestDetailsActivity extends MVPBaseActivity<TestDetailsContract.View, TestDetailsPresenter>
        implements TestDetailsContract.View, BargainInterface {

    /**
     * Extra key for the int paper id. initData and onRestart read it with a default of 0 when it
     * is absent.
     */
    public static final String TEST_DETAILS_ID = "TEST_DETAILS_ID"; //传递id
    /**
     * Extra key for an optional JSON form of a TestDetailsEntity. When it is present and
     * non-empty, initData parses it instead of asking the presenter to load the paper.
     */
    public static final String TEST_DETAILS_DATA = "TEST_DETAILS_DATA"; //传递数据

    /**
     * Main action button. Its text also acts as state: the examTimed branch of onViewClicked picks
     * its action by comparing this text with the labels that initBottomButton and
     * showBaoMingMessage set.
     */
    @BindView(R.id.bt_test_buy)
    Button btTestBuy;
    /**
     * Opens the last result. initBottomButton shows it only when the entity reports a previous
     * record or a paper record, and hides it for passThrough, practiceQuestion and examTimed
     * papers.
     */
    @BindView(R.id.bt_test_last)
    Button btTestLast;
    /**
     * Shown by initBottomButton only for practiceQuestion papers; it starts a practice of a fixed
     * number of questions.
     */
    @BindView(R.id.bt_test_random)
    Button btTestRandom;
    @BindView(R.id.tv_test_price)
    TextView tvTestPrice;
    @BindView(R.id.test_title_content)
    TextView testTitleContent;
    @BindView(R.id.tv_examination_type)
    TextView tvExaminationType;
    @BindView(R.id.tv_examination_difficult)
    TextView tvExaminationDifficult;
    @BindView(R.id.tv_examination_number)
    TextView tvExaminationNumber;
    @BindView(R.id.tv_examination_timushu)
    TextView tvExaminationTimushu;
    @BindView(R.id.tv_examination_buy)
    TextView tvExaminationBuy;
    @BindView(R.id.tv_test_time)
    TextView tvTestTime;
    @BindView(R.id.tv_examination_time)
    TextView tvExaminationTime;
    @BindView(R.id.tv_examination_name)
    TextView tvExaminationName;
    @BindView(R.id.tab_layout)
    TabLayout tabLayout;
    /**
     * Holds the tabs built by addBottom; each reload sets a new adapter on it.
     */
    @BindView(R.id.m_vp)
    ViewPager m_vp;
    @BindView(R.id.iv_back)
    ImageView ivBack;
    @BindView(R.id.tv_center)
    TextView tvCenter;
    @BindView(R.id.ib_information_test)
    ImageView ibInformationTest;
    @BindView(R.id.iv_collection)
    ImageView ivCollection;
    @BindView(R.id.iv_share)
    ImageView ivShare;
    /**
     * Bargain price block, shown in place of tvTestPrice when the paper is unbought and the entity
     * carries a bargain activity.
     */
    @BindView(R.id.ll_bargaining)
    LinearLayout llBargaining;
    /**
     * Bargain original price, shown as a whole number because initBottomButton casts it to int.
     */
    @BindView(R.id.tv_original_price)
    TextView tvOriginalPrice;
    /**
     * Bargain floor price, also cast to int before display.
     */
    @BindView(R.id.tv_floor_price)
    TextView tvFloorPrice;


    private Intent getIntent;
    /**
     * Paper id from the intent. Every presenter reload uses it, and it is the suffix of the
     * per-paper attempt counter key in onViewClicked.
     */
    private int memberPaperId; //模拟考试 id
    /**
     * "0" or "1". Only onEventNextDoIt changes it; initBottomButton reads it so that a reload
     * keeps the resume label that the event set.
     */
    private String nextDoIt = "0"; //是否走继续做题
    private ProgressDialog progressDialog;
    /**
     * Cached by initBottomButton from the entity; a value above 0 means a previous result exists.
     */
    private int lastPaperRecord;
    private List<TestDetailsEntity.EntityBean.PaperListBean> paperList;
    private List<Fragment> fragments;
    private List<TestDetailsEntity.EntityBean.RecommendPaperListBean> recommendPaperList;
    private TestDetailsEntity.EntityBean.QueryPaperBean queryPaper;
    /**
     * Sale type of the loaded paper. The code checks examPaper, examTimed, passThrough,
     * practiceQuestion and examPackage. It is null until the first showData, so onResume does not
     * reload before then.
     */
    private String sellType;
    /**
     * When it equals byDay, validity is counted in days and the examTimed time-window logic in
     * both initBottomButton and onViewClicked is skipped.
     */
    String validityType;
    private String validityData;
    private boolean baoMingSuccess;
    private TestContentAdapter testContentAdapter;
    private TestExtractClass testExtractClass;
    private List<String> testStringName;
    /**
     * Together with lastTagIndex, gates refreshContent2NavigationFlag: a tab is selected only
     * while this is true and the index differs from the last one selected.
     */
    private boolean tagFlag = false;
    private int lastTagIndex = 0;
    /**
     * Starts as true, meaning not a favourite, until showData sets it from isIsFavorites.
     */
    private boolean isCollection = true;

    /**
     * Server payload for the paper. It is null until showData runs, which is why the buy and share
     * clicks check it first.
     */
    private TestDetailsEntity.EntityBean entity;
    /**
     * Set to BARGAINING by initBottomButton when the paper is unbought and has a bargain activity.
     * The buy click then opens the bargaining dialog instead of the purchase screen.
     */
    private String BARGAININGSTATE = "";
    private String SETSHARE = "false";
    /**
     * Working copy of the per-paper click counter that onViewClicked keeps in SPCacheUtils.
     */
    private int doNumber = 0;
    private String string = "";

    //测试
    private TestDetailsEntity testDetailsEntity;
    /**
     * Opens the bargaining dialogs with this activity as the BargainInterface callback.
     * successBargaining, cancelDialog and buyFunction receive its results.
     */
    private ExtractCourseDetails extractCourseDetails;
    /**
     * Created just before the bargaining dialog opens; exitProgressDialog dismisses it when the
     * bargain finishes or is cancelled.
     */
    private ProgressDialog progressBar;

    /**
     * Entry point for other screens: it packs the paper id and the optional JSON into one Bundle.
     * Passing null or an empty string for data makes initData load the paper through the
     * presenter.
     */
    public static void startActivity(Activity activity, int id, String data) {
        Intent intent = new Intent(activity, TestDetailsActivity.class);
        Bundle bundle = new Bundle();
        bundle.putString(TEST_DETAILS_DATA, data);
        bundle.putInt(TEST_DETAILS_ID, id);
        intent.putExtras(bundle);
        activity.startActivity(intent);
    }

    /**
     * Sets up the title bar, reads the extras and registers with EventBus before any data arrives,
     * so events posted by screens opened from here are received.
     */
    @Override
    protected void initData() {
        mPresenter.first();
        ivBack.setVisibility(View.VISIBLE);
        tvCenter.setVisibility(View.VISIBLE);
        tvCenter.setText("考试详情");
        ivShare.setVisibility(View.VISIBLE);
        ivCollection.setVisibility(View.VISIBLE);

        // A missing id extra becomes 0, and that 0 is then passed to every presenter call.
        getIntent = getIntent();
        memberPaperId = getIntent.getIntExtra(TEST_DETAILS_ID, 0);
        // The JSON path fills the screen without a network request; the JSON must parse into the
        // same structure the presenter delivers.
        String stringExtra = getIntent.getStringExtra(TEST_DETAILS_DATA);

        extractCourseDetails = new ExtractCourseDetails();
        testExtractClass = new TestExtractClass();
        // Must be balanced by the unregister in onDestroy, or EventBus would keep delivering to
        // this activity after it is gone.
        EventBus.getDefault().register(this);
        //刷新数据
        if (!TextUtils.isEmpty(stringExtra)) {
            // Any exception from parsing or from showData is caught and dropped. In that case no
            // network load is started, because the else branch is not taken.
            try {
                Gson gson = new Gson();
                TestDetailsEntity testDetailsEntity = gson.fromJson(stringExtra, TestDetailsEntity.class);
                showData(testDetailsEntity);
            } catch (Exception e) {
            }
        } else {
            //获取数据
            mPresenter.getNetData(memberPaperId);
        }
    }


    /**
     * Re-reads the id and recreates both helper objects, but only when the string field is
     * non-empty.
     */
    @Override
    protected void onRestart() {
        super.onRestart();
        if (!string.equals("")) {
            getIntent = getIntent();
            memberPaperId = getIntent.getIntExtra(TEST_DETAILS_ID, 0);
            extractCourseDetails = new ExtractCourseDetails();
            testExtractClass = new TestExtractClass();
        }
    }

    /**
     * Only examTimed papers reload each time the screen returns to the foreground, because their
     * button label depends on the current time against start, end and delay times. Other types
     * keep the data from the last load.
     */
    @Override
    protected void onResume() {
        super.onResume();
        //如果是限时的刷新
        if(TextUtils.equals(sellType, "examTimed")){
            mPresenter.getNetData(memberPaperId);
        }
    }

    /**
     * 支付、登录或继续做题后刷新数据
     */
    @Subscribe(priority = 100, sticky = false, threadMode = ThreadMode.ASYNC)
    public void onEventMainThread(MessageEvent event) {
        // Runs on a background thread under ThreadMode.ASYNC. Each of the three event types only
        // asks the presenter to reload, which ends in showData rebuilding the screen. Every posted
        // MessageEvent reaches both this method and onEventNextDoIt.
        if (TextUtils.equals(event.type, "payzf") || TextUtils.equals(event.type, "Login")) {
            mPresenter.getNetData(memberPaperId);
        } else if (TextUtils.equals(event.type, "next_do_it")) {//继续做题
            mPresenter.getNetData(memberPaperId);
        }
    }

    /**
     * 继续做题
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventNextDoIt(MessageEvent event) {
        // Only examPaper papers react. The label is changed at once and nextDoIt keeps the choice,
        // so a later showData rebuilds the same label; message values other than 0 and 1 are
        // ignored.
        if (TextUtils.equals(sellType, "examPaper")) {
            if (event.message.equals("0")) {
                nextDoIt = "0";
                btTestBuy.setText("立即做题");
            } else if (event.message.equals("1")) {
                nextDoIt = "1";
                btTestBuy.setText("继续做题");
            }
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(LikeEntity entity) {
        // LikeEntity events without the again flag are ignored.
        if (entity.isAgain()) {
            /**
             * 再做一次
             */
            Intent intent = new Intent();
            // The id is sent as a String here and to PractiseOrderActivity below, but as an int to
            // PassThroughActivity, CountdownActivity and PractiseActivity.
            intent.putExtra("id", memberPaperId + "");
            intent.putExtra("type", "Practise");
            intent.putExtra("again", 1);//1为再做一次
            intent.setClass(this, PractiseOrderActivity.class);
            startActivity(intent);
        }
    }


    /**
     * Every action except the advisory and back buttons first checks Constants.ID, and a value of
     * 0 sends the user to LoginPageActivity instead.
     */
    @SuppressLint("NonConstantResourceId")
    @OnClick({R.id.bt_test_buy, R.id.bt_test_last, R.id.bt_test_random, R.id.ib_information_test, R.id.iv_back, R.id.iv_collection, R.id.iv_share})
    public void onViewClicked(View view) {
        // A single Intent is shared by the switch; each branch sets its own target class and
        // extras.
        Intent intent = new Intent();
        switch (view.getId()) {
            case R.id.bt_test_buy: //购买和开始做题
                // Constants.ID of 0 means no logged-in user, so the buy button opens the login
                // screen.
                if (Constants.ID == 0) {
                    intent.setClass(this, LoginPageActivity.class);
                    startActivity(intent);
                } else {
                    // A click before showData has run does nothing at all, not even the attempt
                    // counting below.
                    if (entity == null) return;
                    /**
                     * 取消购买再次点击
                     */
                    if (entity.isIsOk() == false) {
                        /**
                         * 判断是否能砍价
                         */
                        if (BARGAININGSTATE.equals("BARGAINING")) {
                            // With no bargain publish record the user starts a bargain on the
                            // activity id; with one they continue it under the publish id. In both
                            // cases the progress dialog is shown first, and successBargaining or
                            // cancelDialog close it.
                            if (entity.getBargainActivityDto() != null) {
                                progressBar = new ProgressDialog(this);
                                Utils.showProgressDialog(progressBar);
                                if (entity.getBargainPublishDto() == null) {
                                    int id = entity.getBargainActivityDto().getId();
                                    extractCourseDetails.bargainingDialog("firstBargaining", this, id, entity.getBargainActivityDto());
                                } else {
                                    if (entity.getBargainPublishDto() != null) {
                                        int id = entity.getBargainPublishDto().getId();
                                        extractCourseDetails.bargainingDialog("bargaining", this, id, entity.getBargainActivityDto());
                                    }
                                }
                            }
                        } else {
                            //正常的购买走向
                            buyFunction(0, 0.0);
                        }
                    } else {
                        // Current time in epoch milliseconds, captured before branching; only the
                        // delay check of the examTimed branch uses it.
                        long time = new Date().getTime();
                        if (TextUtils.equals(sellType, "passThrough")) {
                            //闯关
                            if (queryPaper.getQstCount() > 0) {
                                // Pass-through mode receives the paper id as an int.
                                intent.setClass(this, PassThroughActivity.class);
                                intent.putExtra("id", memberPaperId);
                                startActivity(intent);
                            } else {
                                Toast.makeText(this, "该试卷没有试题", Toast.LENGTH_SHORT).show();
                            }

                        } else if (TextUtils.equals(sellType, "examPackage")) {
                            //试题套餐
                            paperList = entity.getPaperList();
                            // A package opens its first paper through a fresh TestContentAdapter,
                            // so the list must not be empty. The early return also skips the
                            // attempt counting below.
                            testContentAdapter = new TestContentAdapter(this, paperList);
                            testContentAdapter.contentItemListener(paperList.get(0).getSellType(), 0);
                            return;

                        } else if (TextUtils.equals(sellType, "practiceQuestion")) {
                            //是练习题
                            if (queryPaper.getQstCount() > 0) {
                                // Ordered practice of the whole paper;
                                // onEventMainThread(LikeEntity) reuses the same target with again
                                // set to 1.
                                intent.setClass(this, PractiseOrderActivity.class);
                                intent.putExtra("id", memberPaperId + "");
                                intent.putExtra("type", "Practise");
                                startActivity(intent);
                            } else {
                                Toast.makeText(this, "该试卷没有试题", Toast.LENGTH_SHORT).show();
                            }
                        } else if (TextUtils.equals(sellType, "examPaper")) {
                            //模拟考试
                            if (queryPaper.getQstCount() > 0) {
                                // The null third argument marks an ordinary mock exam; the
                                // examTimed branch passes "timed" to the same presenter call.
                                mPresenter.getTestDetailsData(this, memberPaperId, null);
                            } else {
                                Toast.makeText(this, "该试卷没有试题", Toast.LENGTH_SHORT).show();
                            }

                        } else if (TextUtils.equals(sellType, "examTimed")) {
                            //限时考试
                            if (queryPaper.getQstCount() > 0) {
                                // The examTimed action depends on the button text alone, so these
                                // strings must match exactly the labels that initBottomButton and
                                // showBaoMingMessage write.
                                if (btTestBuy.getText().toString().equals("立即做题")) { //做题

                                    // With byDay validity none of the time checks below run, and a
                                    // click on 立即做题 then only reaches the attempt counter.
                                    boolean byDay = TextUtils.equals(validityType, "byDay");
                                    String start_time = queryPaper.getStartExamTime();
                                    String end_time = queryPaper.getEndExamTime();

                                    // The start and end strings are converted with
                                    // Utils.dateTimeMsLong and compared with the millisecond clock
                                    // value from Date.
                                    long mStartTime = Utils.dateTimeMsLong(start_time);
                                    long mEndTime = Utils.dateTimeMsLong(end_time);

                                    // delayTime is multiplied by 60,000 below, so it counts
                                    // minutes. Example: a delay of 15 with a 10:00 start gives a
                                    // limit of 10:00 plus 900,000 ms, which is 10:15.
                                    double delayTime = queryPaper.getDelayTime();
                                    //获取当前时间
                                    long mData = new Date().getTime();
                                    //屏幕弹出处理的方法
                                    if (!byDay) {

                                        // Before the start time, enrolled users who press 立即做题 go
                                        // to a countdown screen that receives the paper name,
                                        // address, start and end times, record count and cached
                                        // user details.
                                        if (mStartTime >= mData) {//未开始
                                            String address = queryPaper.getAddress();
                                            intent.setClass(this, CountdownActivity.class);
                                            intent.putExtra("time", start_time);
                                            intent.putExtra("name", queryPaper.getName());
                                            intent.putExtra("number", entity.getDoPaperRecordNum());//还能做的次数
                                            intent.putExtra("address", address);
                                            intent.putExtra("endExamTime",end_time);
                                            intent.putExtra("id", memberPaperId);
                                            // User name and avatar come from the SPCacheUtils
                                            // cache, not from the loaded entity.
                                            String userName = SPCacheUtils.getString(this, "userName");
                                            String userImage = SPCacheUtils.getString(this, "userImage");
                                            intent.putExtra("userName", userName);
                                            intent.putExtra("userImg", userImage);
                                            startActivity(intent);
                                        } else if (mData < mEndTime && entity.isEnroll()) {//做题中-直接做题
                                            mPresenter.getTestDetailsData(this, memberPaperId, "timed");
                                        } else if (time < (mStartTime + (delayTime * 1000.00 * 60.00)) && entity.isEnroll()) {
                                            mPresenter.getTestDetailsData(this, memberPaperId, "timed");
                                        }
                                    }

                                } else if (btTestBuy.getText().toString().equals("查看结果")) {
                                    // Login is checked again here even though the outer branch
                                    // already required it.
                                    if (Constants.ID == 0) {
                                        intent.setClass(this, LoginPageActivity.class);
                                        startActivity(intent);
                                    } else {
                                        // A record id of 0 means no finished attempt, so the user
                                        // gets a toast and the early return skips the attempt
                                        // counter.
                                        if (entity.getLastPaperRecord() == 0) {
                                            Log.i("TAG", "结果，数据为空");
                                            Toast.makeText(this, "没有考试结果", Toast.LENGTH_SHORT).show();
                                            return;
                                        }
                                        //查看试卷结果
                                        intent.setClass(this, ResultActivity.class);
                                        // The result screen receives the record id as a String,
                                        // the same as the bt_test_last branch.
                                        intent.putExtra("paperId", String.valueOf(entity.getLastPaperRecord()));
                                        startActivity(intent);
                                    }
                                } else if (btTestBuy.getText().toString().equals("立即报名")) {
                                    //直接去报名
                                    mPresenter.baoming(memberPaperId);

                                }
                            } else {
                                Toast.makeText(this, "该试卷没有试题", Toast.LENGTH_SHORT).show();
                            }
                        }
                    }

                    //记录做题次数：按试卷计数，超过试卷的可做次数(0为不限)即锁定
                    doNumber = SPCacheUtils.getInt(this, "TestDoNumber" + memberPaperId, 0);
                    // Uses a per-paper key, so the count survives restarts. It increments after
                    // every branch above that did not return early, purchase and bargaining clicks
                    // included. Example: with getJoinFrequency 3, the fourth counted click stores
                    // 4, 3 < 4 holds, and the button is greyed and disabled. With a frequency of 0
                    // the second condition fails, so this check never locks the button.
                    doNumber++;
                    SPCacheUtils.putInt(this, "TestDoNumber" + memberPaperId, doNumber);
                    if (entity.getJoinFrequency() < doNumber && entity.getJoinFrequency() != 0) {// <
                        btTestBuy.setBackground(ContextCompat.getDrawable(this, R.drawable.bt_reset_hui));
                        btTestBuy.setEnabled(false);
                        btTestBuy.setText("可做次数已满");
                    }
                }

                break;

            // Opens the result of the last attempt using the record id from the entity.
            case R.id.bt_test_last: //上次结果
                if (Constants.ID == 0) {
                    intent.setClass(this, LoginPageActivity.class);
                    startActivity(intent);
                } else {
                    if (String.valueOf(entity.getLastPaperRecord()) == null) {
                        Log.i("TAG", "上次结果，数据为空");
                        return;
                    }
                    Log.i("TAG", "上次结果，数据为空=" + String.valueOf(entity.getLastPaperRecord()));
                    // Unlike the examTimed 查看结果 path, this branch does not check for a record id
                    // of 0 before opening the result screen.
                    intent.setClass(this, ResultActivity.class);
                    intent.putExtra("paperId", String.valueOf(entity.getLastPaperRecord()));
                    startActivity(intent);
                }
                break;
            // Random practice asks PractiseActivity for a fixed 30 questions from this paper.
            case R.id.bt_test_random: //随机做题
                if (Constants.ID == 0) {
                    intent.setClass(this, LoginPageActivity.class);
                    startActivity(intent);
                } else {
                    //进入做题
                    intent.setClass(this, PractiseActivity.class);
                    intent.putExtra("questionsNum", 30);
                    intent.putExtra("id", memberPaperId);
                    intent.putExtra("type", "Practise");
                    startActivity(intent);
                }
                break;
            // Opens advisory through GlobalUtils without a login check.
            case R.id.ib_information_test:
                GlobalUtils.startAdvisory(this);
                break;
            case R.id.iv_back:
                finish();
                break;
            // Favourite toggling needs a logged-in user and a loaded queryPaper; TestExtractClass
            // sends the request and updates the icon.
            case R.id.iv_collection:
                if (Constants.ID == 0) {
                    intent.setClass(this, LoginPageActivity.class);
                    startActivity(intent);
                } else if (queryPaper != null) {
                    // isCollection true means the paper is not yet a favourite. The flag flips
                    // before the request is sent and matches the value showData derives from
                    // isIsFavorites. Nothing happens before the paper has loaded.
                    if (isCollection) {
                        isCollection = false;
                        //收藏
                        testExtractClass.testCollection(this, queryPaper.getId(), ivCollection);
                    } else {
                        isCollection = true;
                        //取消收藏
                        testExtractClass.testNoCollection(this, queryPaper.getId(), ivCollection);
                    }
                }
                break;
            case R.id.iv_share:
                // Shares the paper using its name as both title and content, its share URL and an
                // empty logo URL.
                if (Constants.ID == 0) {
                    intent.setClass(this, LoginPageActivity.class);
                    startActivity(intent);
                } else if (entity != null) {
                    //分享
                    ShareUtil.getShareInstance(this)
                            .setTitle(entity.getQueryPaper().getName())
                            .setContent(entity.getQueryPaper().getName())
                            .setUrl(entity.getQueryPaper().getShareUrl())
                            .setLogoUrl("")
                            .build();
                }
                break;
        }
    }


    /**
     * Receives the presenter's result or the parsed intent JSON. Each call rebuilds labels, header
     * and tabs from scratch, so repeated reloads replace the previous state rather than add to it.
     */
    @Override
    public void showData(TestDetailsEntity data) {
        /**
         * 解读数据
         */
        entity = data.getEntity();
        // Both fields must be set before initBottomButton runs, because that method reads the
        // queryPaper field instead of its own local copy.
        queryPaper = entity.getQueryPaper();
        recommendPaperList = entity.getRecommendPaperList();
        // addBottom runs last because it reads the sellType that the two calls before it set.
        initBottomButton();
        displayData();
        addBottom(entity);
        // Keeps isCollection and the icon in step with the server, so the next tap on the
        // favourite icon sends the opposite request.
        if (entity.isIsFavorites()) {
            isCollection = false;
            ivCollection.setImageResource(R.drawable.collect_click);
        } else {
            isCollection = true;
            if (ivCollection != null) {
                ivCollection.setImageResource(R.drawable.collect);
            }
        }
    }

    /**
     * On success the label becomes 立即做题, which makes the next click enter the examTimed
     * time-window logic instead of enrolling again. On failure the server's message is shown and
     * the label stays.
     */
    @Override
    public void showBaoMingMessage(BaoMingEntity data) {
        baoMingSuccess = data.isSuccess();
        if (data.isSuccess()) {
            btTestBuy.setText("立即做题");
        } else {
            Toast.makeText(this, data.getMessage(), Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * Decides the price text, the visibility of the last-result and random buttons, and the main
     * button's label and enabled state. It handles not logged in, unbought, and bought or VIP,
     * then branches on sale type. It only ever disables the button; nothing in it enables the
     * button again.
     */
    private void initBottomButton() {
        // isIsOk and isHasVip together decide access: either one being true counts as owned.
        boolean isSuccess = entity.isIsOk();
        boolean isVipSuccess = entity.isHasVip();
        // A non-null paper record leads the examPaper and fallback branches to show the
        // last-result button.
        TestDetailsEntity.EntityBean.PaperRecordBean paperRecordDto = entity.getPaperRecord();

        TestDetailsEntity.EntityBean.QueryPaperBean queryPaper = entity.getQueryPaper();
        // The label logic reads the field queryPaper, which showData has already set from this
        // entity. sellType and validityType are set here as well, because displayData, which also
        // sets them, runs after this method.
        sellType = this.queryPaper.getSellType();
        validityType = this.queryPaper.getValidityType();
        // Without a login only a toast appears, and the button keeps the label it already had.
        if (Constants.ID <= 0) {
            Utils.setToast(this, "请登录做题");
        } else {
            // Neither bought nor covered by VIP: offer bargaining if the entity has a bargain
            // activity, otherwise a plain purchase.
            if (!isSuccess && !isVipSuccess) {//没买

                // The bargain price block replaces the normal price, and BARGAININGSTATE routes
                // the next buy click to the bargaining dialog.
                if (entity.getBargainActivityDto() != null) {
                    /**
                     * 判断是否能砍价
                     */
                    BARGAININGSTATE = "BARGAINING";
                    llBargaining.setVisibility(View.VISIBLE);
                    tvTestPrice.setVisibility(View.GONE);

                    /**
                     * 已有砍价发起记录时显示查看砍价，否则显示我要砍价
                     */
                    if (entity.getBargainPublishDto() != null) {
                        // An existing publish record means a bargain is already running, matching
                        // the bargaining branch of onViewClicked.
                        btTestBuy.setText("查看砍价");
                    } else {
                        btTestBuy.setText("我要砍价");
                    }

                    // The int cast drops the fraction: an original price of 99.9 is shown as 99.
                    tvOriginalPrice.setText(String.valueOf((int) entity.getBargainActivityDto().getOriginalPrice()));
                    tvFloorPrice.setText(String.valueOf((int) entity.getBargainActivityDto().getLowPrice()));
                    tvTestPrice.setText("¥ " + entity.getQueryPaper().getSellingPrice());
                } else {//原始购买的状态
                    tvTestPrice.setVisibility(View.VISIBLE);
                    llBargaining.setVisibility(View.GONE);
                    tvTestPrice.setText("¥ " + queryPaper.getSellingPrice());
                    btTestBuy.setText("立即购买");
                }
            } else {
                tvTestPrice.setVisibility(View.VISIBLE);
                // An exact price of 0.0 is checked first, so a free paper shows 免费 even for a VIP
                // user; VIP free only appears for priced papers.
                if (0.0 == queryPaper.getSellingPrice()) {
                    tvTestPrice.setTextColor(ContextCompat.getColor(this, R.color.color_09));
                    tvTestPrice.setText("免费");
                } else if (isVipSuccess) {
                    tvTestPrice.setTextColor(ContextCompat.getColor(this, R.color.color_53));
                    tvTestPrice.setText("VIP免费");
                } else {
                    tvTestPrice.setText("¥" + String.valueOf(queryPaper.getSellingPrice()));
                }

                // Pass-through papers never show the last-result button.
                if (TextUtils.equals(sellType, "passThrough")) {
                    //不显示上次结果
                    btTestLast.setVisibility(View.GONE);
                } else {
                    // A record id of 0 or less hides the button, and practiceQuestion hides it
                    // even when a record exists.
                    lastPaperRecord = entity.getLastPaperRecord();
                    if (lastPaperRecord > 0) {
                        //如果是练习题的话
                        if (TextUtils.equals(entity.getQueryPaper().getSellType(), "practiceQuestion")) {
                            //非考试-隐藏按键
                            btTestLast.setVisibility(View.GONE);
                        } else {
                            //显示按键
                            btTestLast.setVisibility(View.VISIBLE);
                        }
                    } else {
                        //隐藏按键
                        btTestLast.setVisibility(View.GONE);
                    }
                }


                // examPaper first sets the label from nextDoIt and then applies the attempt limit,
                // which can replace it with a disabled 可做次数已满. The paper record only decides
                // whether the last-result button appears, because both record cases set the same
                // text.
                if (TextUtils.equals(sellType, "examPaper")) {


                    // The server's button title is shown whenever the user is not resuming an
                    // unfinished paper.
                    String button = entity.getQueryPaper().getButtonTitle();
                    int JoinFrequency = entity.getJoinFrequency();
                    int DoPaperRecordNum = entity.getDoPaperRecordNum();
                    // nextDoIt of 1 means an unfinished attempt exists, so the label offers to
                    // continue instead of the server title.
                    if (TextUtils.equals(nextDoIt, "1")) {
                        //为非结束做题
                        if (paperRecordDto == null) {
                            //试卷没做完
                            btTestBuy.setText("继续做题");
                        } else { //试卷做完
                            //显示上次结果
                            btTestLast.setVisibility(View.VISIBLE);
                            //购买按钮显示《继续做题》
                            btTestBuy.setText("继续做题");
                        }
                    } else {
                        //为结束做题
                        if (paperRecordDto == null) {
                            //试卷没做完
                            btTestBuy.setText(button);
                        } else { //试卷做完
                            //显示上次结果
                            btTestLast.setVisibility(View.VISIBLE);
                            //购买按钮显示按钮标题
                            btTestBuy.setText(button);
                        }
                    }

                    /**
                     * 考试次数 JoinFrequency=0无线次 ； >0多少次
                     */
                    //设置是否可以再次做题是排在设置继续做题上面的
                    if (JoinFrequency > 0) {
                        // Example: with a limit of 2, two or more recorded attempts lock the
                        // button, while 1 keeps the labels set above.
                        if (JoinFrequency == DoPaperRecordNum) {
                            //模拟考试-是否已满的处理方式
                            btTestBuy.setBackground(ContextCompat.getDrawable(this, R.drawable.bt_reset_hui));
                            btTestBuy.setEnabled(false);
                            btTestBuy.setText("可做次数已满");
                        } else if (DoPaperRecordNum > JoinFrequency) {//已做次数超过限制
                            btTestBuy.setBackground(ContextCompat.getDrawable(this, R.drawable.bt_reset_hui));
                            btTestBuy.setEnabled(false);
                            btTestBuy.setText("可做次数已满");
                        } else {
                            // Below the limit the same nextDoIt labels are applied again.
                            if (TextUtils.equals(nextDoIt, "1")) {
                                //为非结束做题
                                if (paperRecordDto == null) {
                                    //试卷没做完
                                    btTestBuy.setText("继续做题");
                                } else { //试卷做完
                                    //显示上次结果
                                    btTestLast.setVisibility(View.VISIBLE);
                                    //购买按钮显示《继续做题》
                                    btTestBuy.setText("继续做题");
                                }
                            } else {
                                //为结束做题
                                if (paperRecordDto == null) {
                                    //试卷没做完
                                    btTestBuy.setText(button);
                                } else { //试卷做完
                                    //显示上次结果
                                    btTestLast.setVisibility(View.VISIBLE);
                                    //购买按钮显示按钮标题
                                    btTestBuy.setText(button);
                                }
                            }
                        }
                    } else {
                        // A frequency of 0 or less means no limit, so only the nextDoIt labels
                        // apply.
                        if (TextUtils.equals(nextDoIt, "1")) {
                            //为非结束做题
                            if (paperRecordDto == null) {
                                //试卷没做完
                                btTestBuy.setText("继续做题");
                            } else { //试卷做完
                                //显示上次结果
                                btTestLast.setVisibility(View.VISIBLE);
                                //购买按钮显示《继续做题》
                                btTestBuy.setText("继续做题");
                            }
                        } else {
                            //为结束做题
                            if (paperRecordDto == null) {
                                //试卷没做完
                                btTestBuy.setText(button);
                            } else { //试卷做完
                                //显示上次结果
                                btTestLast.setVisibility(View.VISIBLE);
                                //购买按钮显示按钮标题
                                btTestBuy.setText(button);
                            }
                        }
                    }

                } else if (TextUtils.equals(sellType, "passThrough")) {
                    // Pass-through and practice papers get fixed labels, and practice also shows
                    // the random practice button.
                    btTestBuy.setText("立即闯关");
                } else if (TextUtils.equals(sellType, "practiceQuestion")) {
                    // The random button is made visible only here.
                    btTestRandom.setVisibility(View.VISIBLE);
                    btTestBuy.setText("顺序做题");
                } else if (TextUtils.equals(sellType, "examTimed")) {
                    // Timed exams: the label depends on remaining attempts, enrolment and where
                    // the current time falls around the start, the start plus delay and the end.
                    Log.e("TAG", "开始做题的数据类型=:" + sellType);

                    // Same time values as the click handler, so both agree on which window the
                    // current moment is in.
                    boolean byDay = TextUtils.equals(validityType, "byDay");
                    String start_time = queryPaper.getStartExamTime();
                    String end_time = queryPaper.getEndExamTime();

                    long mStartTime = Utils.dateTimeMsLong(start_time);
                    long mEndTime = Utils.dateTimeMsLong(end_time);
                    double delayTime = queryPaper.getDelayTime();
                    //获取当前时间
                    long mData = new Date().getTime();

                    // A remaining count of 0 locks the button whatever the time.
                    int remainderDoPaperRecordNum = entity.getRemainderDoPaperRecordNum();
                    if (remainderDoPaperRecordNum == 0) {
                        //模拟考试-是否已满的处理方式
                        btTestBuy.setBackground(ContextCompat.getDrawable(this, R.drawable.bt_reset_hui));
                        btTestBuy.setEnabled(false);
                        btTestBuy.setText("可做次数已满");
                    } else {
                        // With byDay validity the time window is skipped and the label keeps its
                        // previous text.
                        if (!byDay) {
                            //屏幕弹出处理的方法,说明：先判断截至日期，然后再判断开始抽取
                            if (mStartTime >= mData) {//未开始
                                //判断是否已经报名,还没开始，立即报名
                                if (entity.isEnroll()) {
                                    // Before the start, an enrolled user sees 立即做题, which the
                                    // click handler sends to the countdown screen.
                                    btTestBuy.setText("立即做题");
                                } else {
                                    // Before the start, an unenrolled user is offered enrolment,
                                    // and the click handler calls the presenter's baoming for that
                                    // label.
                                    btTestBuy.setText("立即报名");
                                }
                            } else if (mData < mEndTime && entity.isEnroll()) {//做题中
                                // TimeSlot exams accept entry at any time up to the end.
                                if (queryPaper.getTimeType().equals("TimeSlot")) {
                                    btTestBuy.setText("立即做题");
                                } else {
                                    // Other timed exams close entry after start plus delay.
                                    // Example: start 9:00 with delay 10: at 9:05 the label is
                                    // 立即做题, while at 9:12 the button is disabled with 正在考试.
                                    if (mData > (mStartTime+(delayTime*1000.00*60.00))) {//如果当前时间大于开始时间加上允许延迟的时间
                                        //模拟考试-是否已满的处理方式
                                        btTestBuy.setBackground(ContextCompat.getDrawable(this, R.drawable.bt_reset_hui));
                                        btTestBuy.setEnabled(false);
                                        btTestBuy.setText("正在考试");
                                    } else {
                                        btTestBuy.setText("立即做题");
                                    }
                                }
                            } else if (mData > mEndTime && entity.isEnroll()) {//已结束-查看结果
                                btTestBuy.setText("查看结果");
                            }else if(mData < (mStartTime+(delayTime*1000.00*60.00)) && entity.isEnroll()){
                                btTestBuy.setText("立即做题");
                            }else if(mData > (mStartTime+(delayTime*1000.00*60.00)) && entity.isEnroll()){
                                //模拟考试-是否已满的处理方式
                                btTestBuy.setBackground(ContextCompat.getDrawable(this, R.drawable.bt_reset_hui));
                                btTestBuy.setEnabled(false);
                                btTestBuy.setText("正在考试");
                            }else {
                                //模拟考试-是否已满的处理方式
                                btTestBuy.setBackground(ContextCompat.getDrawable(this, R.drawable.bt_reset_hui));
                                btTestBuy.setEnabled(false);
                                btTestBuy.setText("正在考试");
                            }
                        }
                    }
                    // Timed exams always hide the last-result button; their result is reached
                    // through the 查看结果 label.
                    btTestLast.setVisibility(View.GONE);

                }else {
                    // Every other sale type, such as examPackage, uses the server's button title
                    // and shows last result only when a paper record exists.
                    String button = entity.getQueryPaper().getButtonTitle();
                    //为结束做题
                    if (paperRecordDto == null) {
                        //试卷没做完
                        btTestLast.setVisibility(View.GONE);
                    } else { //试卷做完
                        //显示上次结果
                        btTestLast.setVisibility(View.VISIBLE);
                    }
                    // A null or empty server title falls back to 立即做题.
                    if (button == null || button.isEmpty()) {
                        btTestBuy.setText("立即做题");
                    } else {
                        btTestBuy.setText(button);
                    }
                }
            }
        }
    }

    /**
     * 添加头部
     */
    private void displayData() {
        // Sets sellType again from the same queryPaper, so it matches what initBottomButton set.
        sellType = queryPaper.getSellType();
        tvExaminationType.setText(TestUtlis.sellTypeName(sellType));

        // Unknown or null levels leave the difficulty text empty.
        String level = queryPaper.getLevel();
        String levelName = "";
        if (TextUtils.equals(level, "simple")) {
            levelName = "简单";
        } else if (TextUtils.equals(level, "commonly")) {
            levelName = "中等";
        } else if (TextUtils.equals(level, "difficulty")) {
            levelName = "困难";
        }

        tvExaminationDifficult.setText(levelName);

        // validityData is a day count for byDay and is shown as-is as a deadline otherwise.
        validityType = queryPaper.getValidityType();
        validityData = queryPaper.getValidityData();
        if (TextUtils.equals(validityType, "byDay")) {
            tvTestTime.setText("总天数");
            tvExaminationTime.setText("共" + validityData + "天");
        } else {
            tvTestTime.setText("截止日期");
            tvExaminationTime.setText(validityData);
        }

        // Shows the buyer count from getVirtualSell, followed by 人.
        tvExaminationBuy.setText(queryPaper.getVirtualSell() + "人");

        // Only examPaper and examTimed show the paper's join frequency, with 0 meaning unlimited.
        // Note that onViewClicked reads the frequency from the entity, not from queryPaper.
        if (TextUtils.equals(sellType, "examPaper")) {
            int JoinFrequency = queryPaper.getJoinFrequency();
            if (JoinFrequency == 0) {
                tvExaminationNumber.setText("无限次");
            } else {
                tvExaminationNumber.setText(JoinFrequency + "次");
            }
        } else if(TextUtils.equals(sellType, "examTimed")){
            int JoinFrequency = queryPaper.getJoinFrequency();
            if (JoinFrequency == 0) {
                tvExaminationNumber.setText("无限次");
            } else {
                tvExaminationNumber.setText(JoinFrequency + "次");
            }
        } else {
            // Every other sale type always shows unlimited attempts.
            tvExaminationNumber.setText("无限次");
        }

        // Question count of the paper; the click handler refuses to start papers where this is 0.
        tvExaminationTimushu.setText(queryPaper.getQstCount() + "题");
        tvExaminationName.setText(queryPaper.getSubjectName());
        testTitleContent.setText(queryPaper.getName());
    }

    /**
     * 设置页码
     */
    private void addBottom(TestDetailsEntity.EntityBean data) {
        // Drops the titles from the previous load so that each reload starts with fresh title and
        // fragment lists.
        if (testStringName != null) {
            testStringName.clear();
            testStringName = null;
            Log.e("TAG", "=testStringName为空=");
        }
        // The two lists stay parallel: index i of the titles names index i of the fragments.
        testStringName = new ArrayList<>();
        fragments = new ArrayList<>();
        //必须存在简介介绍。
        testStringName.add("介绍");
        // The intro tab is always first. Example: an examPackage paper gets three tabs (intro,
        // contents, latest classmates), and every other type gets two.
        fragments.add(new TestDetilOneFragment(data));
        //判断是否显示试题套餐
        if (TextUtils.equals(sellType, "examPackage")) {
            // The contents tab exists only for packages, which is why sellType must be set before
            // this method runs.
            testStringName.add("包含内容");
            fragments.add(new TestDetilTwoFragment(data));
        }

        // 最新同学
        testStringName.add("最新同学");
        // The latest-classmates tab is always last.
        fragments.add(new TestDetilThreeFragment(data));

        //设置页码
        m_vp.setAdapter(new FragmentStatePagerAdapter(getSupportFragmentManager()) {
            // Pages come from the fragments field, so replacing that list without setting a new
            // adapter would desynchronise the pager.
            @NonNull
            @Override
            public Fragment getItem(int position) {
                return fragments.get(position);
            }

            @Override
            public int getCount() {
                return fragments.size();
            }

            @Override
            public void destroyItem(@NonNull ViewGroup container, int position, @NonNull Object object) {
                // Delegates to the default state-saving removal.
                super.destroyItem(container, position, object);
            }

            @Nullable
            @Override
            public CharSequence getPageTitle(int position) {
                // Titles come from the parallel list at the same index.
                return testStringName.get(position);
            }
        });
        // Applies GlobalUtils' indicator styling with the values 30 and 30 before the tabs are
        // linked.
        GlobalUtils.setIndicator(tabLayout, 30, 30);
        tabLayout.setTabMode(TabLayout.MODE_FIXED);
        // Linking after the adapter is set makes TabLayout create one tab per page, titled from
        // getPageTitle.
        tabLayout.setupWithViewPager(m_vp);
    }

    /**
     * 手动改编tab_layout
     *
     * @param index
     */
    private void refreshContent2NavigationFlag(int index) {
        // Selects a tab programmatically and records it, so repeated calls with the same index do
        // nothing.
        LogUtil.e("currentTagIndex===" + index + "  tagFlag==" + tagFlag);
        // Both conditions must hold: the index must differ from the last one selected and tagFlag
        // must be true.
        if (lastTagIndex != index && tagFlag) {
            tabLayout.setScrollPosition(index, 0, true);
            tabLayout.getTabAt(index).select();
            lastTagIndex = index;
        }
    }

    /**
     * Presenter callback; it passes the progressDialog field to Utils.showProgressDialog.
     */
    @Override
    public void showProgressDialog() {
        Utils.showProgressDialog(progressDialog);
    }

    /**
     * Closes the dialog created before the bargaining dialog; successBargaining and cancelDialog
     * both call it.
     */
    @Override
    public void exitProgressDialog() {
        Utils.exitProgressDialog(progressBar);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_test_details;
    }

    /**
     * Unregistering first stops EventBus from delivering to this activity once it is being
     * destroyed.
     */
    @Override
    protected void onDestroy() {
        // Balances the register in initData.
        EventBus.getDefault().unregister(this);
        if (testStringName != null) {
            testStringName.clear();
        }
        super.onDestroy();
    }

    /**
     * Bargaining callback: closes the progress dialog, reloads so the label can switch to 查看砍价,
     * then opens sharing with the bargain's own text and URL.
     */
    @Override
    public void successBargaining(BargainingEntity.EntityBean data) {
        exitProgressDialog();
        // The reload is asynchronous, so the share below still uses the entity from before the
        // bargain.
        mPresenter.getNetData(memberPaperId);
        entity.getQueryPaper();
        if (data != null) {
            if (entity != null) {
                // Uses the paper title as the share title, while the share button uses the paper
                // name.
                ShareUtil.getShareInstance(this)
                        .setTitle(entity.getQueryPaper().getTitle())
                        .setContent(data.getShareInfo())
                        .setUrl(data.getBargainShareUrl())
                        .setLogoUrl("")
                        .build();
            }
        }
    }

    /**
     * Callback when the bargaining dialog is dismissed without a result; it only closes the
     * progress dialog.
     */
    @Override
    public void cancelDialog() {
        exitProgressDialog();
    }

    /**
     * Opens the purchase screen. The buy click calls it with 0 and 0.0 for a normal purchase, and
     * as a BargainInterface method it can also receive a bargain flag and the bargained amount.
     */
    @Override
    public void buyFunction(int bargain, double bargainSumMoney) {
        Intent intent = new Intent();
        intent.setClass(this, ExaminationBuyActivity.class);
        Bundle bundle = new Bundle();
        // The whole queryPaper object is passed as a Serializable, so it must be loaded before a
        // purchase starts.
        bundle.putSerializable("buy_test_entity", queryPaper);
        bundle.putInt("bargain", bargain);
        bundle.putDouble("bargainSumMoney", bargainSumMoney);
        bundle.putString("type_pay", "Test");
        intent.putExtras(bundle);
        startActivity(intent);
    }

}
