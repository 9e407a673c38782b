/*
 * Gives BackActivity the shared activity_plain layout and adds nothing else.
 */
package mireto.mireto.clazz.activity.classdetails;

import mireto.mireto.R;
import mireto.mireto.base.BackActivity;

/**
 * 班级详情
 */
public class ClassDetailActivity extends BackActivity {

    @Override
    public int getContentLayout() {
        return R.layout.activity_plain;
    }
}
