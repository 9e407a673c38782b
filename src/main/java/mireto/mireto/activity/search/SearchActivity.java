/*
 * A search page that supplies only the shared plain layout to BackActivity.
 */
package mireto.mireto.activity.search;

import mireto.mireto.R;
import mireto.mireto.base.BackActivity;

/**
 * 搜索
 */
public class SearchActivity extends BackActivity {

    @Override
    public int getContentLayout() {
        return R.layout.activity_plain;
    }
}
