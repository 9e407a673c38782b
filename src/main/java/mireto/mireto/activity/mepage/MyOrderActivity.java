/*
 * My-orders screen that only gives BackActivity the shared plain layout.
 */
package mireto.mireto.activity.mepage;

import mireto.mireto.R;
import mireto.mireto.base.BackActivity;

/**
 * 我的订单
 */
public class MyOrderActivity extends BackActivity {

    @Override
    public int getContentLayout() {
        return R.layout.activity_plain;
    }
}
