/*
 * Registration screen shown after a third-party login, displaying the avatar, name and platform
 * passed in the Intent. The user can either link an old account or register a new one. initData
 * reads the extras, calls first() and asks the presenter for the "registerController" settings.
 * parseData stores the returned ON/OFF switches, and judge() applies them to the form rows once
 * the user has picked a tab. The submit button sends the old-account or new-account fields
 * depending on isOldAccount, and countDown starts the timer on the code button.
 */
package mireto.mireto.activity.mepage.bundinglogin;

import android.content.Intent;
import android.support.v4.content.ContextCompat;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import cn.sharesdk.tencent.qq.QQ;
import cn.sharesdk.wechat.friends.Wechat;

import com.flyco.roundview.RoundTextView;

import mireto.mireto.R;
import mireto.mireto.course96k.ToastUtil;
import mireto.mireto.mvp.MVPBaseActivity;
import mireto.mireto.utils.DialogUtil;
import mireto.mireto.utils.GlideUtils.GlideManageUtils;
import mireto.mireto.utils.TimeCountUtil;
import mireto.mireto.utils.Utils;
import mireto.mireto.view.CircleImageView;

import org.json.JSONException;
import org.json.JSONObject;

public class BundingLoginActivity extends MVPBaseActivity<BundingLoginContract.View, BundingLoginPresenter>
        implements BundingLoginContract.View {
    /**
     * These view fields are assigned by BundingLoginActivity_ViewBinding and are null before
     * binding and after unbind.
     */
    ImageView ivBack;
    TextView tvTitle;
    CircleImageView ivBunding;
    TextView tvNameBunging;
    TextView tvLoginName;
    TextView tvOldAccount;
    TextView tvNewAccount;
    RelativeLayout rlEmail;
    RelativeLayout rlMobile;
    RelativeLayout rlMobileEmail;
    RoundTextView btBunding;
    EditText etOldAccount;
    EditText etOldPwd;
    RelativeLayout llBunding;
    RelativeLayout rlAccount;
    EditText etNewMobile;
    EditText etNewAccount;
    EditText etNewEmail;
    EditText etBunding;

    /**
     * These four values come from Intent extras in initData; userProfileId goes with both submit
     * requests, while userName and userIcon go only with the old-account one.
     */
    private String userProfileId;
    private String name;
    private String userIcon;
    private String userName;
    /**
     * Starts true, so the old-account fields are submitted if the user never touches a tab.
     */
    private boolean isOldAccount = true;//记录切换老账号或登录

    @Override
    protected int getLayoutId() {
        return R.layout.activity_bunding_login;
    }

    @Override
    protected void initData() {
        Intent intent = getIntent();
        userProfileId = intent.getStringExtra("userProfileId");
        name = intent.getStringExtra("name");
        userIcon = intent.getStringExtra("userIcon");
        userName = intent.getStringExtra("userName");
        mPresenter.first();
        ivBack.setVisibility(View.VISIBLE);
        tvTitle.setVisibility(View.VISIBLE);
        tvTitle.setText("注册");
        displayThree();

        // The reply to this request arrives in parseData.
        mPresenter.getNetInformation("registerController");

    }

    /**
     * 第三方账号信息
     */
    private void displayThree() {
        // The log prints the prefixed URL, while the image load below passes the bare userIcon
        // value to GlideManageUtils.
        Log.e("TAG", "userIcon=" + "https://media.example" + userIcon);
        //用户头像
        if (!TextUtils.isEmpty(userIcon)) {
            GlideManageUtils.glideCenterCrop(this, userIcon, ivBunding);
        }
        //用户名称
        if (!TextUtils.isEmpty(userName)) {
            tvNameBunging.setText(userName);
        }
        //根据第三方平台的名称显示
        if (!TextUtils.isEmpty(name)) {
            // Any non-empty name that matches neither the WeChat nor the QQ platform name is
            // labelled as a Weibo login.
            if (name.equals(Wechat.NAME)) {
                //微信
                tvLoginName.setText("微信登录");
            } else if (name.equals(QQ.NAME)) {
                //QQ
                tvLoginName.setText("QQ登录");
            } else {
                //新浪微博
                tvLoginName.setText("微博登录");
            }
        }
    }

    /**
     * Starts true, which makes judge() return without changing anything; either tab click sets it
     * to false for good, so switches loaded by parseData take effect only from the first tab
     * click.
     */
    private boolean isChange = true;//切换账号注册账号
    /**
     * These hold the switch values from the "registerController" reply and stay null until a
     * successful parseData.
     */
    private String nameRegister;
    private String emailRegister;
    private String phoneRegister;
    private String phoneProving;
    private String mobileRecovery;
    private String emailRecovery;

    @Override
    public void parseData(String information) {
        try {
            // A missing key or malformed text throws JSONException, which is only printed;
            // switches read before the failing key keep their new values and the rest keep their
            // old ones.
            JSONObject jsonObject = new JSONObject(information);
            boolean success = jsonObject.getBoolean("success");
            String messages = jsonObject.getString("message");
            if (success) {
                JSONObject jsonObject1 = jsonObject.getJSONObject("entity");
                nameRegister = jsonObject1.getString("nameRegister");
                emailRegister = jsonObject1.getString("emailRegister");
                phoneRegister = jsonObject1.getString("phoneRegister");
                phoneProving = jsonObject1.getString("phoneProving");
                mobileRecovery = jsonObject1.getString("mobileRecovery");
                emailRecovery = jsonObject1.getString("emailRecovery");
                // This call has no effect while isChange is still true, that is, before the first
                // tab click.
                judge();
            } else {
                ToastUtil.showShort(messages);
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }

    }

    @Override
    public void countDown(String message) {
        Utils.setToast(message);
        // The server message is shown first, and then the timer is attached to btBunding.
        TimeCountUtil.getTimeCountUtil().observerTime(this, btBunding);
    }

    @Override
    public void showDialog() {
        DialogUtil.showLoadingDialog(this);
    }

    @Override
    public void dismissDialog() {
        DialogUtil.cancelLoadingDialog();
    }

    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_back:
                finish();
                break;
            //老账号登录
            case R.id.tv_old_account:
                // Setting isChange to false unlocks judge() for this call and every later one.
                if (isChange) {
                    isChange = false;
                }
                tvOldAccount.setBackgroundResource(R.drawable.button_bunding);
                tvOldAccount.setTextColor(ContextCompat.getColor(this, R.color.color_53));
                tvNewAccount.setBackgroundResource(R.drawable.button_empty);
                tvNewAccount.setTextColor(ContextCompat.getColor(this, R.color.color_66));
                // judge() runs before the hides below, so on this tab the account, email, mobile
                // and code rows end up hidden whatever the switches say.
                judge();
                rlAccount.setVisibility(View.GONE);//隐藏用户名
                rlEmail.setVisibility(View.GONE);//隐藏邮箱
                rlMobile.setVisibility(View.GONE);//隐藏手机号
                rlMobileEmail.setVisibility(View.VISIBLE);//显示老的手机号和邮箱
                llBunding.setVisibility(View.GONE);//隐藏获取验证码
                isOldAccount = true;
                break;
            case R.id.tv_new_account:
                if (isChange) {
                    isChange = false;
                }
                tvNewAccount.setBackgroundResource(R.drawable.button_bunding);
                tvNewAccount.setTextColor(ContextCompat.getColor(this, R.color.color_53));
                tvOldAccount.setBackgroundResource(R.drawable.button_empty);
                tvOldAccount.setTextColor(ContextCompat.getColor(this, R.color.color_66));
                // On this tab judge()'s result stands, and only the old phone/email row is hidden
                // afterwards.
                judge();
                rlMobileEmail.setVisibility(View.GONE);
                isOldAccount = false;
                break;
            case R.id.bt_bunding://获取验证码
                Utils.hideSoftInput(this);
                // The code is requested for the number in the new-mobile field, and btBunding is
                // passed along with it.
                mPresenter.sendValidation(this, etNewMobile.getText().toString().trim(),btBunding);
                break;
            case R.id.bt_bd_registered:
                Utils.hideSoftInput(this);
                // The new-account branch reads the password from etOldPwd and the code from
                // etBunding, the same fields the old-account branch reads.
                if (isOldAccount) {
                    //老的账号登录或注册
                    String oldAccount = etOldAccount.getText().toString().trim();
                    String oldPwd = etOldPwd.getText().toString().trim();
                    String code = etBunding.getText().toString().trim();
                    mPresenter.sendOldAccount(this, oldAccount, oldPwd, code, userProfileId, userName, userIcon);
                } else {
                    //新的账号注册
                    String newAccount = etNewAccount.getText().toString().trim();
                    String newEmail = etNewEmail.getText().toString().trim();
                    String newPhone = etNewMobile.getText().toString().trim();
                    String pwd = etOldPwd.getText().toString().trim();
                    String code = etBunding.getText().toString().trim();
                    mPresenter.sendNewAccount(this, newAccount, newEmail, newPhone, pwd, code, userProfileId);
                }
                break;

        }
    }

    /**
     * Before parseData fills the switch fields they are null, which counts as neither "ON" nor
     * "OFF". rlAccount shows only on exactly "ON", while the phone and email rows hide only on
     * exactly "OFF", so any other value shows them.
     */
    private void judge() {
        if (isChange) {
            return;
        }
        // For example, nameRegister "ON" shows the user name row, while "OFF", null or any other
        // text hides it.
        if ("ON".equals(nameRegister)) {
            rlAccount.setVisibility(View.VISIBLE);
        } else {
            rlAccount.setVisibility(View.GONE);//隐藏用户名
        }
        if ("OFF".equals(phoneRegister)) {//手机号注册
            Log.e("TAG", "这里走没有");
            rlMobile.setVisibility(View.GONE);//隐藏手机号
        } else {
            rlMobile.setVisibility(View.VISIBLE);//显示手机号
            // This check is reached only when phoneRegister is not "OFF"; when it is "OFF",
            // llBunding keeps whatever visibility it had before.
            if ("ON".equals(phoneProving)) {
                Log.e("TAG", "phoneProving=" + phoneProving);
                llBunding.setVisibility(View.VISIBLE);//需要获取验证码
            } else {
                llBunding.setVisibility(View.GONE);//不需要获取验证码
            }
        }
        if ("OFF".equals(emailRegister)) {//邮箱注册
            rlEmail.setVisibility(View.GONE);//隐藏邮箱
        } else {
            rlEmail.setVisibility(View.VISIBLE);//显示邮箱
        }
    }

}
