/*
 * Ties the bind/register screen to its presenter. The presenter fetches the registration switch,
 * sends verification codes and submits a bind or a registration, and answers through parseData,
 * countDown and the loading-dialog calls.
 */
package mireto.mireto.activity.mepage.bundinglogin;

import android.app.Activity;
import android.widget.TextView;

import mireto.mireto.mvp.BasePresenter;
import mireto.mireto.mvp.BaseView;

/**
 * 第三方登录后绑定老账号或注册新账号。first须在其他请求前调用。
 */
public class BundingLoginContract {
    interface View extends BaseView {
        /** 注册开关（服务端原文） */
        void parseData(String information);

        /** 验证码已发送：提示并开始倒计时 */
        void countDown(String message);

        void showDialog();

        void dismissDialog();
    }

    interface Presenter extends BasePresenter<View> {
        void first();

        void getNetInformation(String type);

        void sendValidation(Activity activity, String mobile, TextView textView);

        /**
         * Binding an existing account also sends the third-party nickname and icon.
         */
        void sendOldAccount(Activity activity, String account, String pwd, String code, String userProfileId, String userName, String userIcon);

        /**
         * Registering sends account, email and mobile, but no nickname or icon.
         */
        void sendNewAccount(Activity activity, String account, String email, String mobile, String pwd, String code, String userProfileId);
    }
}
