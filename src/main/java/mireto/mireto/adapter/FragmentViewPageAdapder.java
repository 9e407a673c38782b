/*
 * Feeds a ViewPager from two parallel lists: the page position indexes both the fragment list and
 * the title list. The page count follows the fragment list alone, so the title list must hold at
 * least as many entries.
 */
package mireto.mireto.adapter;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentStatePagerAdapter;

import java.util.List;

/**
 * 详情页的标签页：每页一个碎片，标题取titles
 * 页面刷新时会换上新的碎片和适配器，旧适配器的碎片随之移除，新碎片带着新的参数加入
 */
public class FragmentViewPageAdapder extends FragmentStatePagerAdapter {
    private final List<Fragment> fragments;
    private final List<String> titles;

    /**
     * Both lists are kept by reference. A pager only sees later changes to them after
     * notifyDataSetChanged.
     */
    public FragmentViewPageAdapder(FragmentManager fm, List<Fragment> fragments, List<String> titles) {
        super(fm);
        this.fragments = fragments;
        this.titles = titles;
    }

    @Override
    public Fragment getItem(int position) {
        return fragments.get(position);
    }

    @Override
    public int getCount() {
        return fragments.size();
    }

    @Override
    public CharSequence getPageTitle(int position) {
        return titles.get(position);
    }
}
