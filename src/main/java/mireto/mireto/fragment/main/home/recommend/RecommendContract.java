/*
 * Pairs the recommended home page with its presenter: the view toggles a progress dialog and
 * receives raw response text, and the presenter needs first() before getNetData.
 */
package mireto.mireto.fragment.main.home.recommend;

import mireto.mireto.mvp.BasePresenter;
import mireto.mireto.mvp.BaseView;

/**
 * description:首页推荐数据接口
 * <p>
 * V层和P层接口
 */

public class RecommendContract {
    interface View extends BaseView {
        void showProgressDialog();

        void exitProgressDialog();

        void onResponse(String responseBody);

    }

    interface Presenter extends BasePresenter<View> {
        void first();

        void getNetData();
    }
}
