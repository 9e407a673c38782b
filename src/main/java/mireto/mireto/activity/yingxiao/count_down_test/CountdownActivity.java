/*
 * An exam-countdown page that supplies only the shared plain layout to BackActivity.
 */
package mireto.mireto.activity.yingxiao.count_down_test;

import mireto.mireto.R;
import mireto.mireto.base.BackActivity;

/**
 * 考试倒计时
 */
public class CountdownActivity extends BackActivity {

    @Override
    public int getContentLayout() {
        return R.layout.activity_plain;
    }
}
