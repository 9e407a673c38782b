/*
 * Presenter for binding or registering after a third-party login. Requests go through
 * setRequestData from BasePresenterImpl, whose listener receives the raw response string. Sending
 * a code parses success and message itself. Bind and register share login(), which hands the body
 * to LoginPageActivity.loginResult, so a successful bind saves the user exactly like a password
 * login.
 */
package mireto.mireto.activity.mepage.bundinglogin;

import android.app.Activity;
import android.widget.TextView;

import org.json.JSONException;
import org.json.JSONObject;

import java.util.HashMap;

import mireto.mireto.activity.mepage.loginpage.LoginPageActivity;
import mireto.mireto.api.ConfigurationApi;
import mireto.mireto.http.RetrofitManager;
import mireto.mireto.mvp.BasePresenterImpl;
import mireto.mireto.utils.Utils;

/**
 * 注册开关、手机验证码、绑定老账号与注册新账号；绑定或注册成功后按登录保存用户
 */
public class BundingLoginPresenter extends BasePresenterImpl<BundingLoginContract.View>
        implements BundingLoginContract.Presenter {
    /**
     * Null until first(); any request made before it throws NullPointerException.
     */
    private ConfigurationApi bundingInterface;

    @Override
    public void first() {
        bundingInterface = RetrofitManager.getInstance().create();
    }

    @Override
    public void getNetInformation(String type) {
        setRequestData(bundingInterface.getNetInformation(type), false, new OnResponseBodyListener() {
            @Override
            public void onRequestBodyListener(String body) {
                // The raw body is passed on unparsed; the view decides whether registration is
                // open.
                mView.parseData(body);
            }
        });
    }

    @Override
    public void sendValidation(Activity activity, String mobile, TextView textView) {
        setRequestData(bundingInterface.sendValidation(mobile), false, new OnResponseBodyListener() {
            @Override
            public void onRequestBodyListener(String body) {
                try {
                    JSONObject jsonObject = new JSONObject(body);
                    // On success the view starts its countdown with the server message; otherwise
                    // the message is only toasted. Malformed JSON is just printed, with neither a
                    // toast nor a countdown.
                    if (jsonObject.getBoolean("success")) {
                        mView.countDown(jsonObject.getString("message"));
                    } else {
                        Utils.setToast(jsonObject.getString("message"));
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        });
    }

    @Override
    public void sendOldAccount(Activity activity, String account, String pwd, String code, String userProfileId, String userName, String userIcon) {
        HashMap<String, String> map = new HashMap<>();
        map.put("account", account);
        map.put("password", pwd);
        map.put("code", code);
        // The three third-party fields go through text(), so the request map never holds null for
        // them.
        map.put("userProfileId", text(userProfileId));
        map.put("userName", text(userName));
        map.put("userIcon", text(userIcon));
        login(activity, map, false);
    }

    @Override
    public void sendNewAccount(Activity activity, String account, String email, String mobile, String pwd, String code, String userProfileId) {
        HashMap<String, String> map = new HashMap<>();
        map.put("account", account);
        map.put("email", email);
        map.put("mobile", mobile);
        map.put("password", pwd);
        map.put("code", code);
        map.put("userProfileId", text(userProfileId));
        login(activity, map, true);
    }

    /**
     * 绑定或注册，成功后与账号登录一样保存用户并关闭页面，失败提示服务端消息
     */
    private void login(final Activity activity, HashMap<String, String> map, boolean register) {
        // The dialog is dismissed only when a body arrives, before loginResult may finish the
        // activity.
        mView.showDialog();
        // The register flag picks the new-account endpoint; otherwise the old-account bind
        // endpoint is used with the same map.
        setRequestData(register ? bundingInterface.sendNewAccount(map) : bundingInterface.sendOldAccount(map), false,
                new OnResponseBodyListener() {
                    @Override
                    public void onRequestBodyListener(String body) {
                        mView.dismissDialog();
                        LoginPageActivity.loginResult(activity, body);
                    }
                });
    }

    /** 第三方资料可能为空 */
    private static String text(String value) {
        // Turns null into an empty string and leaves every other value unchanged.
        return value == null ? "" : value;
    }
}
