/*
 * Screen that shows only the plain layout through BackActivity.
 */
package mireto.mireto.test.activity.result;

import mireto.mireto.R;
import mireto.mireto.base.BackActivity;

/**
 * 考试结果
 */
public class ResultActivity extends BackActivity {

    @Override
    public int getContentLayout() {
        return R.layout.activity_plain;
    }
}
