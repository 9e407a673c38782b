/*
 * A password-change page that supplies only the shared plain layout to BackActivity.
 */
package mireto.mireto.activity.mepage.modifypwd;

import mireto.mireto.R;
import mireto.mireto.base.BackActivity;

/**
 * 修改密码
 */
public class ModifyPwdActivity extends BackActivity {

    @Override
    public int getContentLayout() {
        return R.layout.activity_plain;
    }
}
