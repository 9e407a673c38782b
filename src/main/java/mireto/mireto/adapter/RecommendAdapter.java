/*
 * Builds a home-page recommendation list in which each row is a whole section (banner carousel,
 * shortcut logos, coupon image, courses, classes, live courses, exams) rather than a single item.
 * The constructor decides once which sections exist and records their view types in order in
 * types, which getItemCount and getItemViewType read back. onBindViewHolder sends each row to a
 * type-specific binder that fills a nested RecyclerView or banner from the matching list. Clicks
 * either open an activity directly or first fetch details through RetrofitManager, showing a
 * loading dialog until the response arrives on the main thread.
 */
package mireto.mireto.adapter;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;
import com.bumptech.glide.load.resource.bitmap.RoundedCorners;
import com.bumptech.glide.request.RequestOptions;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.google.gson.Gson;
import com.youth.banner.Banner;
import com.youth.banner.Transformer;
import com.youth.banner.listener.OnBannerListener;
import com.youth.banner.loader.ImageLoader;
import com.youth.banner.view.BannerViewPager;
import com.zhy.magicviewpager.transformer.ScaleInTransformer;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import mireto.mireto.R;
import mireto.mireto.activity.MainActivity;
import mireto.mireto.activity.coupon.CouponHomeActivity;
import mireto.mireto.activity.coursedetails.CourseDetailsActivity;
import mireto.mireto.activity.mepage.associator.AssociatorActivity;
import mireto.mireto.activity.mepage.loginpage.LoginPageActivity;
import mireto.mireto.activity.mepage.mycoursecard.MyCourseCardActivity;
import mireto.mireto.activity.yingxiao.intergral_mail.IntegralMallActivity;
import mireto.mireto.activity.yingxiao.sign_center.SignCenterActivity;
import mireto.mireto.clazz.activity.classdetails.ClassDetailActivity;
import mireto.mireto.clazz.activity.classlist.ClassListActivity;
import mireto.mireto.course96k.ToastUtil;
import mireto.mireto.entity.HomeCouponEntity;
import mireto.mireto.entity.MyRecommendEntity;
import mireto.mireto.entity.RecomendLogoEntity;
import mireto.mireto.entity.SwitchEntity;
import mireto.mireto.entity.bean.CourseBean;
import mireto.mireto.http.RetrofitManager;
import mireto.mireto.test.activity.testdetails.TestDetailsActivity;
import mireto.mireto.utils.Constants;
import mireto.mireto.utils.DialogUtil;
import mireto.mireto.utils.Utils;

import org.json.JSONException;
import org.json.JSONObject;

import rx.Observer;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

/**
 * Fields are set once in the constructor and never replaced, so the section list is fixed for the
 * adapter's lifetime; a new adapter is needed to reflect new data.
 */
public class RecommendAdapter extends RecyclerView.Adapter {
    private LayoutInflater mInflater;
    private Activity mContext;
    private final List<CourseBean> recommendCourse;
    private final List<MyRecommendEntity.RecommendClassBean> recommendClass;
    private final List<CourseBean> recommendLive;
    private final List<MyRecommendEntity.RecommendExamBean> recommendExam;
    private final MyRecommendEntity.WebsiteNameBean websiteName;
    private final List<MyRecommendEntity.WebsiteImagesListBean> websiteImagesList;
    /**
     * Reused buffer of full banner image URLs; typeBanner clears and refills it on every bind.
     */
    private List<String> images = new ArrayList<>();
    private List<RecomendLogoEntity> logoList;
    private HomeCouponEntity couponEntity;

    private static final int TYPE_BANNER = 0;
    private static final int TYPE_COURSE = 1;
    private static final int TYPE_CLASS = 2;
    private static final int TYPE_LIVE = 3;
    private static final int TYPE_TEST = 4;
    private static final int TYPE_LOGO = 5;
    private static final int TYPE_COUPON_LOGO = 6;

    /**
     * Ordered view types, one per visible section; its size is the item count and its order is the
     * on-screen order.
     */
    private List<Integer> types = new ArrayList<>();

    /**
     * entity and entity.getFooterCouponActivity() are dereferenced here, so neither may be null;
     * value is also read, so it must be non-null.
     */
    public RecommendAdapter(Activity context, MyRecommendEntity entity, SwitchEntity.EntityBean value) {
        mInflater = LayoutInflater.from(context);
        mContext = context;
        websiteName = entity.getWebsiteName();
        websiteImagesList = entity.getWebsiteImagesList();
        recommendCourse = TextUtils.equals("YES", "NO") ? null : entity.getRecommendCourse();
        // Each section list is kept only when its switch is "ON" (from value or Constants);
        // otherwise it is null and its section is left out below.
        recommendClass = TextUtils.equals(value.getClassGrade(), "ON") ? entity.getRecommendClass() : null;
        recommendLive = TextUtils.equals(Constants.LIVES, "ON") ? entity.getRecommendLive() : null;
        recommendExam = TextUtils.equals(Constants.EXAM, "ON") ? entity.getRecommendExam() : null;
        logoList = TextUtils.equals(value.getIntegralSwitch(), "ON") ? entity.getLogos() : null;

        // The coupon row is shown unless the status string is exactly "-1.0"; the comparison is on
        // text, so any other spelling of the same number still shows it.
        couponEntity = !TextUtils.equals(entity.getFooterCouponActivity().getStatus(), "-1.0") ? entity.getFooterCouponActivity() : null;
        Log.e("TAG", "RecommendAdapter: " + entity.getFooterCouponActivity().getStatus());

        // Sections are appended in a fixed order: banner, logos, coupon, course, class, live,
        // test. For example, banner images plus a coupon plus courses only give types [0, 6, 1],
        // so getItemCount is 3 and position 2 binds the course section.
        if (websiteImagesList != null && websiteImagesList.size() > 0)
            types.add(TYPE_BANNER);

        if (logoList != null && logoList.size() > 0)
            types.add(TYPE_LOGO);

//        公告图片
        if (couponEntity != null) {
            types.add(TYPE_COUPON_LOGO);
        }

        if (recommendCourse != null && recommendCourse.size() > 0)
            types.add(TYPE_COURSE);

        if (recommendClass != null && recommendClass.size() > 0)
            types.add(TYPE_CLASS);

        if (recommendLive != null && recommendLive.size() > 0)
            types.add(TYPE_LIVE);

        if (recommendExam != null && recommendExam.size() > 0)
            types.add(TYPE_TEST);
    }

    /**
     * Only banner and coupon rows have their own layouts; logo, course, class, live and test rows
     * all share the course layout and MyCourseHolder, so every binder below for those types can
     * cast to MyCourseHolder.
     */
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        switch (viewType) {
            case TYPE_BANNER:
                return new MyBannerHolder(mInflater.inflate(
                        R.layout.item_recommend_banner, parent, false));
            case TYPE_COUPON_LOGO:
                return new MyTicketHolder(mInflater.inflate(
                        R.layout.item_recommend_ticket_logo, parent, false));
            default:
                return new MyCourseHolder(mInflater.inflate(
                        R.layout.item_recommend_course, parent, false));
        }
    }

    /**
     * The view type is looked up again from types, so each binder can rely on its own list being
     * non-null and non-empty, since the constructor only added the type under that condition.
     */
    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        switch (getItemViewType(position)) {
            case TYPE_BANNER:
                typeBanner(holder, position);
                break;
            case TYPE_LOGO:
                typeLogo(holder, position);
                break;
            case TYPE_COUPON_LOGO:
                typeCouponLogo(holder, position);
                break;
            case TYPE_COURSE:
                typeCourse(holder, position);
                break;
            case TYPE_CLASS:
                typeClass(holder, position);
                break;
            case TYPE_LIVE:
                typeLive(holder, position);
                break;
            case TYPE_TEST:
                typeTest(holder, position);
                break;

        }
    }

    /**
     * Binds the exam section as a vertical list; the outer position is used only to hide the
     * divider on the last row.
     */
    private void typeTest(RecyclerView.ViewHolder holder, final int position) {
        final MyCourseHolder courseHolder = (MyCourseHolder) holder;
        courseHolder.tvItemName.setText(websiteName.getWebsite_60());
        RecommendExamAdapter adapter = new RecommendExamAdapter(R.layout.item_recommend_exam, recommendExam);
        LinearLayoutManager manager = new LinearLayoutManager(mContext);
        courseHolder.rvItemRecommend.setLayoutManager(manager);
        courseHolder.rvItemRecommend.setAdapter(adapter);
        // The divider view is hidden only on the final row; an earlier row never sets it back to
        // visible.
        if (position == getItemCount() - 1) courseHolder.v.setVisibility(View.GONE);
        adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // A positive Constants.ID is required before fetching paper details; otherwise
                // only a toast is shown and no request is made.
                if (Constants.ID > 0) {
                    getTestDetailsData(recommendExam.get(position).getId());
                } else {
                    Utils.setToast("请您登陆后再进行操作哦~");
                }

            }
        });
        // The "more" link casts mContext to MainActivity, so this adapter must be hosted by
        // MainActivity or the click throws ClassCastException.
        courseHolder.tvMore.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ((MainActivity) mContext).jumpToFragment("TEST");
            }
        });
    }

    /**
     * Binds live courses in a two-column vertical grid using the same item adapter as ordinary
     * courses.
     */
    private void typeLive(RecyclerView.ViewHolder holder, final int position) {
        final MyCourseHolder courseHolder = (MyCourseHolder) holder;
        courseHolder.tvItemName.setText(websiteName.getWebsite_59());
        RecommendCourseAdapter adapter = new RecommendCourseAdapter(R.layout.item_recommend_common, recommendLive);
        GridLayoutManager manager = new GridLayoutManager(mContext, 2, GridLayoutManager.VERTICAL, false);
        courseHolder.rvItemRecommend.setLayoutManager(manager);
        courseHolder.rvItemRecommend.setAdapter(adapter);
        if (position == getItemCount() - 1) courseHolder.v.setVisibility(View.GONE);
        adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // Course ids are numeric on the bean and converted to a string because
                // getCourseDetailsData sends all request parameters as strings.
                getCourseDetailsData(String.valueOf(recommendLive.get(position).getCourseId()));

            }
        });
        courseHolder.tvMore.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ((MainActivity) mContext).jumpToFragment("LIVE");
            }
        });
    }

    /**
     * Binds classes as a horizontal strip; unlike the other sections, tapping an item opens
     * ClassDetailActivity directly with no network request and no login check.
     */
    private void typeClass(RecyclerView.ViewHolder holder, final int position) {
        MyCourseHolder courseHolder = (MyCourseHolder) holder;
        courseHolder.tvItemName.setText(websiteName.getWebsite_58());
        RecommendClassAdapter adapter = new RecommendClassAdapter(R.layout.item_recommend_class, recommendClass);
        LinearLayoutManager manager = new LinearLayoutManager(mContext, LinearLayoutManager.HORIZONTAL, false);
        courseHolder.rvItemRecommend.setLayoutManager(manager);
        courseHolder.rvItemRecommend.setAdapter(adapter);
        if (position == getItemCount() - 1) courseHolder.v.setVisibility(View.GONE);
        adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                Intent intent = new Intent(mContext, ClassDetailActivity.class);
                intent.putExtra("classId", recommendClass.get(position).getCourseId());
                mContext.startActivity(intent);
            }
        });
        courseHolder.tvMore.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Unlike the course, live and test sections, "more" here starts an activity
                // instead of switching a MainActivity fragment, so it does not depend on the host
                // type.
                mContext.startActivity(new Intent(mContext, ClassListActivity.class));
            }
        });
    }

    /**
     * Binds recommended courses in a two-column vertical grid; item taps go through
     * getCourseDetailsData before opening the detail screen.
     */
    private void typeCourse(RecyclerView.ViewHolder holder, final int position) {
        MyCourseHolder courseHolder = (MyCourseHolder) holder;
        courseHolder.tvItemName.setText(websiteName.getWebsite_57());
        RecommendCourseAdapter adapter = new RecommendCourseAdapter(R.layout.item_recommend_common, recommendCourse);
        GridLayoutManager manager = new GridLayoutManager(mContext, 2, GridLayoutManager.VERTICAL, false);
        courseHolder.rvItemRecommend.setLayoutManager(manager);
        courseHolder.rvItemRecommend.setAdapter(adapter);
        if (position == getItemCount() - 1) courseHolder.v.setVisibility(View.GONE);
        adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                getCourseDetailsData(String.valueOf(recommendCourse.get(position).getCourseId()));

            }
        });
        courseHolder.tvMore.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ((MainActivity) mContext).jumpToFragment("COURSE");
            }
        });
    }

    /**
     * Loads the coupon image only when its path is non-empty, prefixed with the fixed server
     * address; the image stays clickable even if nothing was loaded.
     */
    private void typeCouponLogo(RecyclerView.ViewHolder holder, int position) {
        MyTicketHolder ticketHolder = (MyTicketHolder) holder;
        if (couponEntity.getActivityMobileLogo() != null && !couponEntity.getActivityMobileLogo().isEmpty()) {
            Glide.with(mContext).load("https://wx.school-platform.example" + couponEntity.getActivityMobileLogo()).into(ticketHolder.iv_ticket);
        }
        ticketHolder.iv_ticket.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                CouponHomeActivity.startCalling(mContext);
            }
        });
    }


    /**
     * Logo shortcuts hide both the section title bar and the divider, since this row is never
     * meant to look like a titled section.
     */
    private void typeLogo(RecyclerView.ViewHolder holder, final int position) {
        MyCourseHolder courseHolder = (MyCourseHolder) holder;
        courseHolder.rlCommentTitle.setVisibility(View.GONE);
        RecommendLogoAdapter adapter = new RecommendLogoAdapter(R.layout.item_recommend_logo, logoList);
        // Four columns with reverseLayout set to true, so rows are laid out from the bottom up.
        GridLayoutManager manager = new GridLayoutManager(mContext, 4, GridLayoutManager.VERTICAL, true);
        courseHolder.rvItemRecommend.setLayoutManager(manager);
        courseHolder.rvItemRecommend.setAdapter(adapter);
        courseHolder.v.setVisibility(View.GONE);
        adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // Routes by the logo's type string: "jifen" opens the mall with no login check,
                // while "kechengka", "vip" and "sign" send a user whose Constants.ID is 0 to the
                // login page instead. Any other type does nothing.
                if (TextUtils.equals(logoList.get(position).getType(), "jifen")) {
                    Intent intent = new Intent();
                    intent.setClass(mContext, IntegralMallActivity.class);
                    mContext.startActivity(intent);
                } else if (TextUtils.equals(logoList.get(position).getType(), "kechengka")) {
                    Intent intent = new Intent();
                    if (Constants.ID == 0) {
                        intent.setClass(mContext, LoginPageActivity.class);
                    } else {
                        intent.setClass(mContext, MyCourseCardActivity.class);
                    }
                    mContext.startActivity(intent);
                } else if (TextUtils.equals(logoList.get(position).getType(), "vip")) {
                    Intent intent = new Intent();
                    if (Constants.ID == 0) {
                        intent.setClass(mContext, LoginPageActivity.class);
                    } else {
                        intent.setClass(mContext, AssociatorActivity.class);
                    }
                    mContext.startActivity(intent);
                } else if (TextUtils.equals(logoList.get(position).getType(), "sign")) {
                    Intent intent = new Intent();
                    if (Constants.ID == 0) {
                        intent.setClass(mContext, LoginPageActivity.class);
                    } else {
                        intent.setClass(mContext, SignCenterActivity.class);
                    }
                    mContext.startActivity(intent);
                }
            }
        });
    }

    /**
     * Rebuilds the banner on each bind: full URLs are regenerated from websiteImagesList, the
     * loader draws each with a placeholder and 15-pixel rounded corners, and autoplay advances
     * every 3000 ms.
     */
    private void typeBanner(RecyclerView.ViewHolder holder, int position) {
        MyBannerHolder bannerHolder = (MyBannerHolder) holder;
        if (websiteImagesList != null && websiteImagesList.size() > 0) {
            // Clearing first keeps repeated binds from appending the same URLs again.
            images.clear();
            for (int i = 0; i < websiteImagesList.size(); i++) {
                images.add("https://wx.school-platform.example" + websiteImagesList.get(i).getImagesUrl());
            }
            bannerHolder.banner.setBannerStyle(1);
            // The loader receives each entry of images as path, so path is already a full URL
            // string here.
            bannerHolder.banner.setImageLoader(new ImageLoader() {
                @Override
                public void displayImage(Context context, Object path, ImageView imageView) {
                    RequestBuilder<Drawable> load = Glide.with(context).load(path);
                    RequestOptions options = new RequestOptions()
                            .placeholder(R.drawable.placeholder);
                    load.apply(options).apply(RequestOptions.bitmapTransform(new RoundedCorners(15))).into(imageView);
                }
            });
            bannerHolder.banner.setImages(images);
            bannerHolder.banner.setBannerAnimation(Transformer.Default);
            bannerHolder.banner.isAutoPlay(true);
            bannerHolder.banner.setDelayTime(3000);
            bannerHolder.banner.setIndicatorGravity(6);

            // Banner keeps its ViewPager private; reach it by reflection to set the page margin
            try {
                // If the field lookup or access fails, the stack trace is printed and the pager
                // keeps its default margin; the banner still starts.
                Field field = bannerHolder.banner.getClass().getDeclaredField("viewPager");
                if (field != null) {
                    field.setAccessible(true);
                    BannerViewPager viewPager = (BannerViewPager) field.get(bannerHolder.banner);
                    viewPager.setPageMargin(10);
                    field.setAccessible(false);
                }
            } catch (NoSuchFieldException e) {
                e.printStackTrace();
            } catch (IllegalAccessException e) {
                e.printStackTrace();
            }
            // Keeping three pages on each side alive lets the ScaleInTransformer show neighbouring
            // pages around the current one.
            bannerHolder.banner.setOffscreenPageLimit(3);
            bannerHolder.banner.setPageTransformer(false, new ScaleInTransformer());

            bannerHolder.banner.setOnBannerListener(new OnBannerListener() {
                @Override
                public void OnBannerClick(int positions) {
                    // positions indexes websiteImagesList directly, which matches images because
                    // both were filled in the same order.
                    String courseType = websiteImagesList.get(positions).getCourseType();
                    // COURSE, LIVE and PACKAGE banners treat linkAddress as a course id and fetch
                    // details; CLASS treats it as a class id; any other type ignores the tap.
                    if (TextUtils.equals(courseType, "COURSE") || TextUtils.equals(courseType, "LIVE") || TextUtils.equals(courseType, "PACKAGE")) {
                        getCourseDetailsData(websiteImagesList.get(positions).getLinkAddress());
                    } else if (TextUtils.equals(courseType, "CLASS")) {
                        Intent intent = new Intent(mContext, ClassDetailActivity.class);
                        intent.putExtra("classId", websiteImagesList.get(positions).getLinkAddress());
                        mContext.startActivity(intent);
                    }
                }
            });
            // start() must come after all settings above, since the banner applies images, loader
            // and timing when it starts.
            bannerHolder.banner.start();
        }

    }

    /**
     * The count is the number of visible sections, not the number of courses or other items.
     */
    @Override
    public int getItemCount() {
        return types.size();
    }

    @Override
    public int getItemViewType(int position) {
        return types.get(position);
    }

    /**
     * Shared holder for every list-style section: a title bar with name and "more" link, a nested
     * RecyclerView, and a divider view v.
     */
    class MyCourseHolder extends RecyclerView.ViewHolder {
        RelativeLayout rlCommentTitle;
        View v;
        TextView tvItemName;
        TextView tvMore;

        RecyclerView rvItemRecommend;

        MyCourseHolder(View itemView) {
            super(itemView);
            rlCommentTitle = itemView.findViewById(R.id.rl_comment_title);
            v = itemView.findViewById(R.id.view_item);
            tvItemName = itemView.findViewById(R.id.tv_item_name);
            tvMore = itemView.findViewById(R.id.tv_item_more);
            rvItemRecommend = itemView.findViewById(R.id.rv_item_recommend);
        }
    }

    /**
     * Holds only the Banner; all banner configuration happens in typeBanner at bind time.
     */
    class MyBannerHolder extends RecyclerView.ViewHolder {
        Banner banner;

        MyBannerHolder(View itemView) {
            super(itemView);
            banner = itemView.findViewById(R.id.banner);
        }
    }

    /**
     * Holds the single clickable coupon image.
     */
    class MyTicketHolder extends RecyclerView.ViewHolder {
        ImageView iv_ticket;

        MyTicketHolder(View itemView) {
            super(itemView);
            iv_ticket = itemView.findViewById(R.id.iv_recommend_ticket);

        }
    }

    /**
     * Sends the session token, its time, the course id and the current user id, shows a loading
     * dialog, and subscribes on an I/O thread with results delivered on the main thread.
     */
    private void getCourseDetailsData(String courseId) {
        HashMap<String, String> map = new HashMap<>();
        map.put("token", Constants.getToken());
        map.put("tokenTime", Constants.getTime());
        map.put("courseId", courseId);
        map.put("userId", String.valueOf(Constants.ID));

        DialogUtil.showLoadingDialog(mContext);
        RetrofitManager.getInstance().create()
                .getCourseData(map)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<Object>() {
                    // Nothing is needed on completion because onNext and onError already dismiss
                    // the dialog.
                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable e) {
                        DialogUtil.cancelLoadingDialog();
                        Utils.setToast("网络开小差了，请重试一下！");
                    }

                    @Override
                    public void onNext(Object o) {
                        // The dialog is dismissed before parsing, so a JSONException below leaves
                        // no spinner but also gives the user no message.
                        DialogUtil.cancelLoadingDialog();
                        // The response arrives as a generic Object, so Gson serializes it back to
                        // JSON text to read "success" and to pass the whole body on unchanged.
                        String data = new Gson().toJson(o);
                        try {
                            JSONObject jsonObject = new JSONObject(data);
                            // On success the full JSON string is handed to CourseDetailsActivity;
                            // on failure the server's "message" is shown. A missing "success" key
                            // throws JSONException and only prints the trace.
                            if (jsonObject.getBoolean("success")) {
                                CourseDetailsActivity.startCourseDetailsActivity(mContext, data);
                            } else {
                                ToastUtil.showShort(jsonObject.getString("message"));
                            }

                        } catch (JSONException e) {
                            e.printStackTrace();
                        }

                    }
                });

    }

    /**
     * Same request flow as getCourseDetailsData but keyed by paperId; paperId is final so the
     * observer can pass it on to TestDetailsActivity together with the JSON.
     */
    private void getTestDetailsData(final int paperId) {
        HashMap<String, String> map = new HashMap<>();
        map.put("token", Constants.getToken());
        map.put("tokenTime", Constants.getTime());
        map.put("paperId", paperId + "");
        map.put("userId", Constants.ID + "");

        DialogUtil.showLoadingDialog(mContext);
        RetrofitManager.getInstance().create()
                .getTestDetailsData(map)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<Object>() {
                    // Empty for the same reason as in getCourseDetailsData.
                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable e) {
                        DialogUtil.cancelLoadingDialog();
                        Utils.setToast("网络开小差了，请重试一下！");
                    }

                    @Override
                    public void onNext(Object o) {
                        // As with course details, the dialog is closed before parsing, so a parse
                        // failure is silent apart from the printed stack trace.
                        DialogUtil.cancelLoadingDialog();
                        String data = new Gson().toJson(o);
                        try {
                            JSONObject jsonObject = new JSONObject(data);
                            // The paper id is passed alongside the raw JSON so the detail screen
                            // knows which paper the data belongs to.
                            if (jsonObject.getBoolean("success")) {
                                TestDetailsActivity.startActivity(mContext, paperId, data);
                            } else {
                                ToastUtil.showShort(jsonObject.getString("message"));
                            }

                        } catch (JSONException e) {
                            e.printStackTrace();
                        }

                    }
                });

    }

}
