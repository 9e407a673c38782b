/*
 * Shows one course from a package: KpointDetailsPresenter loads it by courseId, and parseData
 * builds the price, bargain and buy bar and the intro/comments pager from the result. Taps go
 * through onViewClicked, where actions that need a login open LoginPageActivity while Constants.ID
 * is 0. The buy button chooses between watching, buying directly, starting a bargain or viewing an
 * existing one. Bargains are delegated to ExtractCourseDetails, which calls back through
 * BargainInterface. EventBus events reload the course after payment or login, and keep the score
 * bar in step with the comments fragment.
 */
package mireto.mireto.activity.kpointdetails;

import android.content.Intent;
import android.os.Bundle;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.bumptech.glide.Glide;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import mireto.mireto.MyApplication;
import mireto.mireto.R;
import mireto.mireto.activity.buynowtwo.CourseBuyActivity;
import mireto.mireto.activity.coursedetails.CourseDetailsActivity;
import mireto.mireto.activity.coursedownload.CourseDownloadActivity;
import mireto.mireto.activity.extract.BargainInterface;
import mireto.mireto.activity.extract.ExtractCourseDetails;
import mireto.mireto.activity.mepage.loginpage.LoginPageActivity;
import mireto.mireto.adapter.FragmentViewPageAdapder;
import mireto.mireto.entity.BargainingEntity;
import mireto.mireto.entity.BuyDataCourseAndClassEntity;
import mireto.mireto.entity.CoursePlayEntity;
import mireto.mireto.fragment.course.CourseIntroduceFragment;
import mireto.mireto.fragment.course.coursecomments.CourseCommentsFragment;
import mireto.mireto.mvp.MVPBaseActivity;
import mireto.mireto.utils.Constants;
import mireto.mireto.utils.EventBus.MessageEvent;
import mireto.mireto.utils.GlobalUtils;
import mireto.mireto.utils.HtmlUtil;
import mireto.mireto.utils.ShareUtil;
import mireto.mireto.utils.Utils;
import mireto.mireto.view.MyRatingBar;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 套餐内一门课程的详情：课程信息，介绍和评价两页，可收藏、分享、评论、下载、咨询和购买（有砍价活动时砍价）。
 * 已购买或免费的课程“立即观看”进入课程详情页播放。额外参数COURSE_ID为课程ID
 */
public class KpointDetailsActivity extends MVPBaseActivity<KpointDetailsContract.View, KpointDetailsPresenter>
        implements KpointDetailsContract.View, BargainInterface {
    /**
     * Intent extra key carrying the course id as a String.
     */
    public static final String COURSE_ID = "courseId";
    ImageView ivBack;
    ImageView ivCollection;
    ImageView ivShare;
    TextView tvCenter;
    ViewPager viewpageFragment;
    ImageView courseImage;
    Button btCourseBuy;
    LinearLayout llBargaining;
    TabLayout detailsTablayout;
    TextView tvCourseName;
    TextView tvCoursePrice;
    TextView tvFloorPrice;
    TextView tvOriginalPrice;
    RelativeLayout rlBottomCourse;
    LinearLayout rlCourseComment1;
    EditText etComments;
    Button btComments;
    MyRatingBar ratingBar;
    View bgComment;
    RelativeLayout rlScore;
    MyRatingBar rtScore;
    Button btScore;
    private String courseId;
    /**
     * Null until the first parseData. canWatch, buy, buyFunction and successBargaining dereference
     * it without checks, so they must only run after a load.
     */
    private CoursePlayEntity.EntityBean entity;
    /** 已收藏 */
    private boolean collected;
    /**
     * One helper per screen, so its reused bargain dialog always belongs to this activity.
     */
    private ExtractCourseDetails extractCourseDetails;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_kpoint_details;
    }

    @Override
    protected void initData() {
        // Presenter setup runs before the first request below.
        mPresenter.first();
        // Paired with unregister in onDestroy. While registered, score events and "payzf" or
        // "Login" reloads reach onEvent.
        EventBus.getDefault().register(this);
        courseId = getIntent().getStringExtra(COURSE_ID);
        tvCenter.setText("课程详情");
        extractCourseDetails = new ExtractCourseDetails();
        mPresenter.getNetInitData(this, courseId);
        btComments.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String content = etComments.getText().toString();
                // The check is on the untrimmed text, so a comment of only spaces is still sent.
                if (content.length() == 0) {
                    Utils.setToast("评论内容不能为空");
                } else if (Constants.ID > 0) {
                    // Comments are typed "3" for live courses and "2" otherwise, the same rule
                    // used for the comments fragment's type argument.
                    mPresenter.sendComments(KpointDetailsActivity.this, courseId, content, isLive() ? "3" : "2", ratingBar.getSelectStarValue());
                } else {
                    startActivity(new Intent(KpointDetailsActivity.this, LoginPageActivity.class));
                }
            }
        });
        //评价页显示评分栏，其他页显示购买栏
        viewpageFragment.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                // The comments tab is assumed to be the last page; with the two pages built in
                // parseData that is index 1. The adapter is set before any page change can fire.
                boolean comments = position == viewpageFragment.getAdapter().getCount() - 1;
                rlScore.setVisibility(comments ? View.VISIBLE : View.GONE);
                rlBottomCourse.setVisibility(comments ? View.GONE : View.VISIBLE);
            }
        });
    }

    private boolean isLive() {
        // False before data loads, so a comment sent then is typed as a normal course.
        return entity != null && TextUtils.equals(entity.getCourse().getSellType(), "LIVE");
    }

    /** 已购买或免费 */
    private boolean canWatch() {
        // Watchable when already bought or when the current price is exactly 0.
        return entity.getisIsok() || entity.getCourse().getCurrentPrice() == 0;
    }

    @Override
    public void parseData(CoursePlayEntity data) {
        // Each load, including reloads after payment, login or a bargain, replaces entity and
        // rebuilds the fragments and adapter from scratch.
        entity = data.getEntity();
        CoursePlayEntity.EntityBean.CourseBean course = entity.getCourse();
        tvCourseName.setText(course.getCourseName());
        Glide.with(MyApplication.getApplication()).load("https://wx.courses.example" + course.getLogo()).into(courseImage);
        collected = entity.isIsFavorites();
        ivCollection.setImageResource(collected ? R.drawable.collect_click : R.drawable.collect);
        BargainingEntity.BargainActivityDtoBean bargain = entity.getBargainActivityDto();
        // The bargain prices replace the normal price only for a course the user can't watch yet
        // that has a bargain activity. For example, an unbought paid course with an activity shows
        // floor and original price.
        boolean bargaining = !canWatch() && bargain != null;
        llBargaining.setVisibility(bargaining ? View.VISIBLE : View.GONE);
        tvCoursePrice.setVisibility(bargaining ? View.GONE : View.VISIBLE);
        if (bargaining) {
            tvFloorPrice.setText("￥" + bargain.getLowPrice());
            tvOriginalPrice.setText("￥" + bargain.getOriginalPrice());
            // The label follows the same test buy() uses: an existing published bargain is viewed,
            // otherwise a new one is started.
            btCourseBuy.setText(entity.getBargainPublishDto() != null ? "查看我的砍价" : "我要砍价");
        } else {
            // A price of 0 reads 免费. Because canWatch is then true, the button reads 立即观看.
            tvCoursePrice.setText(course.getCurrentPrice() == 0 ? "免费" : "￥" + course.getCurrentPrice());
            btCourseBuy.setText(canWatch() ? "立即观看" : "立即购买");
        }
        CourseIntroduceFragment introduce = new CourseIntroduceFragment();
        Bundle introduceArgs = new Bundle();
        introduceArgs.putSerializable("courseIntroduceID", entity);
        introduce.setArguments(introduceArgs);
        CourseCommentsFragment comments = new CourseCommentsFragment();
        Bundle commentsArgs = new Bundle();
        commentsArgs.putString("courseComments", courseId);
        commentsArgs.putInt("type", isLive() ? 3 : 2);
        comments.setArguments(commentsArgs);
        // Intro first and comments last; onPageSelected depends on this order.
        List<Fragment> fragments = new ArrayList<Fragment>(Arrays.asList(introduce, comments));
        viewpageFragment.setAdapter(new FragmentViewPageAdapder(getSupportFragmentManager(), fragments, Arrays.asList("介绍", "评价")));
        detailsTablayout.setupWithViewPager(viewpageFragment);
    }

    @Override
    public void parseDataComments() {
        // Closes and clears the comment box after a successful send. The "comments" event tells
        // the comments list to reload.
        hideInput();
        //评论列表刷新
        EventBus.getDefault().post(new MessageEvent("shuaxin", "comments"));
    }

    @Override
    public void getNetError(String message) {
        Utils.setToast(this, message);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(MessageEvent event) {
        // A "scoreVisible" message of "true" hides the score button, and any other message shows
        // it. The "ratingScore" message must parse as a float or Float.valueOf throws.
        if (TextUtils.equals("scoreVisible", event.type)) {
            btScore.setVisibility(TextUtils.equals("true", event.message) ? View.GONE : View.VISIBLE);
        } else if (TextUtils.equals("ratingScore", event.type)) {
            rtScore.setStar(Float.valueOf(event.message));
        } else if (TextUtils.equals("payzf", event.type) || TextUtils.equals("Login", event.type)) {
            // Payment or login changes bought state and favourites, so the whole course is
            // reloaded.
            mPresenter.getNetInitData(this, courseId);
        }
    }

    /**
     * The order of the checks matters. Back, closing the comment box, scoring and advisory work
     * without a login; after that, a logged-out user is sent to login; after that, taps are
     * ignored until entity has loaded. For example, tapping collect while logged out opens login
     * even before data arrives.
     */
    public void onViewClicked(View view) {
        int id = view.getId();
        if (id == R.id.iv_back) {
            finish();
        } else if (id == R.id.bg_comment) {
            hideInput();
        } else if (id == R.id.bt_score) {
            rlCourseComment1.setVisibility(View.VISIBLE);
            bgComment.setVisibility(View.VISIBLE);
        } else if (id == R.id.ib_information) {
            GlobalUtils.startAdvisory(this);
        } else if (Constants.ID == 0) {
            startActivity(new Intent(this, LoginPageActivity.class));
        } else if (entity == null) {
            return;
        } else if (id == R.id.iv_collection) {
            // The flag flips before the request. The presenter gets ivCollection and updates the
            // icon itself.
            collected = !collected;
            if (collected) {
                mPresenter.sendCollection(this, entity.getCourse().getCourseId(), ivCollection);
            } else {
                mPresenter.sendNoCollection(this, entity.getCourse().getCourseId(), ivCollection);
            }
        } else if (id == R.id.iv_share) {
            ShareUtil.getShareInstance(this)
                    .setTitle(entity.getCourse().getCourseName())
                    .setContent(HtmlUtil.delHTMLTag(entity.getCourse().getContext()))
                    .setLogoUrl("https://wx.courses.example" + entity.getCourse().getLogo())
                    .setUrl(entity.getShareUrl())
                    .build();
        } else if (id == R.id.iv_download) {
            // For a course that isn't bought and isn't free, the tap does nothing.
            if (canWatch()) {
                startActivity(new Intent(this, CourseDownloadActivity.class).putExtra("course_download", courseId));
            }
        } else if (id == R.id.bt_course_buy) {
            buy();
        }
    }

    private void buy() {
        // Four cases, in order: watchable opens playback, no bargain activity buys at full price,
        // no published bargain starts one with the activity id, and otherwise the existing bargain
        // is shown by its publish id.
        BargainingEntity.BargainActivityDtoBean bargain = entity.getBargainActivityDto();
        if (canWatch()) {
            CourseDetailsActivity.startCourseDetailsActivity(this, courseId, entity.getCourse().getSellType());
        } else if (bargain == null) {
            // 0 for both means no bargain id and nothing cut.
            buyFunction(0, 0D);
        } else if (entity.getBargainPublishDto() == null) {
            extractCourseDetails.bargainingDialog("firstBargaining", this, bargain.getId(), bargain);
        } else {
            extractCourseDetails.bargainingDialog("bargaining", this, entity.getBargainPublishDto().getId(), bargain);
        }
    }

    private void hideInput() {
        rlCourseComment1.setVisibility(View.GONE);
        bgComment.setVisibility(View.GONE);
        etComments.setText("");
        Utils.hideSoftInput(this);
    }

    @Override
    public void successBargaining(BargainingEntity.EntityBean bargaining) {
        // The reload swaps the button to the view-bargain label. The share uses the course as
        // currently loaded, with the bargain's share text and link.
        mPresenter.getNetInitData(this, courseId);
        ShareUtil.getShareInstance(this)
                .setTitle(entity.getCourse().getCourseName())
                .setContent(bargaining.getShareInfo())
                .setLogoUrl("https://wx.courses.example" + entity.getCourse().getLogo())
                .setUrl(bargaining.getBargainShareUrl())
                .build();
    }

    /**
     * This screen shows no loading dialog before calling the bargain helper, so there is nothing
     * to close.
     */
    @Override
    public void cancelDialog() {
    }

    @Override
    public void buyFunction(int bargain, double bargainSumMoney) {
        // Builds the order passed to CourseBuyActivity. bargain and bargainSumMoney come from the
        // bargain dialog, or are 0 and 0 for a direct purchase.
        CoursePlayEntity.EntityBean.CourseBean course = entity.getCourse();
        BuyDataCourseAndClassEntity buy = new BuyDataCourseAndClassEntity();
        buy.setType("COURSE_BUY");
        BuyDataCourseAndClassEntity.FirstBuyBean bean = new BuyDataCourseAndClassEntity.FirstBuyBean();
        bean.setCourseId(course.getCourseId());
        bean.setCourseName(course.getCourseName());
        bean.setCurrentPrice(course.getCurrentPrice());
        bean.setLogo(course.getLogo());
        bean.setBargain(bargain);
        bean.setBargainSumMoney(bargainSumMoney);
        bean.setTypePay("COURSE");
        List<String> names = new ArrayList<>();
        // Null teachers are skipped and a null list gives an empty name. For example, teachers A,
        // null, B are joined as "A,B".
        if (entity.getTeacherList() != null) {
            for (CoursePlayEntity.EntityBean.TeacherBean teacher : entity.getTeacherList()) {
                if (teacher != null) {
                    names.add(teacher.getName());
                }
            }
        }
        bean.setTeacherName(TextUtils.join(",", names));
        buy.setFirstBuyBean(bean);
        startActivity(new Intent(this, CourseBuyActivity.class).putExtra("BuyBean", buy));
    }

    @Override
    protected void onDestroy() {
        // Unregistered before super.onDestroy, so no events are delivered to a destroyed activity.
        EventBus.getDefault().unregister(this);
        super.onDestroy();
    }
}
