/*
 * A sign-in centre page that supplies only the shared plain layout to BackActivity.
 */
package mireto.mireto.activity.yingxiao.sign_center;

import mireto.mireto.R;
import mireto.mireto.base.BackActivity;

/**
 * 签到中心
 */
public class SignCenterActivity extends BackActivity {

    @Override
    public int getContentLayout() {
        return R.layout.activity_plain;
    }
}
