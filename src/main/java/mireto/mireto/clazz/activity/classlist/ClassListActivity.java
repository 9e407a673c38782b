/*
 * Gives BackActivity the same activity_plain layout and adds nothing else.
 */
package mireto.mireto.clazz.activity.classlist;

import mireto.mireto.R;
import mireto.mireto.base.BackActivity;

/**
 * 班级列表
 */
public class ClassListActivity extends BackActivity {

    @Override
    public int getContentLayout() {
        return R.layout.activity_plain;
    }
}
