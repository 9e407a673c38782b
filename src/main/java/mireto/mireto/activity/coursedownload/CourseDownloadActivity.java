/*
 * Course download screen that only gives BackActivity the shared plain layout.
 */
package mireto.mireto.activity.coursedownload;

import mireto.mireto.R;
import mireto.mireto.base.BackActivity;

/**
 * 课程下载
 */
public class CourseDownloadActivity extends BackActivity {

    @Override
    public int getContentLayout() {
        return R.layout.activity_plain;
    }
}
