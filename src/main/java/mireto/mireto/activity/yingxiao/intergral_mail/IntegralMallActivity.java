/*
 * A points-mall page that supplies only the shared plain layout to BackActivity.
 */
package mireto.mireto.activity.yingxiao.intergral_mail;

import mireto.mireto.R;
import mireto.mireto.base.BackActivity;

/**
 * 积分商城
 */
public class IntegralMallActivity extends BackActivity {

    @Override
    public int getContentLayout() {
        return R.layout.activity_plain;
    }
}
