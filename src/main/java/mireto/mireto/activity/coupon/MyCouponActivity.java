/*
 * Shows the user's coupons on two tabbed pages. When the presenter delivers the coupons,
 * onMyCoupons splits them by isCanUse into one list per page and gives each page its list. A
 * fragment lifecycle callback repeats that step when a page's view is created later. This way a
 * page built after the data arrived, or rebuilt by the pager, still gets its list.
 */
package mireto.mireto.activity.coupon;

import android.os.Bundle;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import mireto.mireto.R;
import mireto.mireto.entity.MeCouPonsEntity;
import mireto.mireto.mvp.MVPBaseActivity;

/**
 * 我的优惠券：“可使用”与“已失效”两页，各页拿到自己的优惠券列表
 */
public class MyCouponActivity extends MVPBaseActivity<MyCouponContract.View, MyCouponPresenter> implements MyCouponContract.View {
    private static final String[] TITLES = {"可使用", "已失效"};
    /**
     * Built once with the activity; the pager adapter, the lifecycle callback and onMyCoupons all
     * refer to these same instances.
     */
    private final ShopCouponFragment[] pages = {ShopCouponFragment.newInstance(true), ShopCouponFragment.newInstance(false)};
    /**
     * Index 0 holds usable coupons and index 1 the rest, matching pages; the list is empty until
     * the first response.
     */
    private final List<List<MeCouPonsEntity.EntityBean.CouponListBean>> lists = new ArrayList<>();

    @Override
    protected int getLayoutId() {
        return R.layout.activity_my_coupon;
    }

    @Override
    protected void initData() {
        ((TextView) findViewById(R.id.tv_title)).setText(getTitle());
        findViewById(R.id.iv_back).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        // 页面的列表在其视图创建后才能接收数据：已加载的列表在页面视图创建时补交
        getSupportFragmentManager().registerFragmentLifecycleCallbacks(new FragmentManager.FragmentLifecycleCallbacks() {
            @Override
            public void onFragmentViewCreated(FragmentManager fm, Fragment f, View v, Bundle savedInstanceState) {
                // Fragment.equals compares identity, so this finds the instance itself; any other
                // fragment gives -1.
                int page = Arrays.asList(pages).indexOf(f);
                // Before any data arrives, lists is empty and nothing is passed on.
                if (page >= 0 && page < lists.size()) {
                    pages[page].fillDatas(lists.get(page));
                }
            }
        }, false);
        ViewPager viewPager = findViewById(R.id.vp_coupon);
        viewPager.setAdapter(new FragmentPagerAdapter(getSupportFragmentManager()) {
            @Override
            public Fragment getItem(int position) {
                return pages[position];
            }

            @Override
            public int getCount() {
                return pages.length;
            }

            @Override
            public CharSequence getPageTitle(int position) {
                return TITLES[position];
            }
        });
        ((TabLayout) findViewById(R.id.tab_coupon)).setupWithViewPager(viewPager);
        mPresenter.getMyCoupons();
    }

    @Override
    public void onMyCoupons(MeCouPonsEntity entity) {
        // The lists are rebuilt from scratch on each response, so a repeated load adds no
        // duplicates.
        lists.clear();
        lists.add(new ArrayList<MeCouPonsEntity.EntityBean.CouponListBean>());
        lists.add(new ArrayList<MeCouPonsEntity.EntityBean.CouponListBean>());
        for (MeCouPonsEntity.EntityBean.CouponListBean bean : entity.getEntity().getCouponList()) {
            // For example, three coupons with isCanUse true, false and true give two on page 0 and
            // one on page 1.
            lists.get(bean.isCanUse() ? 0 : 1).add(bean);
        }
        for (int i = 0; i < pages.length; i++) {
            pages[i].fillDatas(lists.get(i));
        }
    }
}
