package mireto.mireto.test.activity.testdetails;

import android.app.Activity;

import mireto.mireto.entity.BaoMingEntity;
import mireto.mireto.mvp.BasePresenter;
import mireto.mireto.mvp.BaseView;
import mireto.mireto.test.entity.TestDetailsEntity;

/**
 * The presenter reports back only through View. first must run before getNetData, baoming or
 * getTestDetailsData, because it creates the API client they use.
 */
public class TestDetailsContract {
    interface View extends BaseView {

        void showData(TestDetailsEntity body);

        void showBaoMingMessage(BaoMingEntity body);

        void exitProgressDialog();

        void showProgressDialog();

    }

    interface Presenter extends BasePresenter<View> {

        void first();

        void getNetData(int testId);

        void baoming(int testId);

        void getTestDetailsData(Activity activity, int testId, String intentType);

    }
}
