package mireto.mireto.activity.mepage.metest;

import android.app.Activity;

import mireto.mireto.mvp.BasePresenter;
import mireto.mireto.mvp.BaseView;
import mireto.mireto.test.entity.TestListEntity;

/**
 * The View receives list results or errors. first must be called on the Presenter before its
 * request methods.
 */
public class MeTestContract {
    interface View extends BaseView{
        void onError(String message);
        void onResponse(TestListEntity entity);
    }
    interface Presenter extends BasePresenter<View>{
        void first();
        /**
         * pageSize and currentPage are strings placed directly into the request parameters.
         */
        void getTestData(Activity activity, String pageSize, String currentPage);
        void getTestDetailsData(Activity activity, int id);
    }
}
