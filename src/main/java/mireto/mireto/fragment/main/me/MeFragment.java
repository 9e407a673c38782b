/*
 * Drives the me screen: a user header, an unread message badge and a set of entries. initData
 * calls first(), wires the address entry and then calls showUser. showUser either resets the
 * header to the logged-out state or asks the presenter for user info and the unread count, which
 * come back through hideResponse and messageResponse. onViewClicked maps each entry to an activity
 * and sends logged-out users to login instead. It starts every target with REQUEST_ME, so
 * onActivityResult can rerun showUser on return.
 */
package mireto.mireto.fragment.main.me;

import android.content.Intent;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.allen.library.SuperTextView;
import com.bumptech.glide.Glide;

import org.json.JSONException;
import org.json.JSONObject;

import mireto.mireto.R;
import mireto.mireto.activity.address.AddressActivity;
import mireto.mireto.activity.coupon.MyCouponActivity;
import mireto.mireto.activity.coursedownload.CourseDownloadActivity;
import mireto.mireto.activity.mepage.MyOrderActivity;
import mireto.mireto.activity.mepage.associator.AssociatorActivity;
import mireto.mireto.activity.mepage.loginpage.LoginPageActivity;
import mireto.mireto.activity.mepage.memessage.MeMessageActivity;
import mireto.mireto.activity.mepage.metest.MeTestActivity;
import mireto.mireto.activity.mepage.mycoursecard.MyCourseCardActivity;
import mireto.mireto.activity.mepage.personalsetting.HideImageActivity;
import mireto.mireto.activity.mepage.privacyprotocol.PrivacyProtocolActivity;
import mireto.mireto.entity.UserAcountEntity;
import mireto.mireto.mvp.MVPBaseFragment;
import mireto.mireto.utils.Constants;
import mireto.mireto.utils.SPCacheUtils;
import mireto.mireto.view.CircleImageView;

/**
 * 我的：用户头部（未登录显示登录提示）、未读消息数和各入口；从各入口（含登录页）返回时刷新头部和未读数
 */
public class MeFragment extends MVPBaseFragment<MeContract.View, MePresenter> implements MeContract.View {
    /**
     * Used for every entry started from onViewClicked. onActivityResult refreshes for this code
     * whatever the result code is.
     */
    private static final int REQUEST_ME = 100;
    RelativeLayout rlUserInfo;
    TextView tvPrompt;
    TextView tvUserName;
    CircleImageView ivUserImage;
    TextView tvVipLevel;
    TextView tvHint;
    TextView tvMineDistribution;
    SuperTextView tvMineAccount;
    SuperTextView rl_mine_coupons;
    SuperTextView rl_mine_card;
    SuperTextView rl_mine_members;
    SuperTextView rl_mine_live;
    SuperTextView rl_mine_test;
    SuperTextView rl_mine_error;
    SuperTextView rl_test_record;
    SuperTextView rl_mine_class;
    TextView tvPoints;
    /**
     * Null when logged out or before user info arrives. The profile entry does nothing until it is
     * set.
     */
    private UserAcountEntity.EntityBean.UserBean user;

    @Override
    public int getLayoutId() {
        return R.layout.fragment_me;
    }

    @Override
    public void initData() {
        mPresenter.first();
        // The method reference fits View.OnClickListener, so onViewClicked must keep its single
        // View parameter.
        view.findViewById(R.id.rl_mine_address).setOnClickListener(this::onViewClicked);
        showUser();
    }

    /**
     * 未登录显示登录提示；已登录取用户信息和未读消息数
     */
    private void showUser() {
        // A Constants.ID of 0 is taken as logged out. user is cleared so an earlier profile cannot
        // be passed to the profile screen, and the unread badge is hidden.
        if (Constants.ID == 0) {
            user = null;
            tvUserName.setText("登录/注册");
            tvHint.setText("登录后可查看课程、考试和订单");
            tvVipLevel.setVisibility(View.GONE);
            tvPrompt.setVisibility(View.GONE);
            ivUserImage.setImageResource(R.drawable.placeholder);
        } else {
            // Each response updates its own views, so these two calls need no fixed order.
            mPresenter.getNetHide();
            mPresenter.getNetMessage();
        }
    }

    @Override
    public void hideResponse(UserAcountEntity ua) {
        // Returns without change when the request failed or the views are not bound, leaving the
        // previous header and user in place.
        if (!ua.isSuccess() || tvUserName == null) {
            return;
        }
        user = ua.getEntity().getUser();
        tvUserName.setText(user.getDisplayName());
        tvHint.setText("查看并编辑个人资料");
        tvVipLevel.setVisibility(View.VISIBLE);
        tvVipLevel.setText(ua.getEntity().getVipLevel());
        // With an empty path the current image stays, which after a logout is the placeholder.
        if (!TextUtils.isEmpty(user.getPicImg())) {
            Glide.with(this).load("https://wx.learning.example" + user.getPicImg()).into(ivUserImage);
        }
        // 会员中心、会员支付页显示的用户名和头像
        SPCacheUtils.putString(getContext(), "user_name", user.getDisplayName());
        SPCacheUtils.putString(getContext(), "user_icon", user.getPicImg());
    }

    @Override
    public void messageResponse(String body) {
        if (tvPrompt == null) {
            return;
        }
        try {
            JSONObject jsonObject = new JSONObject(body);
            // For a body {"success":true,"entity":{"unReadNum":3}} the badge shows 3, while
            // success false gives 0 and hides it. A missing key throws JSONException, which is
            // logged and leaves the badge unchanged.
            int count = jsonObject.getBoolean("success") ? jsonObject.getJSONObject("entity").getInt("unReadNum") : 0;
            tvPrompt.setVisibility(count > 0 ? View.VISIBLE : View.GONE);
            tvPrompt.setText(String.valueOf(count));
        } catch (JSONException e) {
            Log.e("TAG", "未读消息数解析失败=" + e);
        }
    }

    /**
     * 未登录时各入口都去登录（系统设置除外）；没有目标页面的入口不响应
     */
    public void onViewClicked(View v) {
        Class<?> target = null;
        switch (v.getId()) {
            case R.id.rl_user_info:
            case R.id.tv_user_name:
            case R.id.iv_user_image:
            case R.id.rl_mine_personal_set://个人信息
                target = HideImageActivity.class;
                break;
            case R.id.rl_mine_members://开通会员
                target = AssociatorActivity.class;
                break;
            case R.id.rl_mine_coupons://我的优惠券
                target = MyCouponActivity.class;
                break;
            case R.id.rl_mine_card://课程卡
                target = MyCourseCardActivity.class;
                break;
            case R.id.tv_mine_order://订单
                target = MyOrderActivity.class;
                break;
            case R.id.tv_mine_download://下载
                target = CourseDownloadActivity.class;
                break;
            case R.id.rl_mine_test://我的考试
                target = MeTestActivity.class;
                break;
            case R.id.iv_news:
            case R.id.rl_mine_message://我的消息
                target = MeMessageActivity.class;
                break;
            case R.id.rl_mine_address://收货地址
                target = AddressActivity.class;
                break;
            case R.id.rl_mine_system_set://系统设置：隐私协议
                // Opens without a login check and without a request code, so returning from it
                // does not refresh the header.
                startActivity(new Intent(getContext(), PrivacyProtocolActivity.class));
                return;
        }
        // Views with no case leave target null and the tap does nothing.
        if (target == null) {
            return;
        }
        if (Constants.ID == 0) {
            // Logged-out users go to login from every mapped entry. Because target has changed,
            // the profile check below no longer applies.
            target = LoginPageActivity.class;
        }
        Intent intent = new Intent(getContext(), target);
        if (target == HideImageActivity.class) {
            // When logged in but the user info has not arrived yet, the tap is ignored rather than
            // opening the profile without data.
            if (user == null) {//用户信息未取到
                return;
            }
            // UserBean is Serializable, which lets it travel under "hideImage".
            intent.putExtra("hideImage", user);
        }
        startActivityForResult(intent, REQUEST_ME);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == REQUEST_ME) {
            // Rerunning showUser reflects any change to Constants.ID made while the started
            // activity was open.
            showUser();
        }
    }
}
