/*
 * Screen that only shows the plain layout through BackActivity.
 */
package mireto.mireto.test.activity.passthrough;

import mireto.mireto.R;
import mireto.mireto.base.BackActivity;

/**
 * 闯关
 */
public class PassThroughActivity extends BackActivity {

    @Override
    public int getContentLayout() {
        return R.layout.activity_plain;
    }
}
