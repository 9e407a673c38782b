/*
 * Screen that only shows the plain layout through BackActivity.
 */
package mireto.mireto.test.activity.practise_order;

import mireto.mireto.R;
import mireto.mireto.base.BackActivity;

/**
 * 顺序做题
 */
public class PractiseOrderActivity extends BackActivity {

    @Override
    public int getContentLayout() {
        return R.layout.activity_plain;
    }
}
