/*
 * Pairs the free-content list view with its presenter: the view toggles a progress dialog and
 * receives raw JSON text, and the presenter needs first() before it requests pages or course
 * details.
 */
package mireto.mireto.fragment.main.home.free;

import android.app.Activity;

import mireto.mireto.mvp.BasePresenter;
import mireto.mireto.mvp.BaseView;

/**
 * description: 主页上免费数据接口
 * <p>
 * 主页上免费数据接口-P层和V层接口
 */

public class FreeContract {
    interface View extends BaseView{
        void showProgressDialog();
        void exitProgressDialog();
        void getNetData(String data);
    }
    interface Presenter extends BasePresenter<View> {
        void first();
        void getNetData(int currentPage, String type);
        void getCourseDetailsData(Activity activity, String courseId);

    }
}
