/*
 * Runs the shared payment step of the buy screens: it fetches and shows the user's account
 * balance, lets the user pick Alipay or WeChat Pay, shows an optional price breakdown, and submits
 * either a new order or a repayment of an existing order. The host stores order data through the
 * chained setters and the two callback setters, then calls buyButton, which may first show a
 * confirmation popup when the balance covers the price. The server reply either reports the order
 * already paid or carries data that is handed to the Alipay or WeChat SDK. An Alipay success is
 * confirmed with the server through requestData, and completion is signalled by EventBus events
 * and the host's finish callback.
 */
package mireto.mireto.activity.buynowtwo;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.alipay.sdk.app.PayTask;
import com.google.gson.Gson;
import com.tencent.mm.opensdk.modelpay.PayReq;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

import java.util.Map;

import mireto.mireto.R;
import mireto.mireto.activity.mepage.MyOrderActivity;
import mireto.mireto.base.BaseFragment;
import mireto.mireto.entity.UserAcountEntity;
import mireto.mireto.http.RetrofitManager;
import mireto.mireto.utils.Constants;
import mireto.mireto.utils.DialogUtil;
import mireto.mireto.utils.EventBus.MessageEvent;
import mireto.mireto.utils.LogUtil;
import mireto.mireto.utils.Pay.PayResult;
import mireto.mireto.utils.PopupWindowUtils;
import mireto.mireto.utils.Utils;

import org.greenrobot.eventbus.EventBus;
import org.json.JSONException;
import org.json.JSONObject;

import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.POST;
import retrofit2.http.Query;

import rx.Observable;
import rx.Observer;
import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

/**
 * 购买页面公共的支付部分
 */

public class BuyPublicFragment extends BaseFragment implements View.OnClickListener {

    /**
     * Message code that tags the Alipay result sent from the payment thread in aliPay; it is the
     * only case mHandler acts on.
     */
    private static final int SDK_PAY_FLAG = 1;

    /**
     * Argument keys written by setArguments and read in initView; a key that is absent reads as
     * false, which hides the matching rows.
     */
    public static final String ORDER_SHOW_ALL = "ORDER_SHOW_ALL";//是否显示下方所有的价格
    public static final String ORDER_DIS_ALL = "ORDER_DIS_ALL";//是否显示下方的优惠信息

    /**
     * Holds the ButterKnife binding made in initView; onDestroyView releases it, after which the
     * bound views must not be touched.
     */
    Unbinder unbinder;

    @BindView(R.id.tv_account)//余额
            TextView tvAccount;
    @BindView(R.id.alipay_select)//去支付宝支付
            ImageView alipaySelect;
    @BindView(R.id.wxpay_select)//微信付款
            ImageView wxpaySelect;
    @BindView(R.id.alipay_layout)//支付宝布局
            RelativeLayout alipayLayout;
    @BindView(R.id.wxpay_layout)//微信布局
            RelativeLayout wxpayLayout;
    @BindView(R.id.order_all_price_rl)   //原价
            RelativeLayout mOrderAllPriceRl;
    @BindView(R.id.order_all_price_tv)    //原价的价格
            TextView mOrderAllPriceTv;
    @BindView(R.id.order_discount_price_rl)   //优惠价格
            RelativeLayout mOrderDiscountPriceRl;
    @BindView(R.id.order_discount_price_tv)   //优惠劵的价格
            TextView mOrderDiscountPriceTv;
    @BindView(R.id.order_credits_price_rl)   //余额抵扣
            RelativeLayout mOrderCreditsPriceRl;
    @BindView(R.id.order_credits_price_tv)    //余额抵扣的价格
            TextView mOrderCreditsPriceTv;
    @BindView(R.id.order_real_price_rl)    //实付
            RelativeLayout mOrderRealPriceRl;
    @BindView(R.id.order_real_price_tv)     //实付价格
            TextView mOrderRealPriceTv;

    /**
     * 设置是否显示下方的价格信息
     *
     * @param isShowAll 所有的
     * @param isShowDis 优惠信息
     */
    public static void setArguments(BuyPublicFragment fragment, boolean isShowAll, boolean isShowDis) {
        // initView reads these flags when it builds the view, so they only take effect if set
        // before the view is created.
        Bundle fragmentArgs = new Bundle();
        fragmentArgs.putBoolean(ORDER_SHOW_ALL, isShowAll);
        fragmentArgs.putBoolean(ORDER_DIS_ALL, isShowDis);
        fragment.setArguments(fragmentArgs);
    }

    View mRootView;

    /**
     * 显示原价、余额抵扣、优惠券和实付的价格
     *
     * @param allPrice 原价
     */
    public void setOrderInfoPrice(String allPrice, String credietsPrice, String discountPrice) {
        LogUtil.e("测试数据 -> 界面传递的价格 " + allPrice + ", " + credietsPrice + ", " + discountPrice);
        // All three strings are parsed with Double.parseDouble, so allPrice must be numeric and
        // non-null or an exception is thrown; a credits value of exactly "0" is replaced by the
        // stored balance, and an empty or null discount counts as 0. The bound TextViews are
        // written, so this must be called after initView.
        double allPriceDouble = Double.parseDouble(allPrice);
        // Example: credits "0" with balance "30" parses as 30.0; if the balance has not arrived
        // yet it is still its default "0", giving 0.0.
        double credietsPriceDouble = Double.parseDouble(TextUtils.equals("0", credietsPrice) ? balance : credietsPrice);
        double discountPriceDouble = Double.parseDouble(TextUtils.isEmpty(discountPrice) ? "0" : discountPrice);

        mOrderAllPriceTv.setText(String.format("￥%.2f", allPriceDouble));

        double creditsPriceFinal;        //差额
        // The credit row is capped so credit plus discount never exceed the original price.
        // Example: price 100, credit 30, discount 0 gives 30 because 30+0 < 100; price 100, credit
        // 95, discount 10 gives 100-10 = 90; credit 120, above the price, with discount 10 also
        // gives 90.
        if (credietsPriceDouble <= allPriceDouble) {
            if (credietsPriceDouble + discountPriceDouble < allPriceDouble) {
                creditsPriceFinal = credietsPriceDouble;
            } else {
                creditsPriceFinal = allPriceDouble - discountPriceDouble;
            }
        } else {
            creditsPriceFinal = allPriceDouble - discountPriceDouble;
        }
        mOrderCreditsPriceTv.setText(String.format("-￥%.2f", creditsPriceFinal));
        mOrderDiscountPriceTv.setText(String.format("-￥%.2f", discountPriceDouble));

        // The paid amount subtracts the parsed credit, not creditsPriceFinal, and is clamped at
        // zero for display. Example: price 100, credit 120, discount 10 gives -30, shown as ￥0.00;
        // price 100, credit 30, discount 0 gives ￥70.00.
        double realPrice = allPriceDouble - credietsPriceDouble - discountPriceDouble;
        mOrderRealPriceTv.setText(String.format("￥%.2f", realPrice < 0 ? 0 : realPrice));

    }

    /**
     * Retrofit service created in initView; every request method dereferences it, so none may run
     * before initView.
     */
    private BuyPublicInterface buyPublicInterface;

    /**
     * Receives the balance each time getNetAccount gets a non-empty value; it is set through
     * setCourseBuy, so a receiver set after the reply has arrived misses that value.
     */
    private BuyPublicCallback.CourseBuy courseBuyActivity;

    /**
     * The value "ACCOUNT" makes buyButton pay without the confirmation popup; the value is also
     * sent as orderType by submitOrder.
     */
    private String type_pay = "";//订单类型

    /**
     * Kept as text because it is shown on screen, yet buyButton and setOrderInfoPrice parse it, so
     * it must stay numeric. It starts at "0", can be set by setBalance, and is replaced by each
     * non-empty server balance.
     */
    private String balance = "0";//账户余额
    /**
     * Compared with the balance in buyButton; a value of 0 or below never triggers the popup
     * through this test.
     */
    private double currentPrice = 0.0;//当前价格
    private int bargainPublishId = 0;//砍价商品的ID

    private int TestCourseType = 0;//课程类型

    private int couponSize;

    /**
     * These three values are only stored by their setters and are sent unchanged in the new-order
     * form by submitOrder; the repay path does not use them.
     */
    private String count;//数量
    private String addressId;//地址的ID
    private String number;

    public void setCount(String count) {
        this.count = count;
    }

    public void setAddressId(String addressId) {
        this.addressId = addressId;
    }

    public void setNumber(String number) {
        this.number = number;
    }

    ///////优惠劵的码
    private String couponType = "";//优惠券编码
    /**
     * Read only on the repay path, submitOrderTwo.
     */
    private String OrderId;//再次支付的订单id
    /**
     * Only the exact value "anew" selects submitOrderTwo over submitOrder, both in pay and in the
     * popup's confirm button.
     */
    private String anew;
    /**
     * Changed only by onClick; its default matches the Alipay checkbox that initView marks as
     * selected.
     */
    private String TypePayment = "ALIPAY";//支付方式，取值范围：ALIPAY,WEIXIN
    /**
     * submitOrder refuses to send a request when this is empty, null or "0".
     */
    private String typeIDAndaccount;//商品的ID
    /**
     * buyButton parses it, so it must be numeric; a positive value not above the balance leads to
     * the confirmation popup.
     */
    private String payprice = "0";//余额支付的金额

    /**
     * Content view of the confirmation popup; popupWindow assigns it before popupInitView looks up
     * the title, prompt and buttons inside it.
     */
    private View view;

    private TextView tvTitle;
    private TextView tvPrompt;
    private Button btLoginCancel;
    private Button btLoginDetermine;
    private PopupWindow popupWindow;
    private Subscription accountSubscription;//余额请求，界面销毁时取消

    @Override
    public View initView() {
        mRootView = LayoutInflater.from(mContext).inflate(R.layout.buy_public_fragment, null);

        unbinder = ButterKnife.bind(this, mRootView);

        // Created before getNetAccount, which uses it on the next line.
        buyPublicInterface = RetrofitManager.getInstance().create(BuyPublicInterface.class);

        getNetAccount();//获取网络账户的余额
        // Alipay starts selected to match the default TypePayment of "ALIPAY".
        alipaySelect.setImageResource(R.drawable.checkbox_press);
        //获取微信的appAPI
        api = WXAPIFactory.createWXAPI(mContext, null);
        // Registering the app id here is what lets weiXinOrder later hand a PayReq to WeChat
        // through this same api object.
        api.registerApp(Constants.WXAPPID);
        // Both comparisons are between equal constants, so the WeChat row is always made visible.
        if (TextUtils.equals("YES", "YES")) {
            wxpayLayout.setVisibility(TextUtils.equals("YES", "YES") ? View.VISIBLE : View.GONE);
        } else {
            wxpayLayout.setVisibility(View.VISIBLE);
        }

        // Without arguments the four price rows keep the visibility set in the layout; the
        // discount row needs both flags true to show.
        if (getArguments() != null) {
            //是否显示下方的价格
            boolean orderShowAll = getArguments().getBoolean(ORDER_SHOW_ALL, false);
            boolean isOrderDisAll = getArguments().getBoolean(ORDER_DIS_ALL, false);

            //原价
            mOrderAllPriceRl.setVisibility(orderShowAll ? View.VISIBLE : View.GONE);
            //余额抵扣
            mOrderCreditsPriceRl.setVisibility(orderShowAll ? View.VISIBLE : View.GONE);

            //优惠券 ，需要优惠的时候才显示优惠券
            mOrderDiscountPriceRl.setVisibility(orderShowAll && isOrderDisAll ? View.VISIBLE : View.GONE);

            //实付款
            mOrderRealPriceRl.setVisibility(orderShowAll ? View.VISIBLE : View.GONE);
        }

        return mRootView;
    }

    @Override
    public void initData() {
        super.initData();
    }

    @Override
    public void registerListener() {
        // Only the two payment rows are wired here; the popup buttons get their listeners in
        // popupInitView each time a popup is built.
        alipayLayout.setOnClickListener(this);
        wxpayLayout.setOnClickListener(this);

    }

    @Override
    public void onClick(View view) {
        // Each choice sets the checked image on its own row and the unchecked one on the other, so
        // the checked image follows the value stored in TypePayment.
        switch (view.getId()) {
            case R.id.alipay_layout:
                alipaySelect.setImageResource(R.drawable.checkbox_press);
                TypePayment = "ALIPAY";
                wxpaySelect.setImageResource(R.drawable.checkbox);
                break;

            case R.id.wxpay_layout:
                alipaySelect.setImageResource(R.drawable.checkbox);
                TypePayment = "WEIXIN";
                wxpaySelect.setImageResource(R.drawable.checkbox_press);
                break;
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // The balance request is cancelled before unbinding, so its onNext cannot write to
        // tvAccount after the views are released.
        if (accountSubscription != null) {
            accountSubscription.unsubscribe();
        }
        unbinder.unbind();
    }

    /////////////////////////////////////////   具体的操作方法 //////////////////////////////////////////////////////

    //获取网络账户的余额
    private void getNetAccount() {
        // The request runs on the IO scheduler and its result is delivered on the main thread,
        // where tvAccount is updated; the subscription is stored so onDestroyView can cancel it,
        // and each retry from onNext replaces the stored one.
        accountSubscription = buyPublicInterface.getNetAccount(Constants.getToken(), Constants.getTime(), String.valueOf(Constants.ID))
                .subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<UserAcountEntity>() {
                    @Override
                    public void onCompleted() {
                    }

                    @Override
                    public void onError(Throwable e) {
                        // A failed request is only logged; the balance keeps its current value and
                        // no retry is made.
                        com.tencent.mm.opensdk.utils.Log.e("TAG", "我的账户联网失败==" + e);
                    }

                    @Override
                    public void onNext(UserAcountEntity userAcountEntity) {
                        // When success is false nothing is changed and no retry is made.
                        if (userAcountEntity.isSuccess()) {
                            // Only a non-empty server value replaces the balance, so an empty or
                            // null value keeps the previous one until a retry succeeds.
                            String netBalance = userAcountEntity.getEntity().getUserAccount().getBalance();
                            if (!TextUtils.isEmpty(netBalance)) {
                                balance = netBalance;
                                tvAccount.setText("￥ " + balance);
                                if (courseBuyActivity != null) {
                                    courseBuyActivity.balance(balance);
                                }
                            } else {
                                // An empty balance requests again right away. This repeats until a
                                // non-empty value arrives or the request errors; the balance keeps
                                // its earlier value meanwhile.
                                Utils.setToast(mContext, "网络有点不给力");
                                getNetAccount();
                            }
                        }
                    }
                });
    }

    //处理点击购买按钮的逻辑
    public void buyButton() {
        // Account-type orders go straight to pay with no confirmation and no balance check.
        if (TextUtils.equals(type_pay, "ACCOUNT")) {
            pay();
        } else {
            // This log line already parses balance and payprice, so a non-numeric value throws
            // NumberFormatException before the check below runs.
            Log.e("TAG", "联网获取账户余额=" + balance + "===" + Double.parseDouble(balance) + "===" + Double.parseDouble(payprice) + "=currentPrice=" + currentPrice);
            // The popup appears when either the current price or the balance-payment amount is
            // positive and not above the balance. Example: currentPrice 50 with balance "80" shows
            // the popup; currentPrice 0 and payprice "0" with balance "80" go straight to pay.
            if ((currentPrice > 0.0 && Double.parseDouble(balance) > 0.0 && currentPrice <= Double.parseDouble(balance))
                    || (Double.parseDouble(payprice) > 0.0 && Double.parseDouble(payprice) <= Double.parseDouble(balance))) {
                popupWindow();
            } else {
                pay();
            }
        }
    }

    //处理支付逻辑
    private void pay() {
        // Both payment types pick the same request; TypePayment is only forwarded to the server
        // and read again when the reply needs an SDK call.
        if (TypePayment.equals("ALIPAY")) {//支付宝支付
            if (TextUtils.equals(anew, "anew")) {
                submitOrderTwo();
            } else {
                submitOrder();
            }
        } else if (TypePayment.equals("WEIXIN")) {//微信支付
            if (TextUtils.equals(anew, "anew")) {
                submitOrderTwo();
            } else {
                submitOrder();
            }
        } else {
            Utils.setToast(mContext, "您的订单有误，请重新下单");
        }
    }

    //使用余额支付方式，弹出弹窗
    private void popupWindow() {
        // A new popup and content view are built on every call; only the latest is kept in
        // popupWindow, which the order replies dismiss once the order is paid.
        this.view = LayoutInflater.from(mContext).inflate(R.layout.exit_login_papawin, null);
        popupWindow = new PopupWindow(view,
                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT, true);
        popupWindow.setContentView(view);
        PopupWindowUtils popupWindowUtils = new PopupWindowUtils();
        popupWindowUtils.popupWindow(mContext, popupWindow, true);
        //实例化控件
        popupInitView();
        View rootView = LayoutInflater.from(mContext).inflate(R.layout.activity_hide_image, null);
        popupWindow.showAtLocation(rootView, Gravity.CENTER, 0, 0);
    }

    //弹窗的按钮点击事件
    private void popupInitView() {
        //标题
        tvTitle = view.findViewById(R.id.tv_tilte_papa);
        //提示信息
        tvPrompt = view.findViewById(R.id.tv_prompt);
        tvTitle.setText("确定购买");
        tvPrompt.setText("请您确定购买");
        // 取消
        btLoginCancel = view.findViewById(R.id.bt_login_cancel);
        // 确定
        btLoginDetermine = view.findViewById(R.id.bt_login_determine);
        // Cancel only closes the popup and sends nothing.
        btLoginCancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                popupWindow.dismiss();
            }
        });

        // Confirm sends the order but leaves the popup open; it is dismissed only when a reply
        // reports payState true, so an unpaid or failed reply leaves it showing and another tap
        // sends another request.
        btLoginDetermine.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (TextUtils.equals(anew, "anew")) {
                    submitOrderTwo();
                } else {
                    submitOrder();
                }
            }
        });
    }

    //再次购买提交订单接口
    private void submitOrderTwo() {
        com.tencent.mm.opensdk.utils.Log.e("TAG", "couponType==优惠券编码==" + couponType);
        // The repay request sends the stored order id, chosen payment type and coupon code as
        // query parameters; a network error is only logged.
        buyPublicInterface.submitOrderTwo(Constants.getToken(), Constants.getTime(),
                OrderId, TypePayment, couponType)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<Object>() {
                    @Override
                    public void onCompleted() {
                    }

                    @Override
                    public void onError(Throwable e) {
                        com.tencent.mm.opensdk.utils.Log.e("TAG", "二次提交联网失败==" + e);
                    }

                    @Override
                    public void onNext(Object o) {
                        com.tencent.mm.opensdk.utils.Log.e("TAG", "课程详情的id===" + o);
                        // The reply is typed as Object, so Gson turns it back into JSON text and
                        // org.json reads the fields; any missing key throws JSONException, which
                        // is caught and only printed.
                        Gson gson = new Gson();
                        String json = gson.toJson(o);
                        try {
                            JSONObject jsonObject = new JSONObject(json);
                            boolean success = jsonObject.getBoolean("success");
                            String message = jsonObject.getString("message");
                            if (success) {
                                JSONObject entity = jsonObject.getJSONObject("entity");
                                // A true payState means the server settled the order without an
                                // SDK step, for example from the balance.
                                Boolean payState = entity.getBoolean("payState");//支付成功
                                if (payState == true) {
                                    Utils.setToast(mContext, message);
                                    // FinishActivity is called without a null check, so setFinish
                                    // must have been called before a paid reply arrives.
                                    FinishActivity.finishActivity();
                                    EventBus.getDefault().post(new MessageEvent("https://shop.example/webapp/order/payStatus?", "payzf"));
                                    if (popupWindow != null) {
                                        popupWindow.dismiss();
                                    }
                                } else {//未支付，跳转
                                    // Otherwise the entity carries SDK data: a "param" order
                                    // string for Alipay or the WeChat request fields; the server
                                    // message is toasted on both paths.
                                    if (TypePayment.equals("ALIPAY")) {
                                        String param = entity.getString("param");
                                        aliPay(param);
                                        Utils.setToast(mContext, message);
                                    } else if (TypePayment.equals("WEIXIN")) {
                                        weiXinOrder(entity);
                                    }
                                    Utils.setToast(mContext, message);
                                }
                            } else {
                                Utils.setToast(mContext, message);
                            }
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                    }
                });
    }

    //购买链接
    private void submitOrder() {
        // Without a usable product id no request is sent and the user is asked to order again.
        if ((!TextUtils.isEmpty(typeIDAndaccount)) && !TextUtils.equals(typeIDAndaccount, "0")) {
            com.tencent.mm.opensdk.utils.Log.e("TAG", "=====:" + ("https://shop.example/webapp/addOrder?userId=" + Constants.ID + "&bargainPublishId=" + bargainPublishId + "&payType=" + TypePayment + "&orderType=" + type_pay + "&otherId=" + typeIDAndaccount + "&couponcode=" + couponType + "&type=" + TestCourseType));
            // Fields go in a form-encoded body in the order of BuyPublicInterface.submitOrder;
            // bargainPublishId and TestCourseType are sent as decimal strings, so their default 0
            // is sent as "0".
            buyPublicInterface.submitOrder(Constants.getToken(), Constants.getTime(), String.valueOf(Constants.ID),
                    String.valueOf(bargainPublishId), TypePayment, type_pay, typeIDAndaccount, couponType,
                    String.valueOf(TestCourseType), count, number, addressId)
                    .subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
                    .subscribe(new Observer<Object>() {
                        @Override
                        public void onCompleted() {
                        }

                        @Override
                        public void onError(Throwable e) {
                            com.tencent.mm.opensdk.utils.Log.e("TAG", "提交订单联网失败==" + e);
                        }

                        @Override
                        public void onNext(Object o) {
                            Gson gson = new Gson();
                            String json = gson.toJson(o);
                            com.tencent.mm.opensdk.utils.Log.e("TAG", "支付返回的数据==" + json);
                            try {
                                JSONObject jsonObject = new JSONObject(json);
                                Boolean success = jsonObject.getBoolean("success");
                                String message = jsonObject.getString("message");
                                if (success) {
                                    JSONObject entity = jsonObject.getJSONObject("entity");
                                    Boolean payState = entity.getBoolean("payState");//支付成功
                                    // Same paid handling as submitOrderTwo: toast, EventBus event,
                                    // popup dismissed, host finished.
                                    if (payState == true) {
                                        Utils.setToast(mContext, message);
                                        EventBus.getDefault().post(new MessageEvent("https://shop.example/webapp/order/payStatus?", "payzf"));
                                        if (popupWindow != null) {
                                            popupWindow.dismiss();
                                        }
                                        // As in submitOrderTwo, setFinish must have been called
                                        // first.
                                        FinishActivity.finishActivity();
                                    } else {
                                        //未支付，跳转
                                        if (TypePayment.equals("ALIPAY")) {
                                            String param = entity.getString("param");
                                            aliPay(param);
                                        } else if (TypePayment.equals("WEIXIN")) {
                                            weiXinOrder(entity);
                                        }
                                        Log.e("TAG", " : " + message);
                                        Utils.setToast(mContext, message);
                                    }
                                } else {
                                    Utils.setToast(mContext, message);
                                }
                            } catch (JSONException e) {
                                com.tencent.mm.opensdk.utils.Log.e("TAG", "提交订单失败：" + e.getLocalizedMessage());
                                e.printStackTrace();
                            }
                        }
                    });
        } else {
            Utils.setToast(mContext, "网络不给力，请您重新下单");
            Log.e("TAG", "buyNowActivity页面，submitOrder方法走向");
        }
    }

    //支付宝支付的逻辑
    private void aliPay(final String  response) {
        // PayTask.payV2 blocks until the Alipay flow ends, so it runs on a new thread and its
        // result map is passed back through mHandler.
        Runnable payRunnable = new Runnable() {
            @Override
            public void run() {
                PayTask alipay = new PayTask(getActivity());
                // The second argument asks the SDK to show its loading indicator while it works.
                Map<String, String> result = alipay.payV2(response, true);
                Log.i("msp", result.toString());

                Message msg = new Message();
                msg.what = SDK_PAY_FLAG;
                msg.obj = result;
                mHandler.sendMessage(msg);
            }
        };


        Thread payThread = new Thread(payRunnable);
        payThread.start();
    }

    /**
     * 拿到支付宝返回的支付信息，判断是那种状态。
     */
    private Handler mHandler = new Handler() {
        // The no-argument Handler uses the looper of the thread that creates the fragment, so
        // results are handled on that thread; messages other than SDK_PAY_FLAG are ignored.
        @SuppressWarnings("unused")
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case SDK_PAY_FLAG: {
                    // The message object is the result map from payV2; PayResult splits it into
                    // the status code and result text read below.
                    PayResult payResult = new PayResult((Map<String, String>) msg.obj);
                    /**
                     * 对于支付结果，请商户依赖服务端的异步通知结果。同步通知结果，仅作为支付结束的通知。
                     */
                    String resultInfo = payResult.getResult();// 同步返回需要验证的信息
                    String resultStatus = payResult.getResultStatus();
                    Log.e("TAG", "yyyyy===" + resultStatus);
                    // 判断resultStatus 为9000则代表支付成功
                    if (TextUtils.equals(resultStatus, "9000")) {
                        String standbyOrder = "";
                        try {
                            // On status 9000 the result text is JSON holding the merchant trade
                            // number, which requestData sends to the server for confirmation; a
                            // parse failure is only printed, so no confirmation request is made.
                            JSONObject jsonObject = new JSONObject(resultInfo);
                            JSONObject object = jsonObject.getJSONObject("alipay_trade_app_pay_response");
                            standbyOrder = object.getString("out_trade_no");
                            // 该笔订单是否真实支付成功，需要依赖服务端的异步通知。
                            requestData(standbyOrder);//调用接口
                        } catch (JSONException e1) {
                            e1.printStackTrace();
                        }
                    } else {
                        // 判断resultStatus 为非9000则代表可能支付失败
                        // “8000”代表支付结果因为支付渠道原因或者系统原因还在等待支付结果确认，最终交易是否成功以服务端异步通知为准（小概率状态）
                        if (TextUtils.equals(resultStatus, "8000")) {
                            Toast.makeText(mContext, "支付结果确认中", Toast.LENGTH_SHORT).show();

                        } else if (TextUtils.equals(resultStatus, "6001")) {
                            // 该笔订单因为用户中途取消支付操作而没有发生扣款
                            Toast.makeText(mContext, "取消支付", Toast.LENGTH_SHORT).show();

                        } else {
                            // 其他值就可以判断为支付失败，包括用户主动取消支付,或者系统返回的错误
                            Toast.makeText(mContext, "支付失败", Toast.LENGTH_SHORT).show();

                        }

                    }
                    break;
                }
                default:
                    break;
            }
        }

    };

    //微信支付的逻辑
    private IWXAPI api;

    private void weiXinOrder(JSONObject entity) {
        try {
            // The entity is copied through its string form; any error, including a missing key, is
            // caught and logged, so no request is sent.
            JSONObject json = new JSONObject(String.valueOf(entity));

            // A "retcode" key marks an error reply whose "retmsg" is logged instead of starting
            // payment.
            if (!json.has("retcode")) {
                PayReq req = new PayReq();
                req.appId = json.getString("appid");
                req.partnerId = json.getString("partnerid");
                req.prepayId = json.getString("prepayid");
                req.nonceStr = json.getString("noncestr");
                req.timeStamp = json.getString("timestamp");
                req.packageValue = json.getString("package");
                req.sign = json.getString("sign");
                req.extData = "app data"; // optional
                // api was created and registered in initView, so this method must not run before
                // initView.
                api.sendReq(req);
            } else {
                Log.e("PAY_GET", "返回错误" + json.getString("retmsg"));

            }
        } catch (Exception e) {
            Log.e("PAY_GET", "异常：" + e.getMessage());
        }
    }

    //支付成功之后的调起的方法
    private void requestData(String out_trade_no) {
        // The loading dialog is closed in both onNext and onError.
        DialogUtil.showLoadingDialog(getContext());
        buyPublicInterface.requestData(Constants.getToken(), Constants.getTime(), String.valueOf(Constants.ID), out_trade_no)
                .subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<Object>() {
                    @Override
                    public void onCompleted() {
                    }

                    @Override
                    public void onError(Throwable e) {
                        DialogUtil.cancelLoadingDialog();
                        com.tencent.mm.opensdk.utils.Log.e("TAG", "支付成功请求服务器联网失败=" + e);
                    }

                    @Override
                    public void onNext(Object o) {
                        DialogUtil.cancelLoadingDialog();
                        Gson gson = new Gson();
                        String json = gson.toJson(o);
                        try {
                            JSONObject jsonObject = new JSONObject(json);
                            String message = jsonObject.getString("message");
                            Boolean success = jsonObject.getBoolean("success");
                            // On success two EventBus events are posted, the order list opens, and
                            // the host is finished through FinishActivity, which must have been
                            // set.
                            if (success) {
                                EventBus.getDefault().post(new MessageEvent("购买成功", "immediately"));
                                Intent intent = new Intent(mContext, MyOrderActivity.class);
                                startActivity(intent);
                                EventBus.getDefault().post(new MessageEvent("https://shop.example/webapp/order/payStatus?", "payzf"));
                                FinishActivity.finishActivity();
                            } else {
                                Utils.setToast(mContext, message);
                            }
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                    }
                });
    }


    //设置Course页面账户余额的传输窗口
    public void setCourseBuy(BuyPublicCallback.CourseBuy courseBuyActivity) {
        this.courseBuyActivity = courseBuyActivity;
    }

    /**
     * Finish callback invoked after a paid reply in submitOrderTwo, submitOrder and requestData.
     */
    private BuyPublicCallback FinishActivity;

    public void setFinish(BuyPublicCallback FinishActivity) {
        this.FinishActivity = FinishActivity;
    }

    /**
     * Each method returns an rx Observable that the callers subscribe to on the IO scheduler; the
     * first three send their values as query parameters on a POST, while submitOrder sends a
     * form-encoded body.
     */
    public interface BuyPublicInterface {
        //获取网络数据
        @POST("/webapp/myAccount")
        Observable<UserAcountEntity> getNetAccount(@Query("token") String token,
                                                   @Query("tokenTime") String tokenTime,
                                                   @Query("userId") String userId);

        //支付宝支付完成之后的回调
        @POST("/webapp/order/payStatus")
        Observable<Object> requestData(@Query("token") String token,
                                       @Query("tokenTime") String tokenTime,
                                       @Query("userId") String userId,
                                       @Query("out_trade_no") String standbyOrder);

        //再次购买提交订单接口
        @POST("/webapp/order/repay")
        Observable<Object> submitOrderTwo(@Query("token") String token,
                                          @Query("tokenTime") String tokenTime,
                                          @Query("orderId") String orderId,
                                          @Query("payType") String payType,
                                          @Query("couponcode") String couponcode);

        // 首次购买
        @POST("/webapp/addOrder")
        @FormUrlEncoded
        Observable<Object> submitOrder(@Field("token") String token,
                                       @Field("tokenTime") String tokenTime,
                                       @Field("userId") String userId,
                                       @Field("bargainPublishId") String bargainPublishId,
                                       @Field("payType") String payType,
                                       @Field("orderType") String orderType,
                                       @Field("otherId") String otherId,
                                       @Field("couponcode") String couponcode,
                                       @Field("type") String type,
                                       @Field("count") String count,
                                       @Field("number") String number,
                                       @Field("addressId") String addressId);
    }

    /**
     * The setters return this so a host can chain them; they only store values that buyButton and
     * the submit methods read later, so they must run before buyButton.
     */
    public BuyPublicFragment setAnew(String anew) {
        this.anew = anew;
        return this;
    }

    public BuyPublicFragment setType_pay(String type_pay) {
        this.type_pay = type_pay;
        return this;
    }

    /**
     * A later non-empty server balance from getNetAccount overwrites the value set here.
     */
    public BuyPublicFragment setBalance(String balance) {
        this.balance = balance;
        return this;
    }

    public BuyPublicFragment setTypeIDAndaccount(String typeIDAndaccount) {
        this.typeIDAndaccount = typeIDAndaccount;
        return this;
    }

    /**
     * Read only by buyButton when deciding whether to show the confirmation popup.
     */
    public BuyPublicFragment setCurrentPrice(double currentPrice) {
        this.currentPrice = currentPrice;
        return this;
    }

    /**
     * Must be a numeric string, since buyButton parses it with Double.parseDouble.
     */
    public BuyPublicFragment setPayprice(String payprice) {
        this.payprice = payprice;
        return this;
    }

    public BuyPublicFragment setBargainPublishId(int bargainPublishId) {
        this.bargainPublishId = bargainPublishId;
        return this;
    }

    /**
     * Sent as couponcode on both the new-order and the repay path.
     */
    public BuyPublicFragment setCouponType(String couponType) {
        this.couponType = couponType;
        return this;
    }

    /**
     * Read only by submitOrderTwo, which runs when anew is "anew".
     */
    public BuyPublicFragment setOrderId(String orderId) {
        OrderId = orderId;
        return this;
    }

    /**
     * Sent as the "type" field of a new order.
     */
    public BuyPublicFragment setTestCourseType(int testCourseType) {
        TestCourseType = testCourseType;
        return this;
    }

}
