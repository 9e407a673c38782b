/*
 * A study-card page that supplies only the shared plain layout to BackActivity.
 */
package mireto.mireto.activity.mepage.mycoursecard;

import mireto.mireto.R;
import mireto.mireto.base.BackActivity;

/**
 * 学习卡
 */
public class MyCourseCardActivity extends BackActivity {

    @Override
    public int getContentLayout() {
        return R.layout.activity_plain;
    }
}
