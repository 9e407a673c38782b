/*
 * Lets the user pay for a membership plan. It shows the user's cached name and avatar, the plan
 * length, price and auth time fetched from the payassociator endpoint, and the amount due after
 * balance. onCreate embeds a BuyPublicFragment and requests the plan, using the earlier order's
 * member-sale ID for a re-purchase or the "associaID" extra otherwise. The response sets
 * currentPrice, payprice and the plan ID that the buy button hands to the fragment. balance() and
 * the response each recompute the total, whichever arrives second, and onDestroy cancels the
 * request.
 */
package mireto.mireto.activity.buynowtwo;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.support.v7.app.AppCompatActivity;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.bumptech.glide.Glide;

import java.util.HashMap;

import mireto.mireto.R;
import mireto.mireto.entity.AnewPayEntity;
import mireto.mireto.entity.MyAssociatorEntity;
import mireto.mireto.http.RetrofitManager;
import mireto.mireto.utils.Constants;
import mireto.mireto.utils.SPCacheUtils;
import mireto.mireto.utils.Utils;
import mireto.mireto.view.CircleImageView;

import retrofit2.http.POST;
import retrofit2.http.QueryMap;

import rx.Observable;
import rx.Observer;
import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

/**
 * 功能：开通会员
 */

public class MemberBuyActivity extends AppCompatActivity implements BuyPublicCallback.CourseBuy, BuyPublicCallback {
    @BindView(R.id.iv_back)
    ImageView ivBack;
    @BindView(R.id.tv_center)
    TextView tvCenter;
    @BindView(R.id.iv_pay_associator)
    CircleImageView ivPayAssociator;//会员的头像
    @BindView(R.id.tv_pay_associator)
    TextView tvPayAssociator; //会员的名字
    @BindView(R.id.tv_states_vip)
    TextView tvStatesVip;//会员的状态

    //==================================/////////////
    @BindView(R.id.tv_vip_time)
    TextView tvVipTime;//VIP 个月

    @BindView(R.id.tv_moneyvip)
    TextView tvMoneyVip;//该页显示的价格

    @BindView(R.id.tv_vip_date)
    TextView tvVipDate;

    @BindView(R.id.tv_date_vip)
    TextView tvDateVip;


    @BindView(R.id.fl_pay_type)
    FrameLayout flPayType;//整体支付类型


    @BindView(R.id.tv_actual)
    TextView tvActual; //应付的总价
    @BindView(R.id.bt_buy)
    Button btBuy;//确认下单
    private BuyPublicFragment buyPublicFragment;
    private MemberBuyInterface memberBuyInterface;
    /**
     * Starts at "0" until balance() reports the account balance, so the member-sale response can
     * arrive first.
     */
    private String balance = "0";//余额
    private AnewPayEntity.EntityBean entity;
    /**
     * Only "anew" selects re-purchase. The extra may be null, which TextUtils.equals treats as no
     * match.
     */
    private String anew = "1";
    /**
     * The member-sale ID from the plan response, sent by the new-purchase buy path. It is set
     * together with ssociatorEntity, so the buy button never sends it while it is unset.
     */
    private String typeIDAndaccount;
    /**
     * Null until a plan response succeeds. Both the buy button and balance() test it before using
     * the plan.
     */
    private MyAssociatorEntity.EntityBean ssociatorEntity;

    private String payment;//支付类型
    private int TestCourseType = 0;//区分是1购买课程//2购买考试的是3购买会员
    private double currentPrice = 0.0;//实际价格
    /**
     * Replaced by the member-sale price once the request at associatorData succeeds.
     */
    private String payprice = "0";//应用的金额  0端口写死0
    /**
     * Shown unchanged as the membership status text.
     */
    private String entity_Associator;
    /**
     * Member-sale ID from the intent, used to request the plan for a new purchase.
     */
    private String id;
    private Subscription associatorSubscription;//会员数据请求，界面销毁时取消
    //================================-----------

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.pay_associator_activity111);
        ButterKnife.bind(this);
        ivBack.setVisibility(View.VISIBLE);//显示
        tvCenter.setVisibility(View.VISIBLE);//中间的title
        //=====
        memberBuyInterface = RetrofitManager.getInstance().create(MemberBuyInterface.class);
        Intent intent = getIntent();
        entity = (AnewPayEntity.EntityBean) intent.getSerializableExtra("aneworder");
        anew = intent.getStringExtra("anew");//"anew"  是重新购买的值
        id = intent.getStringExtra("associaID");
        entity_Associator = intent.getStringExtra("Associator");
        //----------------------
        buyPublicFragment = new BuyPublicFragment();
        BuyPublicFragment.setArguments(buyPublicFragment, true, false);
        buyPublicFragment.setCourseBuy(this);
        buyPublicFragment.setFinish(this);
        FragmentManager fragmentManager = getSupportFragmentManager();
        FragmentTransaction fragmentTransaction = fragmentManager.beginTransaction();
        fragmentTransaction.replace(R.id.fl_pay_type, buyPublicFragment);
        fragmentTransaction.commit();
        //-------------------------------------------------------

        payment = "MEMBER";//支付类型
        TestCourseType = 1;//区分是1购买课程//2购买考试的是3购买会员
        //============-------------------------------
        Log.e("TAG", "MEMBER=====" + id);
        if (TextUtils.equals(anew, "anew")) {//重新支付
            tvCenter.setText("会员订单支付");
            // Re-purchase reads the sale ID from the earlier order, so the "aneworder" extra must
            // be present.
            associatorData(String.valueOf(entity.getMemberSale().getId()));
        } else {
            tvCenter.setText("会员支付");
            associatorData(id);
        }
    }

    @OnClick({R.id.iv_back, R.id.bt_buy})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_back:
                finish();
                break;

            case R.id.bt_buy://确认下单
                // No order is placed until the member data has arrived.
                if (ssociatorEntity == null) {
                    Utils.setToast("会员信息未加载，请稍后再试");
                } else if (Utils.isFastClick()) {
                    if (TextUtils.equals(anew, "anew")) {//重新购买
                        // Re-purchase sends the existing order's ID, and a new purchase sends the
                        // member-sale ID from the response. Both send type 1 and payment "MEMBER".
                        buyPublicFragment.setCurrentPrice(currentPrice)
                                .setPayprice(payprice)
                                .setAnew(anew)
                                .setType_pay(payment)
                                .setOrderId(String.valueOf(entity.getTrxorder().getOrderId()))
                                .setTestCourseType(1)//区分是1购买课程//2购买考试的是3购买会员
                                .buyButton();
                    } else {
                        buyPublicFragment.setCurrentPrice(currentPrice)
                                .setPayprice(payprice)
                                .setAnew(anew)//是否重新购买
                                .setTestCourseType(1)//区分是1购买课程//2购买考试的是3购买会员
                                .setType_pay(payment)
                                .setTypeIDAndaccount(String.valueOf(typeIDAndaccount))//课程ID成员购买会员
                                .buyButton();
                    }
                }
                break;
        }
    }

    private void associatorData(String id) {
        Log.e("TAG", "lianjie===https://portal.example/webapp/user/payassociator?userId=" + Constants.ID + "memberSaleId=" + id);
        HashMap<String, String> map = new HashMap<>();
        map.put("token", Constants.getToken());
        map.put("tokenTime", Constants.getTime());
        map.put("userId", String.valueOf(Constants.ID));
        map.put("memberSaleId", id);
        // The subscription is kept so onDestroy can cancel it. The request runs on the IO
        // scheduler, and the result arrives on the main thread.
        associatorSubscription = memberBuyInterface.associatorData(map).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<MyAssociatorEntity>() {
                               @Override
                               public void onCompleted() {

                               }

                               @Override
                               public void onError(Throwable e) {
                                   // Errors only show a toast. ssociatorEntity stays null, so the
                                   // buy button keeps refusing.
                                   Log.e("TAG", "开通会员联网失败=" + e);
                                   Utils.setToast("网络有点不给力");
                               }

                               @Override
                               public void onNext(MyAssociatorEntity associatorEntity) {
                                   if (associatorEntity.isSuccess()) {
                                       ssociatorEntity = associatorEntity.getEntity();
                                       //------------------------------
                                       tvVipTime.setText(String.valueOf(ssociatorEntity.getMemberSale().getDays()) + "个月VIP");//个月的VIP
                                       tvMoneyVip.setText("￥" + String.valueOf(ssociatorEntity.getMemberSale().getPrice()));//开始时间的价格
                                       tvDateVip.setText(ssociatorEntity.getAuthTime());//时间
                                       // currentPrice and payprice both take the plan price, and
                                       // typeIDAndaccount takes the plan's ID.
                                       currentPrice = ssociatorEntity.getMemberSale().getPrice();
                                       payprice = String.valueOf(ssociatorEntity.getMemberSale().getPrice());
                                       typeIDAndaccount = String.valueOf(ssociatorEntity.getMemberSale().getId());//传过去的id
                                       // Uses whatever balance holds now. For example, price 198
                                       // with balance "50" gives ￥148.00, while a balance of "300"
                                       // gives ￥0.00.
                                       double actualPayPrice = currentPrice - Double.parseDouble(balance);
                                       actualPayPrice = actualPayPrice < 0 ? 0.00 : actualPayPrice;
                                       tvActual.setText(String.format("￥%.2f", actualPayPrice));
                                       //--------------------------
                                       buyPublicFragment.setOrderInfoPrice(String.valueOf(currentPrice), balance, "0");
                                   } else {
                                       Utils.setToast(associatorEntity.getMessage());
                                   }

                               }
                           }
                );
        // This runs right after subscribing, without waiting for the response. The name and avatar
        // path come from SPCacheUtils, and Glide loads the avatar from the portal host plus that
        // path.
        String user_name = SPCacheUtils.getString(this, "user_name");
        String user_icon = SPCacheUtils.getString(this, "user_icon");//头像
        Glide.with(this).load("https://portal.example" + user_icon).into(ivPayAssociator);//加载图片
        tvPayAssociator.setText(user_name);//名字
        tvStatesVip.setText(entity_Associator);//会员是否激活
    }


    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Cancelling first stops a late plan response from writing to view fields that the unbind
        // below nulls. associatorData always runs in onCreate, so the subscription is set.
        associatorSubscription.unsubscribe();
        // Creates a new binding and unbinds it at once, which nulls the bound view fields.
        ButterKnife.bind(this).unbind();
    }

    /**
     * 第一次选择余额的时候传过来的checkeBox的值
     */
    @Override
    public void balance(String isBalance) {
        // The sale price is read from ssociatorEntity; until it loads, its response uses this balance.
        balance = isBalance;
        if (ssociatorEntity == null) {
            return;
        }
        //-----------------------------
        double actualPay = ssociatorEntity.getMemberSale().getPrice() - (Double.parseDouble(balance));
        actualPay = actualPay < 0 ? 0.00 : actualPay;
        tvActual.setText(String.format("￥%.2f", actualPay));
        //---------------------------------------------------
        buyPublicFragment.setOrderInfoPrice(String.valueOf(ssociatorEntity.getMemberSale().getPrice()), balance, "0");

    }

    @Override
    public void finishActivity() {
        // Returns RESULT_OK to a caller that used startActivityForResult. The exam screen, by
        // contrast, finishes without a result.
        setResult(RESULT_OK);
        finish();
    }

    /**
     * Retrofit interface for the plan request. RetrofitManager creates its implementation in
     * onCreate, and the map is sent as query parameters of a POST.
     */
    public interface MemberBuyInterface {
        @POST("/webapp/user/payassociator")
        Observable<MyAssociatorEntity> associatorData(@QueryMap HashMap<String, String> params);

    }
}
