/*
 * Password login posts account and password and passes the raw body to loginResult. The WeChat and
 * QQ buttons run ShareSDK authorisation and pass the platform's user id, name, icon and nickname
 * to BundingLoginActivity. loginResult is static and shared with the binding presenter: on success
 * it caches the user, sets Constants.ID, posts a "Login" event, connects the socket and finishes
 * the given activity. The page listens for that same event, so it also closes when login finishes
 * on the binding screen.
 */
package mireto.mireto.activity.mepage.loginpage;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.EditText;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.json.JSONException;
import org.json.JSONObject;

import java.io.IOException;
import java.util.HashMap;

import cn.sharesdk.framework.Platform;
import cn.sharesdk.framework.PlatformActionListener;
import cn.sharesdk.framework.PlatformDb;
import cn.sharesdk.framework.ShareSDK;
import cn.sharesdk.tencent.qq.QQ;
import cn.sharesdk.wechat.friends.Wechat;
import mireto.mireto.MyApplication;
import mireto.mireto.R;
import mireto.mireto.activity.mepage.bundinglogin.BundingLoginActivity;
import mireto.mireto.base.BackActivity;
import mireto.mireto.http.RetrofitManager;
import mireto.mireto.utils.Constants;
import mireto.mireto.utils.EventBus.MessageEvent;
import mireto.mireto.utils.SPCacheUtils;
import mireto.mireto.utils.Utils;
import okhttp3.ResponseBody;
import rx.Subscriber;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

/**
 * 登录：账号密码登录，或微信、QQ授权后去绑定/注册（BundingLoginActivity）
 */
public class LoginPageActivity extends BackActivity {
    private EditText etAccount;
    private EditText etPassword;

    @Override
    public int getContentLayout() {
        return R.layout.activity_login_page;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Registered for the whole life of the page and unregistered in onDestroy.
        EventBus.getDefault().register(this);
        etAccount = findViewById(R.id.et_account);
        etPassword = findViewById(R.id.et_password);
        findViewById(R.id.bt_login).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Utils.hideSoftInput(LoginPageActivity.this);
                login();
            }
        });
        findViewById(R.id.tv_wechat).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                authorize(ShareSDK.getPlatform(Wechat.NAME));
            }
        });
        findViewById(R.id.tv_qq).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                authorize(ShareSDK.getPlatform(QQ.NAME));
            }
        });
    }

    @Override
    protected void onDestroy() {
        EventBus.getDefault().unregister(this);
        super.onDestroy();
    }

    /** 第三方登录在绑定页完成后，登录页一并关闭 */
    @Subscribe
    public void onMessageEvent(MessageEvent messageEvent) {
        // The event also follows this page's own password login, when loginResult has already
        // called finish.
        if ("Login".equals(messageEvent.type)) {
            finish();
        }
    }

    private void login() {
        HashMap<String, String> map = new HashMap<>();
        // Both fields are trimmed but never checked for emptiness; the server's answer decides,
        // and loginResult shows its message.
        map.put("account", etAccount.getText().toString().trim());
        map.put("password", etPassword.getText().toString().trim());
        RetrofitManager.getInstance().create().login(map)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber<ResponseBody>() {
                    @Override
                    public void onCompleted() {
                    }

                    @Override
                    public void onError(Throwable e) {
                        // Only transport failures land here. A rejected login arrives in onNext
                        // and is toasted by loginResult.
                        Log.e("TAG", "login onError: " + e);
                        Utils.setToast("网络异常，请稍后重试");
                    }

                    @Override
                    public void onNext(ResponseBody responseBody) {
                        try {
                            // The body is read once as a string. An IOException while reading is
                            // only logged, with no toast.
                            loginResult(LoginPageActivity.this, responseBody.string());
                        } catch (IOException e) {
                            Log.e("TAG", "login onNext: " + e);
                        }
                    }
                });
    }

    /**
     * 第三方授权成功后带上第三方资料去绑定或注册；未授权时提示
     */
    private void authorize(Platform platform) {
        // Setting the listener on each tap replaces any earlier one for that platform.
        platform.setPlatformActionListener(new PlatformActionListener() {
            @Override
            public void onComplete(final Platform platform, int action, HashMap<String, Object> res) {
                // The intent is started through runOnUiThread, so it runs on the main thread
                // whichever thread ShareSDK calls back on.
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        PlatformDb db = platform.getDb();
                        Intent intent = new Intent(LoginPageActivity.this, BundingLoginActivity.class);
                        intent.putExtra("userProfileId", db.getUserId());
                        // "name" is the platform's name, which tells the bind page whether it is
                        // WeChat or QQ; the user's nickname goes under "userName".
                        intent.putExtra("name", platform.getName());
                        intent.putExtra("userIcon", db.getUserIcon());
                        intent.putExtra("userName", db.getUserName());
                        startActivity(intent);
                    }
                });
            }

            @Override
            public void onError(Platform platform, int action, Throwable t) {
                Log.e("TAG", "authorize onError: " + t);
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        Utils.setToast("授权失败");
                    }
                });
            }

            @Override
            public void onCancel(Platform platform, int action) {
            }
        });
        platform.authorize();
    }

    /**
     * 登录（含第三方绑定、注册）结果：成功则保存用户、通知各页面刷新、连接单点登录并关闭页面；
     * 失败提示服务端消息
     */
    public static void loginResult(Activity activity, String body) {
        // A body without "success", without "entity" or without an int "id" throws JSONException.
        // That is only printed, so the user sees no message and stays on the page.
        try {
            JSONObject jsonObject = new JSONObject(body);
            if (!jsonObject.getBoolean("success")) {
                Utils.setToast(jsonObject.getString("message"));
                return;
            }
            JSONObject user = jsonObject.getJSONObject("entity");
            int id = user.getInt("id");
            SPCacheUtils.putInt(activity, "user_id", id);
            // Name and picture are written under two key pairs, user_name/userName and
            // user_icon/userImage, so readers of either key get the same value. optString stores
            // an empty string when a field is missing.
            SPCacheUtils.putString(activity, "user_name", user.optString("displayName"));
            SPCacheUtils.putString(activity, "user_icon", user.optString("picImg"));
            SPCacheUtils.putString(activity, "userName", user.optString("displayName"));
            SPCacheUtils.putString(activity, "userImage", user.optString("picImg"));
            SPCacheUtils.putString(activity, "user_last_system_time", user.optString("lastSystemTime"));
            // Without a token in the response, the previously cached token is kept.
            if (user.has("token")) {
                SPCacheUtils.putString(activity, "token", user.getString("token"));
            }
            // Set after caching. Other screens treat Constants.ID 0 as logged out.
            Constants.ID = id;
            // The message carries the user id and the type is "Login". KpointDetailsActivity
            // reloads on it, and the login page closes.
            EventBus.getDefault().post(new MessageEvent(String.valueOf(id), "Login"));
            MyApplication.connectSocket(id);
            // Closes whichever activity was passed in, either this login page or the binding page.
            activity.finish();
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }
}
