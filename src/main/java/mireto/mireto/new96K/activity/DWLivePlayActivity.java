/*
 * Screen that only shows the plain layout through BackActivity.
 */
package mireto.mireto.new96K.activity;

import mireto.mireto.R;
import mireto.mireto.base.BackActivity;

/**
 * 直播（CC登录成功后进入）
 */
public class DWLivePlayActivity extends BackActivity {

    @Override
    public int getContentLayout() {
        return R.layout.activity_plain;
    }
}
