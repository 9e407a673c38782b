/*
 * Serves a list of MVPBaseFragment pages to a ViewPager through FragmentStatePagerAdapter, which
 * can destroy and recreate page state as pages leave view. getItem returns the list's own instance
 * at each position, and the count equals the list size.
 */
package mireto.mireto.test.adapter;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentStatePagerAdapter;

import java.util.List;

import mireto.mireto.mvp.MVPBaseFragment;

public class AnswerPagerAdapter extends FragmentStatePagerAdapter {

    private List<MVPBaseFragment> pagerList;

    public AnswerPagerAdapter(FragmentManager fm, List<MVPBaseFragment> items) {
        super(fm);
        this.pagerList = items;
    }

    @Override
    public Fragment getItem(int position) {
        return pagerList.get(position);
    }

    @Override
    public int getCount() {
        return pagerList.size() > 0 ? pagerList.size() : 0;
    }
}
