/*
 * Runs a course detail screen. The intent carries either a course id with a type, or a JSON
 * payload. initData parses the payload, or else asks the presenter to load the course by id;
 * getNetInitData is the view callback that receives the entity. That callback stores the entity
 * that later handlers read and sets the title and keyLive from the sell type. bottomState then
 * picks the price display and buy-button label, and addFragmentArray builds the three tabs.
 * EventBus messages about payment, login, bargains and coupons reload the data or reshape the
 * bottom bar, and PlayEvent messages swap the video container between the 96K and BaiJiaYun
 * fragments; the type each PlayEvent leaves behind then steers back-key and rotation handling.
 */
package mireto.mireto.activity.coursedetails;

import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.content.res.Configuration;
import android.graphics.Paint;
import android.os.Bundle;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.content.ContextCompat;
import android.support.v4.view.ViewPager;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.baijiahulian.common.networkv2.HttpException;
import com.baijiahulian.player.BJPlayerView;
import com.baijiahulian.player.bean.SectionItem;
import com.baijiahulian.player.bean.VideoItem;
import com.bumptech.glide.Glide;
import com.google.gson.Gson;
import com.shuyu.gsyvideoplayer.GSYVideoManager;
import com.shuyu.gsyvideoplayer.video.StandardGSYVideoPlayer;

import java.util.ArrayList;
import java.util.List;

import mireto.mireto.MyApplication;
import mireto.mireto.R;
import mireto.mireto.activity.buynowtwo.CourseBuyActivity;
import mireto.mireto.activity.coupon.CouponHomeActivity;
import mireto.mireto.activity.coursedownload.CourseDownloadActivity;
import mireto.mireto.activity.extract.BargainInterface;
import mireto.mireto.activity.extract.ExtractCourseDetails;
import mireto.mireto.activity.mepage.loginpage.LoginPageActivity;
import mireto.mireto.adapter.FragmentViewPageAdapder;
import mireto.mireto.course96k.ToastUtil;
import mireto.mireto.entity.BargainingEntity;
import mireto.mireto.entity.BuyDataCourseAndClassEntity;
import mireto.mireto.entity.CoursePlayEntity;
import mireto.mireto.fragment.course.CourseIntroduceFragment;
import mireto.mireto.fragment.course.CourseKpointFragment;
import mireto.mireto.fragment.course.coursecatalog.CourseCatalogFragment;
import mireto.mireto.fragment.course.coursecomments.CourseCommentsFragment;
import mireto.mireto.mvp.MVPBaseActivity;
import mireto.mireto.utils.Constants;
import mireto.mireto.utils.EventBus.MessageEvent;
import mireto.mireto.utils.EventBus.PlayEvent;
import mireto.mireto.utils.GlobalUtils;
import mireto.mireto.utils.HtmlUtil;
import mireto.mireto.utils.NSKUtils;
import mireto.mireto.utils.NetUtil;
import mireto.mireto.utils.SPCacheUtils;
import mireto.mireto.utils.ShareUtil;
import mireto.mireto.utils.Utils;
import mireto.mireto.view.MyRatingBar;
import mireto.mireto.view.TitleBar;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * Course detail page. It shows price and purchase state, three tabs, and one of three players
 * (local, 96K, BaiJiaYun) chosen by the PlayEvent type. The last played type also decides how back
 * and rotation are handled.
 */
public class CourseDetailsActivity extends MVPBaseActivity<CourseDetailsContract.View, CourseDetailsPresenter>
        implements CourseDetailsContract.View, NSKUtils.NskStandardResultUrlListener, NSKUtils.NskHDResultUrlListener, BargainInterface,
        ShareUtil.OnShareInterfaceListener, PlayVideo96keFragment.VideoComplete {

    /**
     * 标题
     */
    TextView tvTitle;
    /**
     * 分享
     */
    ImageView ivShare;
    /**
     * 下载
     */
    ImageView ivDownload;
    /**
     * 收藏
     */
    ImageView ivCollection;
    /**
     * 返回
     */
    ImageView ivBack;
    /**
     * 课程视频图片
     */
    ImageView courseImage;
    /**
     * 课程价格
     */
    TextView tvCoursePrice;
    /**
     * 课程原价
     */
    TextView tvCourseSourPrice;
    /**
     * tablayout
     */
    TabLayout courseTablayout;
    /**
     * viewPage
     */
    ViewPager viewpageFragment;
    /**
     * 定义fragment数组
     */
    private List<Fragment> arrayViewPageFragment;
    /**
     * 课程介绍fragment
     */
    private CourseIntroduceFragment courseIntroduceFragment;
    /**
     * 课程课程目录fragment
     */
    private CourseCatalogFragment courseDirectoryFragment;
    /**
     * 课程评论目录fragment
     */
    private CourseCommentsFragment courseCommentsFragment;
    /**
     * 定义titleViewPage
     */
    private List<String> titleList;
    /**
     * 课程标题
     */
    TextView tvCourseTitle;
    /**
     * 课程有效期
     */
    TextView tvCourseData;
    /**
     * 购买人数
     */
    TextView tvPurchase;
    /**
     * 立即购买
     */
    Button btCourseBuy;
    /**
     * 标题显示
     */
    TitleBar title_hide;
    /**
     * 播放按钮
     */
    ImageView layerImage;
    /**
     * 视频目录fragment
     */
    private CourseKpointFragment courseKpointFragment;
    /**
     * 第96K fragment
     */
    private PlayVideo96keFragment newPlayVideo96keFragment;
    /**
     * 百家云fragment
     */
    private PlayVideoBaiJiaYunFragment newPlayVideoBaiJiaYunFragment;

    /**
     * 加载进度条
     */
    private ProgressDialog progressBar;
    /**
     * Intent reused by the login and download launches in onViewClicked. Each click resets its
     * target class, but extras put on it, such as course_download, stay on it for later launches.
     */
    private Intent intent;
    /**
     * Extra key for a JSON course payload. When initData finds it non-empty, the payload wins over
     * the key_free id and no network load starts.
     */
    private final static String COURSE_DATA = "COURSE_DATA";
    /**
     * 课程收藏状态
     */
    private boolean isCollection = true;
    /**
     * 是否购买状态
     */
    private boolean isok;
    /**
     * 砍价状态
     */
    private String BARGAININGSTATE = "";
    /**
     * 当前课程
     */
    private CoursePlayEntity.EntityBean.CourseBean course;
    /**
     * 课程
     */
    public static final String TYPE_COURSE = "COURSE";
    /**
     * 直播
     */
    public static final String TYPE_LIVE = "LIVE";
    /**
     * 套餐
     */
    public static final String TYPE_PACKAGE = "PACKAGE";
    /**
     * 课程ID
     */
    private String courseId;
    /**
     * 课程类型
     */
    private String keyLive;
    /**
     * Created in initData only after the network check passes. Bargain dialogs and the
     * BargainCountDown event go through it.
     */
    private ExtractCourseDetails extractCourseDetails;
    /**
     * Last course data received, set by getNetInitData. bottomState, buyFunction, the click
     * handler and the BaiJiaYun play branch all read it, so they depend on a load having
     * completed.
     */
    private CoursePlayEntity.EntityBean entity;
    /**
     * 评分布局
     */
    RelativeLayout rlScore;
    /**
     * 底部布局
     */
    RelativeLayout rlBottomCourse;
    /**
     * 星星评价
     */
    MyRatingBar rtScore;
    /**
     * 评价按钮
     */
    Button btScore;
    /**
     * Log tag shared by every Log.e call in this class.
     */
    private static final String TAG = "TAG";
    private DisplayMetrics displayMetrics;
    /**
     * 软键盘
     */
    View bgComment;
    /**
     * Star rating read when a comment is sent; its value is also shown as a toast.
     */
    MyRatingBar rtComments;
    /**
     * Comment text box. hideInput empties it, and the send handler reads it before calling
     * hideInput.
     */
    EditText etComments;
    Button btComments;
    /**
     * Comment entry panel, shown by the score button and hidden again by hideInput.
     */
    LinearLayout rlCourseComment1;
    /**
     * Player type from the last PlayEvent, for example "LOCALVIDEO", "96koo" or "baijiayun". It is
     * written before the empty-URL check, so even a rejected event changes how onKeyDown and
     * onConfigurationChanged behave. Empty until the first event, which sends back and rotation to
     * the default handling.
     */
    private String type = "";
    /**
     * URL or video id carried by the last PlayEvent; it is passed on to whichever player that
     * event selects.
     */
    private String EvBusurl;
    RelativeLayout rlCoupons;
    /**
     * Coupon link; its click opens CouponHomeActivity.
     */
    TextView tvLingJuan;
    /**
     * Lesson id reported through courseComplete when playback ends. The local and 96K video
     * branches take it from the event token, and the BaiJiaYun branch from the second
     * dash-separated part of PartnerId.
     */
    private String kpointId;
    private int screenWidth = 0;
    /**
     * Whether the current player locks its seek bar. It is parsed with Boolean.valueOf, so
     * anything other than "true" in any letter case, null included, gives false.
     */
    private boolean isLock;
    /**
     * Cached wifi preference read from SPCacheUtils under "wifi" at startup.
     */
    private boolean wifi;

    /**
     * @param context 上下文对象
     * @param courseId 课程ID
     * @param keyLive 课程类型
     */
    public static void startCourseDetailsActivity(Context context, String courseId, String keyLive) {

        Intent intent = new Intent(context, CourseDetailsActivity.class);
        Bundle bundle = new Bundle();
        bundle.putString("key_free", courseId);
        // Any keyLive other than TYPE_LIVE, including null or TYPE_PACKAGE, is stored as
        // TYPE_COURSE. titleShow later overwrites keyLive from the loaded sell type in either
        // case.
        if (TextUtils.equals(keyLive, TYPE_LIVE)) {
            keyLive = TYPE_LIVE;
        } else {
            keyLive = TYPE_COURSE;
        }
        bundle.putString("key_zhibo", keyLive);
        intent.putExtras(bundle);
        context.startActivity(intent);
    }

    public static void startCourseDetailsActivity(Context context, String courseDetailsData) {

        Intent intent = new Intent(context, CourseDetailsActivity.class);
        Bundle bundle = new Bundle();
        // The string must be CoursePlayEntity JSON; initData parses it with Gson and takes the
        // course id from it.
        bundle.putString(COURSE_DATA, courseDetailsData);
        intent.putExtras(bundle);
        context.startActivity(intent);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_course_details2;
    }

    @Override
    protected void onDestroy() {
        // Registration happens in initData before the offline early return, so this unregister
        // matches it on both paths. It runs before super so no event is delivered during teardown.
        EventBus.getDefault().unregister(this);
        super.onDestroy();
    }

    @Override
    public void on96KComplete() {
        // This reports completion of the lesson last chosen. kpointId is set by the local, 96K and
        // BaiJiaYun branches of PlayEvent.
        mPresenter.courseComplete(courseId,kpointId);
    }

    @Override
    protected void initData() {
        mPresenter.first();
        //注册事件
        EventBus.getDefault().register(this);
        intent = new Intent();
        // Read once here; the shown code does not consult it again.
        wifi = SPCacheUtils.getBoolean(this, "wifi");
        int netWorkState = NetUtil.getNetWorkState(this);
        // With no network the method stops before reading the extras. courseId, entity, the tabs
        // and the page listener therefore all stay unset.
        if (netWorkState == NetUtil.NETWORK_NONE) {//没有网络
            //提示没有网络
            Utils.setToast(this, "请您连接网络");
            return;
        }
        extractCourseDetails = new ExtractCourseDetails();
        Intent intent = getIntent();
        courseId = intent.getStringExtra("key_free");
        keyLive = intent.getStringExtra("key_zhibo");
        String data = intent.getStringExtra(COURSE_DATA);
        CoursePlayEntity convertTo = null;
        // A JSON payload takes precedence: its course id replaces any "key_free" extra, and no
        // network load starts. The presenter fetches by courseId only when there is no payload.
        if (!TextUtils.isEmpty(data)) {
            convertTo = new Gson().fromJson(data, CoursePlayEntity.class);
        }
        if (convertTo != null) {
            // The numeric course id becomes a string by concatenation, so 123 becomes "123". Every
            // later presenter call uses this value.
            courseId = convertTo.getEntity().getCourse().getCourseId() + "";
            getNetInitData(convertTo.getEntity());
        }
        if (convertTo == null) {
            mPresenter.getNetInitData(this, courseId);
        }
        // The listener reads arrayViewPageFragment, which addFragmentArray fills only once data
        // has arrived.
        viewpageFragment.addOnPageChangeListener(new MyOnPageChangeListener());
        /*评论*/
        comments();
    }

    private void comments() {
        //发送评论
        btComments.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The star value is read and shown even when the text is empty and the send is
                // refused.
                float selectStarValue = rtComments.getSelectStarValue();
                ToastUtil.showShort(selectStarValue + "顆星");
                String comments = etComments.getText().toString();
                if (comments.length() > 0) {
                    // A positive Constants.ID counts as logged in. Otherwise the login page opens
                    // and the typed text stays in the box.
                    if (Constants.ID > 0) {
                        //评论
                        mPresenter.sendComments(courseId, comments, String.valueOf(TextUtils.equals(keyLive, TYPE_LIVE) ? 3 : 2), etComments, selectStarValue);
                        hideInput();
                    } else {
                        Intent intent = new Intent(CourseDetailsActivity.this, LoginPageActivity.class);
                        startActivity(intent);
                    }
                } else {
                    Utils.setToast("评论内容不能为空");
                }
            }
        });
    }

    /**
     * Without a threadMode, EventBus delivers this on the posting thread, so these view updates
     * expect the events to be posted from the main thread.
     */
    @Subscribe(priority = 100)
    public void onEventMainThreadbottom(MessageEvent messageEvent) {
        // When the coupon exactly covers the price, the entity is marked bought, its price set to
        // 0 and its bargaining field set to the marker string. bottomState then takes its else
        // branch, labels the button "立即观看" and hides the price because of the marker.
        if (TextUtils.equals(messageEvent.type, "immediately")) {//优惠券金额刚好 抵消
            entity.setIsok(true);
            entity.getCourse().setCurrentPrice(0);
            entity.getCourse().setBargaining("EventBusBargaining");//代表是优惠券金额刚好 抵消
            bottomState();
        }
        // Payment or login can change the purchase and favourite state, so the whole detail is
        // reloaded from the presenter.
        if (TextUtils.equals(messageEvent.type, "payzf") || TextUtils.equals(messageEvent.type, "Login")) {
            mPresenter.getNetInitData(this, courseId);
        }
        if (messageEvent.type.equals("BargainCountDown")) {
            extractCourseDetails.onBargaining();
        }
        if (messageEvent.type.equals("Bargain")) {
            // The label is set at once, and the reload runs bottomState again, which sets the
            // label from the returned bargain data.
            mPresenter.getNetInitData(this, courseId);
            btCourseBuy.setText("查看我的砍价");
        }
        if (TextUtils.equals(messageEvent.type, "chongxin_wifi")) {
        }
        if (TextUtils.equals(messageEvent.type, "no_gongzuo_wifi")) {
            Utils.setToast(this, "您确定要在移动网络下播放");
        }
        if (TextUtils.equals(messageEvent.type, "no_net")) {
            Utils.setToast(this, "没有网络");

        }

    }

    @Subscribe(priority = 100, sticky = false, threadMode = ThreadMode.MAIN)
    public void onPlayEvent(PlayEvent playEvent) {
        // These two fields are saved before the empty-URL check, so an event without a URL still
        // replaces the type used by back and rotation handling.
        type = playEvent.type;
        EvBusurl = playEvent.vidAndurl;
        String message = playEvent.message;
        // Without a URL, the placeholder cover is shown, the play overlay is hidden and a toast
        // tells the user; no player is touched.
        if (TextUtils.isEmpty(EvBusurl)) {
            courseImage.setImageResource(R.drawable.placeholder);
            layerImage.setVisibility(View.GONE);
            Toast.makeText(this, "该视频暂时不能播放", Toast.LENGTH_SHORT).show();
            return;
        }
        //本地播放
        if (TextUtils.equals(type, "LOCALVIDEO")) {
            // The BaiJiaYun player is stopped because the 96K fragment is about to take over the
            // same container.
            if (newPlayVideoBaiJiaYunFragment != null) {
                newPlayVideoBaiJiaYunFragment.stopPlay();
            }
            kpointId = playEvent.token;
            Log.e(TAG, "PlayEvent: 本地播放 " + playEvent.PartnerId);
            isLock=Boolean.valueOf(playEvent.PartnerId);
            // Local files skip URL resolution and call the two listener callbacks directly.
            // nskHDResultUrl has an empty body, so nskStandardResultUrl does the work of showing
            // the 96K fragment.
            nskHDResultUrl(EvBusurl);
            nskStandardResultUrl(EvBusurl);
        }
        //96K播放
        else if (TextUtils.equals(type, "96koo")) {
            if (TextUtils.equals(message, "96k播放")) {
                if (newPlayVideoBaiJiaYunFragment != null) {
                    newPlayVideoBaiJiaYunFragment.stopPlay();
                }
                kpointId = playEvent.token;
                Log.e(TAG, "PlayEvent: 96k播放 " + playEvent.PartnerId);
            isLock=Boolean.valueOf(playEvent.PartnerId);
                // This activity registers as the listener, so the resolved URL for the id comes
                // back through nskStandardResultUrl.
                NSKUtils.getInstance().setNskStandardResultUrlListener(this, EvBusurl);
            } else if (TextUtils.equals(message, "96k音频播放")) {
                if (newPlayVideoBaiJiaYunFragment != null) {
                    newPlayVideoBaiJiaYunFragment.stopPlay();
                }
                nskHDResultUrl(EvBusurl);
                nskStandardResultUrl(EvBusurl);
            }
        } else if (TextUtils.equals(type, "baijiayun")) {// 百家云播放
            // Pauses the GSY-based player used by the 96K fragment before BaiJiaYun starts.
            GSYVideoManager.onPause();
            String videoToken = playEvent.token;
            // PartnerId must hold at least three dash-separated parts: video id, lesson id and
            // lock flag. For example, "v1-k7-true" gives videoId "v1", kpointId "k7" and isLock
            // true.
            String videoId = playEvent.PartnerId.split("-")[0];
            kpointId= playEvent.PartnerId.split("-")[1];
            Log.e(TAG, "PlayEvent 百家云: " + playEvent.PartnerId.split("-")[2]);
            isLock=Boolean.valueOf(playEvent.PartnerId.split("-")[2]);
            // Reads the loaded entity, so this branch needs a completed course load.
            String courseName = entity.getCourse().getCourseName();
            if (newPlayVideoBaiJiaYunFragment == null) {
                // newInstance takes the token before the URL, while playVideo at the reuse step
                // takes the URL before the token.
                newPlayVideoBaiJiaYunFragment = PlayVideoBaiJiaYunFragment.newInstance(courseName, videoToken, EvBusurl, videoId);
                newPlayVideoBaiJiaYunFragment.setPlayListener(mPlayListener);
                replaceFragment(R.id.fl_course_video, newPlayVideoBaiJiaYunFragment);


            } else {
                // The existing instance is put back into the container first, since a 96K fragment
                // may have replaced it, and is then told to play the new video.
                replaceFragment(R.id.fl_course_video, newPlayVideoBaiJiaYunFragment);
                newPlayVideoBaiJiaYunFragment.playVideo(courseName, EvBusurl, videoToken, videoId);
            }
            // The lock flag is applied on both the first-use and reuse paths.
            newPlayVideoBaiJiaYunFragment.isLockSeekBar(isLock);
        }
    }

    /**
     * Drives the cover from BaiJiaYun player callbacks: play hides the cover, an error leaves the
     * image but hides the play overlay, and completion restores the cover and reports the lesson
     * with the kpointId from the last BaiJiaYun event.
     */
    private PlayVideoBaiJiaYunFragment.PlayListenerWrapper mPlayListener = new PlayVideoBaiJiaYunFragment.PlayListenerWrapper() {
        @Override
        public void onVideoInfoInitialized(BJPlayerView bjPlayerView, HttpException exception) {
            super.onVideoInfoInitialized(bjPlayerView, exception);
        }

        @Override
        public void onPlay(BJPlayerView bjPlayerView) {
            super.onPlay(bjPlayerView);
            hideVideoCover();
        }

        @Override
        public void onError(BJPlayerView bjPlayerView, int errorCode) {
            super.onError(bjPlayerView, errorCode);
            showVideoError();
            ToastUtil.showShort("视频不存在");
        }

        @Override
        public void onPlayCompleted(BJPlayerView bjPlayerView, VideoItem videoItem, SectionItem sectionItem) {
            super.onPlayCompleted(bjPlayerView, videoItem, sectionItem);
            showVideoCover();
            mPresenter.courseComplete(courseId,kpointId);
        }
    };

    /**
     * 隐藏封面
     */
    private void hideVideoCover() {
        // Null checks let these cover helpers run even when the cover views are absent.
        if (courseImage != null) {
            courseImage.setVisibility(View.GONE);
        }

        if (layerImage != null) {
            layerImage.setVisibility(View.GONE);
        }
    }

    /**
     * 显示封面
     */
    private void showVideoCover() {
        if (courseImage != null) {
            courseImage.setVisibility(View.VISIBLE);
        }

        if (layerImage != null) {
            layerImage.setVisibility(View.VISIBLE);
        }
    }

    /**
     * 显示错误
     */
    private void showVideoError() {
        // Unlike showVideoCover, the play overlay stays hidden here, so only the still image is
        // shown after an error.
        if (courseImage != null) {
            courseImage.setVisibility(View.VISIBLE);
        }

        if (layerImage != null) {
            layerImage.setVisibility(View.GONE);
        }
    }


    /**
     * 横竖屏切换
     *
     * @param newConfig
     */
    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        // Only BaiJiaYun playback gets this handling. Landscape hides the title bar and bottom bar
        // to leave room for the player, and portrait restores them.
        if (!TextUtils.equals(type, "baijiayun"))
            return;
        if (newConfig.orientation == Configuration.ORIENTATION_LANDSCAPE) {
            title_hide.setVisibility(View.GONE);
            rlBottomCourse.setVisibility(View.GONE);
            //横屏处理
        } else if (newConfig.orientation == Configuration.ORIENTATION_PORTRAIT) {
            //竖屏处理
            title_hide.setVisibility(View.VISIBLE);
            rlBottomCourse.setVisibility(View.VISIBLE);

        } else if (newConfig.orientation == Configuration.ORIENTATION_UNDEFINED) {
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            // For 96K or local playback, the fragment is told first. backFromWindowFull returns
            // true when it leaves full screen; the method then returns without finishing, so the
            // page stays open. Otherwise the page finishes with the custom animation and still
            // reaches the super call at the end.
            if (TextUtils.equals(type, "96koo") || TextUtils.equals(type, "LOCALVIDEO")) {
                if (newPlayVideo96keFragment != null) {
                    newPlayVideo96keFragment.onKeyDown96();
                }
                if (StandardGSYVideoPlayer.backFromWindowFull(this)) {
                    return false;
                } else {
                    finish();
                    overridePendingTransition(R.anim.enter, R.anim.exit);
                }
            } else if (TextUtils.equals(type, "baijiayun")) {
                if (newPlayVideoBaiJiaYunFragment != null) {
                    // If the BaiJiaYun view handles back itself, false is returned and the page
                    // stays. Otherwise the default handling runs, which can close the page.
                    if (newPlayVideoBaiJiaYunFragment.getBaiJiaYunVideoView().onBackPressed()) {

                    } else {
                        return super.onKeyDown(keyCode, event);
                    }
                }
                return false;
            }
        }
        return super.onKeyDown(keyCode, event);
    }

    /**
     * The last tab is the comments page, so there the buy bar gives way to the score bar. With
     * three tabs, position 2 shows the score bar, and positions 0 and 1 restore the buy bar.
     */
    private class MyOnPageChangeListener implements ViewPager.OnPageChangeListener {
        @Override
        public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
        }

        @Override
        public void onPageSelected(int position) {
            if (position == arrayViewPageFragment.size() - 1) {
                rlBottomCourse.setVisibility(View.GONE);
                rlScore.setVisibility(View.VISIBLE);
            } else {
                if (rlScore.getVisibility() == View.VISIBLE) {
                    rlScore.setVisibility(View.GONE);
                }
                if (rlBottomCourse.getVisibility() == View.GONE) {
                    rlBottomCourse.setVisibility(View.VISIBLE);
                }
            }

        }

        @Override
        public void onPageScrollStateChanged(int state) {

        }
    }

    /**
     * 回调数据view层加载
     *
     * @param entity 返回课程主页完整数据
     */
    @Override
    public void getNetInitData(CoursePlayEntity.EntityBean entity) {
        // The entity is kept even when its course is null; in that case nothing is drawn, and
        // handlers that read the course later would meet the null.
        this.entity = entity;
        if (this.entity.getCourse() == null) {
            Log.e(TAG, "测试数据  ->  entity is null" + entity);
            return;
        }
        // titleShow runs first because it resets keyLive, which addFragmentArray uses to choose
        // the tab titles and the catalog fragment.
        titleShow();
        /*收藏*/
        isCollection = entity.isIsFavorites();
        // isCollection holds the inverse of the favourite flag, meaning "the next click adds". A
        // course already favourited gives false, so the next click takes the remove branch in
        // onViewClicked.
        isCollection = !isCollection;
        if (ivCollection != null) {
            ivCollection.setImageResource(entity.isIsFavorites() ? R.drawable.collect_click : R.drawable.collect);
        }
        /*课程详情*/
        course = entity.getCourse();
        String logo = course.getLogo();
        if (courseImage != null) {
            // The logo path is appended to a fixed base address. The application context ties the
            // Glide request to the application rather than to this activity.
            Glide.with(MyApplication.getApplication()).load("https://wx.courses.example" + logo).into(courseImage);
        }
        /*界面切换*/
        bottomState();
        /*加载碎片*/
        addFragmentArray();
    }

    @Override
    public void showLoading() {
        // One dialog is created lazily and reused for every loading phase, including bargain
        // dialogs.
        if (progressBar == null) progressBar = new ProgressDialog(this);
        Utils.showProgressDialog(progressBar);
    }

    @Override
    public void hideLoading() {
        // Null-safe, unlike cancelDialog, which passes progressBar straight to exitProgressDialog.
        if (progressBar != null) Utils.exitProgressDialog(progressBar);
    }

    @Override
    public void setCollection(boolean b) {
        // Only the icon is redrawn here; isCollection was already flipped when the click was
        // handled.
        ivCollection.setImageResource(b ? R.drawable.collect_click : R.drawable.collect);
    }

    /**
     * 界面切换
     */
    private void bottomState() {
        // Each call resets the button label and the visibility of both price views, so it can be
        // re-run after a reload or a coupon event.
        btCourseBuy.setVisibility(View.VISIBLE);
        isok = entity.getisIsok();
        double currentPrice = entity.getCourse().getCurrentPrice();
        double sourcePrice = entity.getCourse().getSourcePrice();
        // The buy and bargain branches apply only to a paid course that is not yet bought. For
        // example, with price 99, not bought and no bargain activity, the labels are "立即购买" and
        // "￥99.0", since String.valueOf on a double keeps the ".0".
        if (currentPrice != 0 && !isok) {
            if (entity.getBargainActivityDto() != null) {
                // onViewClicked reads this state to send the buy button to the bargain dialog
                // instead of the purchase page.
                BARGAININGSTATE = "BARGAINING";
                tvCoursePrice.setVisibility(View.VISIBLE);
                tvCourseSourPrice.setVisibility(View.VISIBLE);
                if (entity.getBargainPublishDto() != null) {
                    // A published bargain means the user has already started one, so the button
                    // reopens it rather than starting a new one.
                    btCourseBuy.setText("查看我的砍价");
                } else {
                    btCourseBuy.setText("我要砍价");
                }
                tvCoursePrice.setText("底价:￥" + String.valueOf((entity.getBargainActivityDto().getLowPrice())));
                // The original price is cut to an int, so 199.9 shows as "原价:199".
                tvCourseSourPrice.setText("原价:" + String.valueOf((int) (entity.getBargainActivityDto().getOriginalPrice())));
                //中划线计算
                tvCourseSourPrice.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG);
            } else {
                BARGAININGSTATE = "";
                tvCoursePrice.setVisibility(View.VISIBLE);
                tvCourseSourPrice.setVisibility(View.VISIBLE);
                tvCourseSourPrice.setText("原价:" + sourcePrice);
                btCourseBuy.setText("立即购买");
                tvCoursePrice.setText("￥" + String.valueOf(currentPrice));
            }
        } else {
            //隐藏砍价按钮
            BARGAININGSTATE = "";
            btCourseBuy.setText("立即观看");
            // The coupon marker hides the price entirely. A free course shows "免费" in its own
            // colour, and a bought paid course still shows both prices.
            if (TextUtils.equals(entity.getCourse().getBargaining(), "EventBusBargaining")) {
                tvCoursePrice.setVisibility(View.GONE);
            } else if (currentPrice == 0) {
                tvCoursePrice.setVisibility(View.VISIBLE);
                tvCourseSourPrice.setVisibility(View.GONE);
                tvCoursePrice.setTextColor(ContextCompat.getColor(this, R.color.color_09));
                tvCoursePrice.setText("免费");
            } else {
                tvCoursePrice.setVisibility(View.VISIBLE);
                tvCourseSourPrice.setVisibility(View.VISIBLE);
                tvCourseSourPrice.setText("原价:" + sourcePrice);
                tvCourseSourPrice.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG); //中划线计算
                tvCoursePrice.setText("￥" + String.valueOf(currentPrice));
            }
            // This padding applies in all three sub-branches of the else case.
            tvCoursePrice.setPadding(0, 10, 0, 0);
        }
    }

    /**
     * 定义碎片
     */
    private void addFragmentArray() {
        tvCourseTitle.setText(entity.getCourse().getCourseName());//课程标题
        int loseType = entity.getCourse().getLoseType();
        // loseType 1 means a number of days after purchase, so a loseTime of 30 gives "购买后30天". 0
        // shows the end date as given, and any other value leaves the view's previous text.
        if (loseType == 1) {
            tvCourseData.setText("购买后" + entity.getCourse().getLoseTime() + "天");
        } else if (loseType == 0) {
            tvCourseData.setText(entity.getCourse().getEndTime());
        }
        tvPurchase.setText(String.valueOf(entity.getCourse().getPageBuycount()) + "人");//购买人数
        titleList = new ArrayList<>();
        // Package courses get their own tab labels; the order here must match the order of the
        // fragment adds below.
        titleList.add(TextUtils.equals(keyLive, TYPE_PACKAGE) ? "套餐介绍" : "介绍");
        titleList.add(TextUtils.equals(keyLive, TYPE_PACKAGE) ? "套餐目录" : "目录");
        titleList.add(TextUtils.equals(keyLive, TYPE_PACKAGE) ? "套餐评价" : "评价");
        arrayViewPageFragment = new ArrayList<>();
        // Each load builds new tab fragments and a new adapter, so every reload triggered by an
        // event replaces all three tabs.
        courseIntroduceFragment = new CourseIntroduceFragment();
        /*传值跳转*/
        Bundle bundle = new Bundle();
        // When courseId is null the bundle stays empty and the fragment gets no course data.
        if (courseId != null) {
            bundle.putSerializable("courseIntroduceID", entity);
        }
        courseIntroduceFragment.setArguments(bundle);
        /*切换目录*/
        if (!TextUtils.equals(keyLive, TYPE_PACKAGE)) {
            /*普通课程目录*/
            courseDirectoryFragment = new CourseCatalogFragment();
            Bundle bundle1 = new Bundle();
            if (courseId != null) {
                bundle1.putString("coursedirectoryID", courseId);
                bundle1.putSerializable("directorySerializable", entity);
                // The catalog is playable when the course is bought or free, the same test used by
                // the download and play buttons.
                bundle1.putBoolean("isCanWatch", entity.getisIsok() || entity.getCourse().getCurrentPrice() == 0);
            }
            courseDirectoryFragment.setArguments(bundle1);
        } else {
            /*套餐目录*/
            courseKpointFragment = new CourseKpointFragment();
            Bundle bundle1 = new Bundle();
            if (courseId != null) {
                bundle1.putString("coursedirectoryID", courseId);
                bundle1.putSerializable("directorySerializable", entity);
            }
            courseKpointFragment.setArguments(bundle1);
        }
        courseCommentsFragment = new CourseCommentsFragment();
        /*传入id*/
        Bundle bundle1 = new Bundle();
        bundle1.putString("courseComments", courseId);
        bundle1.putInt("type", TextUtils.equals(keyLive, TYPE_LIVE) ? 3 : 2);
        courseCommentsFragment.setArguments(bundle1);

        /*加入fragment数组*/
        arrayViewPageFragment.add(courseIntroduceFragment);
        // The order of the adds fixes the tab order: intro, catalog, comments. titleList must
        // list titles in the same order, and the page listener treats the last entry as the
        // comments page.
        arrayViewPageFragment.add(TextUtils.equals(keyLive, TYPE_PACKAGE) ? courseKpointFragment : courseDirectoryFragment);
        arrayViewPageFragment.add(courseCommentsFragment);
        // The limit equals the page count, which is 3, so no tab is destroyed when the user swipes
        // away from it.
        viewpageFragment.setOffscreenPageLimit(arrayViewPageFragment.size());
        viewpageFragment.setAdapter(new FragmentViewPageAdapder(getSupportFragmentManager(), arrayViewPageFragment, titleList));
        courseTablayout.setupWithViewPager(viewpageFragment);
        courseTablayout.setTabMode(TabLayout.MODE_FIXED);

        // 获取到tabLayout的线性布局对象
        LinearLayout linearLayout = (LinearLayout) courseTablayout.getChildAt(0);
        linearLayout.setShowDividers(LinearLayout.SHOW_DIVIDER_MIDDLE);
        linearLayout.setDividerPadding(40);
        // 设置中间分隔线的样式
        linearLayout.setDividerDrawable(ContextCompat.getDrawable(this, R.drawable.layout_divider_vertical));
    }

    /**
     * 标题栏
     */
    private void titleShow() {
        // A String switch needs a non-null sell type. The default label sits in the middle, yet it
        // matches only values other than "PACKAGE" and "LIVE".
        switch (entity.getCourse().getSellType()) {
            case "PACKAGE":
                keyLive = TYPE_PACKAGE;
                tvTitle.setText("套餐详情");
                break;
            default:
                keyLive = TYPE_COURSE;
                tvTitle.setText("课程详情");
                break;
            case "LIVE":
                keyLive = TYPE_LIVE;
                tvTitle.setText("直播详情");
                break;
        }
        // The header actions appear only once course data has loaded, since their click handlers
        // read the entity.
        ivBack.setVisibility(View.VISIBLE);
        tvTitle.setVisibility(View.VISIBLE);
        ivShare.setVisibility(View.VISIBLE);
        ivDownload.setVisibility(View.VISIBLE);
        ivCollection.setVisibility(View.VISIBLE);
    }

    /**
     * 砍价成功
     */
    @Override
    public void successBargaining(BargainingEntity.EntityBean entity) {
        // Hides the loading shown when the bargain button was pressed, then reloads so the button
        // shows the new bargain state.
        hideLoading();
        //刷新数据
        mPresenter.getNetInitData(this, courseId);
        // The share uses the bargain's own text and link, and the course name and logo from the
        // last load.
        if (entity != null && course != null) {
            ShareUtil
                    .getShareInstance(this)
                    .setTitle(course.getCourseName())
                    .setContent(entity.getShareInfo())
                    .setLogoUrl("https://wx.courses.example" + course.getLogo())
                    .setUrl(entity.getBargainShareUrl())
                    .build(this);
        }
    }

    @Override
    public void cancelDialog() {
        Utils.exitProgressDialog(progressBar);
    }

    @Override
    public void buyFunction(int bargain, double bargainSumMoney) {
        // A plain purchase passes bargain 0 and amount 0. The pay type is TYPE_COURSE whatever
        // keyLive holds.
        BuyDataCourseAndClassEntity buyDataCourseAndClassEntity = new BuyDataCourseAndClassEntity();
        buyDataCourseAndClassEntity.setType("COURSE_BUY");
        BuyDataCourseAndClassEntity.FirstBuyBean firstBuyBean = new BuyDataCourseAndClassEntity.FirstBuyBean();
        firstBuyBean.setCourseId(entity.getCourse().getCourseId());
        firstBuyBean.setCourseName(entity.getCourse().getCourseName());
        firstBuyBean.setCurrentPrice(entity.getCourse().getCurrentPrice());
        firstBuyBean.setLogo(entity.getCourse().getLogo());
        firstBuyBean.setBargain(bargain);
        firstBuyBean.setBargainSumMoney(bargainSumMoney);//砍价金额
        firstBuyBean.setTypePay(TYPE_COURSE);
        int size = entity.getTeacherList().size();
        List<String> teacherNames = new ArrayList<String>();
        // Null teacher entries are skipped, so only real names are joined.
        for (int i = 0; i < size; i++) {
            if (entity.getTeacherList().get(i) != null) {
                teacherNames.add(entity.getTeacherList().get(i).getName());
            }
        }
        String teacherName = "";
        // Each name is appended with a comma, and the last pass trims the final comma. For
        // example, ["A","B"] becomes "A,B," and then "A,B"; an empty list gives "".
        for (int i = 0, s = teacherNames.size(); i < s; i++) {
            teacherName = teacherName + teacherNames.get(i) + ",";
            if (i == s - 1) {
                teacherName = teacherName.substring(0, teacherName.length() - 1);
            }
        }
        firstBuyBean.setTeacherName(teacherName);
        buyDataCourseAndClassEntity.setFirstBuyBean(firstBuyBean);
        Intent intent = new Intent();
        intent.setClass(this, CourseBuyActivity.class);
        Bundle bundle = new Bundle();
        bundle.putSerializable("BuyBean", buyDataCourseAndClassEntity);
        intent.putExtras(bundle);
        //成功砍价支付
        startActivity(intent);
    }

    @Override
    public void nskHDResultUrl(String hdResultUrl) {

    }

    /**
     * 96k
     */
    @Override
    public void nskStandardResultUrl(String standardResultUrl) {

        // The fragment is created on first use, with an empty third argument. Later calls put the
        // same instance back in the container and start the new URL. The completion listener and
        // seek lock are set on both paths, and the cover is hidden.
        if (newPlayVideo96keFragment == null) {
            newPlayVideo96keFragment = PlayVideo96keFragment.getNewPlayVideo96keFragment(entity.getCourse().getCourseName(), standardResultUrl, "");
            replaceFragment(R.id.fl_course_video, newPlayVideo96keFragment);
        } else {
            replaceFragment(R.id.fl_course_video, newPlayVideo96keFragment);
            newPlayVideo96keFragment.startVideo(this, entity.getCourse().getCourseName(), standardResultUrl);
        }
        newPlayVideo96keFragment.set96KVideoComplete(this);
        newPlayVideo96keFragment.isLockSeekBar(isLock);
        hideVideoCover();
    }

    @Override
    public void onSuccess(String result) {
        Log.e(TAG, "onSuccess: 分享成功");
        // Only a successful share is reported to the presenter; error and cancel are just logged.
        mPresenter.shareCourseComplete();
    }

    @Override
    public void onError(String result) {
        Log.e(TAG, "onError: 分享失败");
    }

    @Override
    public void onCancel(String result) {
        Log.e(TAG, "onCancel: 取消分享");
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(MessageEvent event) {
        // The score views may not be bound yet, so events arriving before that are ignored.
        if (rtScore == null) return;
        if (TextUtils.equals("scoreVisible", event.type)) {
            // Only the exact text "true" hides the score button; any other message shows it.
            if (TextUtils.equals("true", event.message)) {
                btScore.setVisibility(View.GONE);
            } else {
                btScore.setVisibility(View.VISIBLE);
            }
        } else if (TextUtils.equals("ratingScore", event.type)) {
            // The message must be numeric text, otherwise Float.valueOf throws
            // NumberFormatException.
            rtScore.setStar(Float.valueOf(event.message));
        }
    }

    /**
     * 点击内容
     */
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.bg_comment:
                hideInput();
                break;
            case R.id.iv_back://返回按钮
                finish();
                break;
            case R.id.iv_download://下载
                // Constants.ID 0 means not logged in. Each guarded action opens the login page and
                // returns instead of acting.
                if (Constants.ID == 0) {
                    intent.setClass(this, LoginPageActivity.class);
                    startActivity(intent);
                    return;
                }
                boolean isIsok = entity.getisIsok();
                double currentPrice = entity.getCourse().getCurrentPrice();
                // Download opens only for a bought or free course; otherwise the click does
                // nothing.
                if (isIsok || currentPrice == 0) {
                    intent.setClass(this, CourseDownloadActivity.class);
                    intent.putExtra("course_download", courseId);
                    startActivity(intent);
                }
                break;
            case R.id.iv_collection://收藏
                if (Constants.ID == 0) {
                    intent.setClass(this, LoginPageActivity.class);
                    startActivity(intent);
                    return;
                }
                // The flag is flipped before the request, so two quick clicks send an add and then
                // a remove.
                if (isCollection) {
                    isCollection = false;
                    mPresenter.sendCollection(this, course.getCourseId(), ivCollection);
                } else {
                    isCollection = true;
                    mPresenter.sendNoCollection(this, course.getCourseId(), ivCollection);
                }
                break;
            case R.id.iv_share://分享
                if (Constants.ID == 0) {
                    intent.setClass(this, LoginPageActivity.class);
                    startActivity(intent);
                    return;
                }
                // Sharing needs loaded data. The course description is stripped of HTML tags
                // before it is used as share text.
                if (entity != null) {
                    Log.e(TAG, "onViewClicked: 开始分享");
                    ShareUtil
                            .getShareInstance(this)
                            .setTitle(entity.getCourse().getCourseName())
                            .setContent(HtmlUtil.delHTMLTag(entity.getCourse().getContext()))
                            .setLogoUrl("https://wx.courses.example" + entity.getCourse().getLogo())
                            .setUrl(entity.getShareUrl())
                            .build(this);
                }
                break;
            case R.id.bt_score: //评分评论
                if (rlCourseComment1.getVisibility() == View.GONE) {
                    rlCourseComment1.setVisibility(View.VISIBLE);
                }
                showInput();
                break;
            case R.id.bt_course_buy://立即购买
                if (Constants.ID == 0) {
                    intent.setClass(this, LoginPageActivity.class);
                    startActivity(intent);
                    return;
                }
                // A bought course plays its free video. An unbought one opens a bargain dialog
                // when a bargain is active, or the purchase page otherwise.
                if (!entity.getisIsok()) {
                    if (BARGAININGSTATE.equals("BARGAINING")) {
                        //砍价被点击
                        if (entity.getBargainActivityDto() != null) {
                            // The loading dialog stays up until successBargaining or cancelDialog
                            // hides it.
                            showLoading();
                            if (entity.getBargainPublishDto() == null) {
                                int bargainActivityId = entity.getBargainActivityDto().getId();
                                // With no published bargain, a new one is started with the
                                // activity id; otherwise the existing one is continued with its
                                // published id.
                                extractCourseDetails.bargainingDialog("firstBargaining", this, bargainActivityId, entity.getBargainActivityDto());
                            } else if (entity.getBargainPublishDto() != null) {
                                int bargainId = entity.getBargainPublishDto().getId();
                                extractCourseDetails.bargainingDialog("bargaining", this, bargainId, entity.getBargainActivityDto());
                            }
                        }
                    } else {
                        /*购买*/
                        buyFunction(0, 0D);
                    }
                } else {
                    /*立即观看进入课程*/
                    CourseAndLivePlayUtils.getNewCourseAndLivePlayUtils().setUrlPlay(this, String.valueOf(entity.getFreeVideoId()));

                }
                break;
            case R.id.tv_lingjuan:
                Intent couponsIntent = new Intent(this, CouponHomeActivity.class);
                startActivity(couponsIntent);
                break;
            case R.id.playVideostart:
                //如果未登录 或者 未购买 状态
                if (Constants.ID == 0) {
                    intent.setClass(this, LoginPageActivity.class);
                    startActivity(intent);
                    return;
                }
                // A bought course or a free one plays its free lesson.
                if (isok || (entity != null && entity.getCourse().getCurrentPrice() == 0)) {
                    /*点击进入开始学习免费课程*/
                    CourseAndLivePlayUtils.getNewCourseAndLivePlayUtils().setUrlPlay(this, String.valueOf(entity.getFreeVideoId()));
                } else {
                    Utils.setToast(this, "您需要购买课程");
                }
                break;
            case R.id.ib_information:
                GlobalUtils.startAdvisory(this);
                break;
        }
    }

    public void showInput() {
        // The dimmed background is shown, focus is placed in the text box and the soft keyboard is
        // requested for it.
        bgComment.setVisibility(View.VISIBLE);
        etComments.requestFocus();
        InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
        imm.showSoftInput(etComments, InputMethodManager.SHOW_IMPLICIT);//显示软键盘
    }

    protected void hideInput() {
        if (rlCourseComment1.getVisibility() == View.VISIBLE) {
            rlCourseComment1.setVisibility(View.GONE);
        }
        // The text is cleared when the panel closes, so comments typed but not sent are lost; the
        // send handler reads the text before this runs.
        etComments.setText("");
        bgComment.setVisibility(View.GONE);
        InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
        // The decor view can be null before the window is set up, and then no window token is
        // available to hide the keyboard.
        View v = getWindow().peekDecorView();
        if (null != v) {
            imm.hideSoftInputFromWindow(v.getWindowToken(), 0);
        }
    }
}
