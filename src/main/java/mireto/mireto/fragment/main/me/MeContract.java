/*
 * Defines the two sides of the me screen: the View callbacks the presenter delivers results to,
 * and the Presenter requests MeFragment makes. messageResponse receives raw response text, while
 * hideResponse receives a parsed UserAcountEntity.
 */
package mireto.mireto.fragment.main.me;

import mireto.mireto.entity.UserAcountEntity;
import mireto.mireto.mvp.BasePresenter;
import mireto.mireto.mvp.BaseView;

/**
 * 我的
 */
public class MeContract {
    interface View extends BaseView {
        /** 未读消息数的响应文本 */
        void messageResponse(String body);

        /** 用户信息 */
        void hideResponse(UserAcountEntity ua);
    }

    interface Presenter extends BasePresenter<View> {
        void first();

        void getNetMessage();

        void getNetHide();
    }
}
