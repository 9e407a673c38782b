/*
 * Declares the contract for the personal-info page. The presenter uploads an avatar file and
 * submits profile fields, and the view shows toasts, hides the keyboard, and reacts to a modify
 * success or failure.
 */
package mireto.mireto.activity.mepage.personalsetting;

import java.io.File;
import java.util.Map;

import mireto.mireto.mvp.BasePresenter;
import mireto.mireto.mvp.BaseView;

/**
 * 个人信息
 */
public class HideImageContract {
    interface View extends BaseView {
        void toast(String msg);

        void hideSoftInput();

        /** 修改成功：已填写的账户、邮箱、手机号不再可改 */
        void updateInfoSuccess();

        /** 修改失败：还原界面上的资料 */
        void updateInfoError();
    }

    interface Presenter extends BasePresenter<View> {
        /**
         * Sets up the presenter; it must run before uploadHideImage or personalModify, which both
         * use what it creates.
         */
        void first();

        /** 上传压缩后的头像 */
        void uploadHideImage(File file);

        /** 提交资料，空值表示不修改 */
        void personalModify(Map<String, String> map);
    }
}
