/*
 * Hosts the app's bottom tabs in one container. On create it fetches the feature switches and
 * caches them in preferences and static constants. Only after that request ends, whether it
 * succeeds or fails, does it build the tabs. Each tab keeps a template fragment; selecting a tab
 * pops every pushed sub-page and shows a fresh instance of that template. Other code switches tabs
 * by key, or pushes sub-pages, through the public jumpToFragment methods.
 */
package mireto.mireto.activity;

import android.os.Bundle;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v7.app.AppCompatActivity;
import android.text.TextUtils;
import android.util.Log;

import com.google.gson.Gson;

import java.util.ArrayList;
import java.util.List;

import mireto.mireto.MyApplication;
import mireto.mireto.R;
import mireto.mireto.entity.SwitchEntity;
import mireto.mireto.fragment.main.home.free.FreeFragment;
import mireto.mireto.fragment.main.home.recommend.RecommendFragment;
import mireto.mireto.fragment.main.me.MeFragment;
import mireto.mireto.fragment.main.test.TestFragment;
import mireto.mireto.http.RetrofitManager;
import mireto.mireto.utils.Constants;
import mireto.mireto.utils.SPCacheUtils;
import mireto.mireto.utils.Utils;
import rx.Subscriber;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

/**
 * 主页：底部页签 HOME / COURSE / LIVE / TEST / ME
 */
public class MainActivity extends AppCompatActivity {
    /**
     * Set in onCreate; tabs are added to it only once the switch request has ended.
     */
    TabLayout tlMain;
    /** 页签key，与tabFragments一一对应 */
    private final List<String> tabKeys = new ArrayList<>();
    /**
     * These are templates only: showTab never adds these instances, and builds new ones from their
     * class and arguments.
     */
    private final List<Fragment> tabFragments = new ArrayList<>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);
        tlMain = findViewById(R.id.tl_main);
        // The caller sets this flag when it restarts this screen because the session was taken
        // over on another device.
        if (getIntent().getBooleanExtra("isSidBack", false)) {
            Utils.setToast(this, "您的账号已在其他设备登录，请重新登录");
        }
        getSwitchData();
    }

    /**
     * 获取功能开关并缓存，之后再建页签（首页按开关显示各栏目）
     */
    private void getSwitchData() {
        RetrofitManager.getInstance().create().getSwitchData()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber<Object>() {
                    @Override
                    public void onCompleted() {
                    }

                    @Override
                    public void onError(Throwable e) {
                        Log.e("TAG", "getSwitchData onError: " + e);
                        initTabs();
                    }

                    @Override
                    public void onNext(Object o) {
                        // The response arrives untyped, so it is written back to JSON and parsed
                        // again as SwitchEntity.
                        Gson gson = new Gson();
                        SwitchEntity switchEntity = gson.fromJson(gson.toJson(o), SwitchEntity.class);
                        SwitchEntity.EntityBean bean = switchEntity.getEntity();
                        // A failed response or a missing entity leaves the cache and constants
                        // unchanged, but the tabs are still built below.
                        if (switchEntity.isSuccess() && bean != null) {
                            SPCacheUtils.putString(MainActivity.this, "swich_bean", gson.toJson(bean));
                            Constants.LIVES = bean.getLives();
                            Constants.EXAM = bean.getExam();
                            Constants.COUPONOK = bean.getCouponOk();
                            SPCacheUtils.putString(MainActivity.this, "login_limit", bean.getLoginLimit());
                            SPCacheUtils.putString(MainActivity.this, "login_type", bean.getLoginType());
                            // The socket is connected only after a successful switch response.
                            MyApplication.connectSocket(Constants.ID);
                        }
                        initTabs();
                    }
                });
    }

    private void initTabs() {
        // Both callbacks lead here, so non-empty keys mean the tabs already exist. A finishing
        // activity gets no tabs, since the response can arrive after finish.
        if (!tabKeys.isEmpty() || isFinishing()) {
            return;
        }
        // 首次启动且开关未取到时存空开关，各栏目按关闭处理
        if (TextUtils.isEmpty(SPCacheUtils.getString(this, "swich_bean"))) {
            SPCacheUtils.putString(this, "swich_bean", "{}");
        }
        // The listener is attached before any tab is added. Because addTab passes false, nothing
        // fires until tab 0 is selected at the end.
        tlMain.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                showTab(tab.getPosition());
            }

            @Override
            public void onTabUnselected(TabLayout.Tab tab) {
            }

            @Override
            public void onTabReselected(TabLayout.Tab tab) {
                // Tapping the current tab again also rebuilds its page, which drops any sub-pages.
                showTab(tab.getPosition());
            }
        });
        // The order of these calls fixes the positions in tabKeys and tabFragments; for example,
        // "TEST" is position 3.
        addTab("HOME", "首页", new RecommendFragment());
        addTab("COURSE", "课程", freeFragment("COURSE"));
        addTab("LIVE", "直播", freeFragment("LIVE"));
        addTab("TEST", "考试", new TestFragment());
        addTab("ME", "我的", new MeFragment());
        if (!tabKeys.isEmpty()) {
            // Selecting the tab triggers onTabSelected, which shows the first page.
            tlMain.getTabAt(0).select();
        }
    }

    /** 免费课程或直播列表，type为COURSE、LIVE */
    private static Fragment freeFragment(String type) {
        // The type goes into the arguments, which showTab passes on to every new instance built
        // from this template.
        Bundle args = new Bundle();
        args.putString("type", type);
        FreeFragment fragment = new FreeFragment();
        fragment.setArguments(args);
        return fragment;
    }

    private void addTab(String key, String title, Fragment fragment) {
        tabKeys.add(key);
        tabFragments.add(fragment);
        // Passing false keeps the new tab unselected, so adding it does not fire the listener.
        tlMain.addTab(tlMain.newTab().setText(title), false);
    }

    /** 每次打开页签都新建其页面，列表从第一页显示 */
    private void showTab(int position) {
        // Pops every entry pushed by jumpToFragment(Fragment), so back never returns to a sub-page
        // of another tab.
        getSupportFragmentManager().popBackStackImmediate(null, android.support.v4.app.FragmentManager.POP_BACK_STACK_INCLUSIVE);
        Fragment tab = tabFragments.get(position);
        // The commit is synchronous and still goes through after the state was saved, for example
        // when a network callback arrives while the screen is in the background.
        getSupportFragmentManager().beginTransaction()
                .replace(R.id.fl_main, Fragment.instantiate(this, tab.getClass().getName(), tab.getArguments()))
                .commitNowAllowingStateLoss();
    }

    /**
     * 切换到指定页签：HOME、COURSE、LIVE、TEST、ME
     */
    public void jumpToFragment(String tabKey) {
        // An unknown key gives -1 and is ignored.
        int position = tabKeys.indexOf(tabKey);
        if (position >= 0) {
            TabLayout.Tab tab = tlMain.getTabAt(position);
            // An already selected tab is shown again directly, which gives the same rebuild as a
            // reselect.
            if (tab.isSelected()) {
                showTab(position);
            } else {
                tab.select();
            }
        }
    }

    /**
     * 在主容器中打开子页面，返回键回到原页面
     */
    public void jumpToFragment(Fragment fragment) {
        // The page is added to the back stack, so back pops to the previous page. The commit runs
        // later and tolerates a saved state.
        getSupportFragmentManager().beginTransaction()
                .replace(R.id.fl_main, fragment)
                .addToBackStack(null)
                .commitAllowingStateLoss();
    }

    /**
     * Does exactly what jumpToFragment(Fragment) does.
     */
    public void jumpToFragmentWithId(Fragment fragment) {
        jumpToFragment(fragment);
    }
}
