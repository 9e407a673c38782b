/*
 * Shows a course purchase screen and works out the amount to pay, while an embedded
 * BuyPublicFragment handles the payment itself. onCreate reads the serialized BuyBean entity,
 * picks its first-purchase or "anew" branch, hosts the fragment and, when coupons are enabled,
 * fetches the usable coupons. Drawing the course and price waits for the fragment's balance
 * callback, which runs initDataOne or initDataTwo. A coupon picked in UseCouponActivity is checked
 * with the server in onActivityResult and reprices the order. The buy button pushes the gathered
 * prices, ids and coupon code into the fragment, and finishActivity closes the screen.
 */
package mireto.mireto.activity.buynowtwo;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.FragmentTransaction;
import android.support.v7.app.AppCompatActivity;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;

import java.util.ArrayList;
import java.util.HashMap;

import mireto.mireto.R;
import mireto.mireto.activity.coursedetails.UseCouponActivity;
import mireto.mireto.entity.BuyDataCourseAndClassEntity;
import mireto.mireto.entity.CoumEntity;
import mireto.mireto.entity.CouponsBuyEntity;
import mireto.mireto.http.RetrofitManager;
import mireto.mireto.utils.Constants;
import mireto.mireto.utils.EventBus.MessageEvent;
import mireto.mireto.utils.Utils;

import org.greenrobot.eventbus.EventBus;

import rx.Observer;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

/**
 *
 * 课程购买
 *
 */

public class CourseBuyActivity extends AppCompatActivity implements BuyPublicCallback.CourseBuy,BuyPublicCallback {


    /**
     * Returned by ButterKnife.bind in onCreate and released in onDestroy; the generated binding
     * class fills the view fields below.
     */
    Unbinder mUnbinder;
    ImageView ivBack;
    TextView tvTitle;
    TextView tvCenter;
    ImageView courseImage;
    TextView courseName;
    TextView tvLecturer;
    TextView playNum;
    TextView tvCoupomNumber;
    TextView tvTitleCoupom;
    LinearLayout llTitleCoupom;
    TextView tvYwCoupon;
    RelativeLayout rlFavorable;
    FrameLayout flPayType;
    TextView tvActual;
    Button btBuy;
    /**
     * Holds "1" unless the entity type is "anew", in which case it takes that string. Every branch
     * that separates the two purchase paths compares it with "anew".
     */
    private String anew = "1";
    /**
     * currentPrice and payprice come from the first bean's current price or the second bean's
     * order amount in onCreate, and they are passed unchanged to the fragment on buy.
     */
    private double currentPrice = 0.00;
    private String payprice = "0", typeIDAndaccount;
    private int bargainPublishId = 0;
    /**
     * Assigned only in the "COURSE_BUY" case, so it stays 0.0 on the "anew" path and subtracts
     * nothing there.
     */
    private double bargainSumMoney = 0.0;
    private int TestCourseType = 0;
    private ArrayList<String> string = new ArrayList<>();
    private String s = "";
    /**
     * typeCoupon is sent as the "type" of the coupon list request. balance is filled by the
     * fragment's balance callback and parsed as a double in initDataOne, initDataTwo and the
     * coupon result handler.
     */
    private String typeCoupon = "course", balance = "";
    private CourseBuyInterface courseBuyInterface;
    private CouponsBuyEntity couponEntity;
    private int couponSize;
    /**
     * Used both as the request code for UseCouponActivity and as the result code that
     * onActivityResult expects.
     */
    private final int COUPONINT = 11;
    private BuyDataCourseAndClassEntity buyEntity;
    private String payment;
    private BuyPublicFragment buyPublicFragment;
    private String substring;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.course_pay_activity1111);
        mUnbinder = ButterKnife.bind(this);
        // The intent must carry a BuyDataCourseAndClassEntity under "BuyBean". Its type decides
        // which of the two nested beans the rest of the class reads.
        buyEntity = (BuyDataCourseAndClassEntity) getIntent().getSerializableExtra("BuyBean");
        courseBuyInterface = RetrofitManager.getInstance().create(CourseBuyInterface.class);

        // Callbacks are set before commit so the fragment can report the balance and finish. The
        // commit runs later, so course data is only drawn once the fragment calls balance.
        buyPublicFragment = new BuyPublicFragment();
        BuyPublicFragment.setArguments(buyPublicFragment, true, true);
        buyPublicFragment.setCourseBuy(this);
        buyPublicFragment.setFinish(this);
        FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
        transaction.replace(R.id.fl_pay_type, buyPublicFragment);
        transaction.commit();

        // "COURSE_BUY" reads the first bean, including the bargain id and amount. "anew" reads the
        // second bean's order amount. Any other type keeps the defaults: price 0.0 and payprice
        // "0".
        switch (buyEntity.getType()) {
            case "COURSE_BUY":
                currentPrice = buyEntity.getFirstBuyBean().getCurrentPrice();
                payprice = String.valueOf(buyEntity.getFirstBuyBean().getCurrentPrice());
                substring = buyEntity.getFirstBuyBean().getTeacherName();
                bargainPublishId = buyEntity.getFirstBuyBean().getBargain();
                bargainSumMoney = buyEntity.getFirstBuyBean().getBargainSumMoney();
                break;
            case "anew":
                anew = buyEntity.getType();
                currentPrice = buyEntity.getTwoBuyBean().getOrderAmount();
                payprice = String.valueOf(buyEntity.getTwoBuyBean().getOrderAmount());
                substring = buyEntity.getTwoBuyBean().getTeacherName();
                break;
            default:
                break;
        }

        payment = "COURSE";
        TestCourseType = 1;

        ivBack.setVisibility(View.VISIBLE);
        tvCenter.setVisibility(View.VISIBLE);

        // The coupon row shows only when Constants.COUPONOK equals "ON". When it is hidden,
        // neither branch requests coupons, so couponEntity stays null.
        rlFavorable.setVisibility(TextUtils.equals(Constants.COUPONOK, "ON") ? View.VISIBLE : View.GONE);
        // The first-purchase branch keys the coupon lookup on the first bean's course id; the
        // "anew" branch uses the second bean's course id.
        if (!TextUtils.equals(anew, "anew")) {
            tvCenter.setText("课程订单支付");
            typeIDAndaccount = String.valueOf(buyEntity.getFirstBuyBean().getCourseId());
            if (rlFavorable.getVisibility() != View.GONE) {
                getNetCoupon(typeIDAndaccount);
            }
        } else {
            tvCenter.setText("课程支付");
            String courseId = buyEntity.getTwoBuyBean().getCourseId();
            Log.e("TAG", "courseId: " + courseId);
            if (rlFavorable.getVisibility() != View.GONE) {
                getNetCoupon(courseId);
            }
        }
    }


    /**
     * The generated binding wires this to iv_back, rl_favorable and bt_buy, and it switches on the
     * clicked view's id.
     */
    public void onClickView(View view) {
        switch (view.getId()) {
            case R.id.bt_buy:
                // The purchase goes ahead only when Utils.isFastClick() returns true; otherwise
                // the tap does nothing.
                if (Utils.isFastClick()) {
                    // Both chains end in buyButton on the fragment. The "anew" chain sends the
                    // existing order id, and the other sends the bargain id and course id. Both
                    // pass couponType, which stays empty unless a coupon was accepted or the order
                    // already carried one.
                    if (TextUtils.equals(anew, "anew")) {
                        buyPublicFragment.setCurrentPrice(currentPrice).setPayprice(payprice).setAnew(anew).
                                setOrderId(String.valueOf(buyEntity.getTwoBuyBean().getOrderId())).setCouponType(couponType).
                                setType_pay("COURSE").setTestCourseType(1).buyButton();
                    } else {
                        buyPublicFragment.setCurrentPrice(currentPrice).setPayprice(payprice).
                                setBargainPublishId(bargainPublishId).setAnew(anew).setTestCourseType(1).setType_pay("COURSE").
                                setTypeIDAndaccount(String.valueOf(buyEntity.getFirstBuyBean().getCourseId())).setCouponType(couponType).buyButton();
                    }
                }
                break;
            case R.id.iv_back:
                finish();
                break;

            case R.id.rl_favorable:
                // couponEntity is null until the coupon list request succeeds, and the tap is
                // ignored until then. When the usable list is empty, a toast appears instead of
                // the picker.
                if (couponEntity != null) {
                    Intent intent = new Intent();
                    if (couponEntity != null && couponEntity.getEntity().getCanUseList().size() > 0) {
                        intent.setClass(CourseBuyActivity.this, UseCouponActivity.class);
                        Bundle bundle = new Bundle();
                        bundle.putSerializable("couponEntity", couponEntity);
                        intent.putExtras(bundle);
                        startActivityForResult(intent, COUPONINT);
                    } else {
                        Utils.setToast(CourseBuyActivity.this, "此课程没有可用的优惠券");
                    }
                }
                break;


        }
    }

    /*获取优惠券列表
            */

    private void getNetCoupon(String s) {
        // Asks the server for the coupons usable on one course and shows how many there are. The
        // request runs on the io scheduler, and its result is handled on the main thread.
        com.tencent.mm.opensdk.utils.Log.e("TAG", "countID==" + s);
        HashMap<String, String> stringStringMap = new HashMap<>();
        stringStringMap.put("token", Constants.getToken());
        stringStringMap.put("tokenTime", Constants.getTime());
        stringStringMap.put("userId", String.valueOf(Constants.ID));
        // Only the part before the first comma is sent as courseId, so "12,34" becomes "12", and a
        // string without commas goes through unchanged.
        stringStringMap.put("courseId", s.split(",")[0]);
        stringStringMap.put("type", typeCoupon);
        Log.e("TAG", "getNetCoupon: " + stringStringMap.toString());

        courseBuyInterface.getNetCoupon(stringStringMap).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(new Observer<CouponsBuyEntity>() {

            @Override
            public void onCompleted() {
                com.tencent.mm.opensdk.utils.Log.i("TAG", "获取优惠券联网成功：");
            }

            @Override
            public void onError(Throwable e) {
                // A failed request is only logged, which leaves couponEntity and the count text as
                // they were.
                com.tencent.mm.opensdk.utils.Log.e("TAG", "课程优惠券信息联网错误=" + e.getLocalizedMessage());

            }

            @Override
            public void onNext(CouponsBuyEntity couponEntity) {
                // On success, the entity is kept for the coupon picker and its usable-list size is
                // shown in two views. On failure, the server message is toasted and any earlier
                // entity stays.
                if (couponEntity.isSuccess()) {
                    CourseBuyActivity.this.couponEntity = couponEntity;
                    if (CourseBuyActivity.this.couponEntity != null) {
                        couponSize = CourseBuyActivity.this.couponEntity.getEntity().getCanUseList().size();
                    } else {
                        couponSize = 0;
                    }
                    tvYwCoupon.setText("您有" + couponSize + "优惠券可用");
                    tvCoupomNumber.setText(String.valueOf(couponSize));
                } else {
                    Log.e("TAG", "onNext: " + couponEntity.getMessage());
                    Log.e("TAG", "onNext: " + couponEntity.toString());
                    Utils.setToast(couponEntity.getMessage());
                }
            }
        });
    }

    /**
     * Coupon code handed to the fragment as couponType. It is set when the server accepts a picked
     * coupon or, on the "anew" path, from the order's own coupon code in initDataTwo.
     */
    private String couponType = "";

    /*
     *
     * 优惠券界面返回数据
     * */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        String orderId;
        String courseId;
        // On the "anew" path, orderId takes the order number and courseId takes the order id. On
        // the first purchase, courseId is the course id and orderId is empty.
        if (TextUtils.equals(anew, "anew")) {
            orderId = String.valueOf(buyEntity.getTwoBuyBean().getOrderNo());
            courseId = String.valueOf(buyEntity.getTwoBuyBean().getOrderId());
        } else {
            courseId = String.valueOf(buyEntity.getFirstBuyBean().getCourseId());
            orderId = "";
        }

        Log.e("TAG", "onActivityResult: " + courseId);
        // Only the result code is checked, so any result equal to COUPONINT starts the check,
        // whatever the request code was.
        if (resultCode == COUPONINT) {
            // Stored only once the request below accepts it, so a failed check sends no code.
            final String couponCode = data.getStringExtra("couponCode");
            String yhmoney = data.getStringExtra("amount");
            // Both alternatives require a non-empty courseId, and between them they cover either
            // state of orderId. In effect, the request is made whenever courseId is non-empty.
            if ((TextUtils.isEmpty(orderId)&&!TextUtils.isEmpty(courseId))||( (!TextUtils.isEmpty(orderId)&&!TextUtils.isEmpty(courseId)))){
                HashMap<String, String> strings = new HashMap<>();
                strings.put("token", Constants.getToken());
                strings.put("tokenTime", Constants.getTime());
                strings.put("userId", String.valueOf(Constants.ID));
                strings.put("couponCode", couponCode);
                // orderId goes out as requestId and courseId as courseIds, so a first purchase
                // sends an empty requestId.
                strings.put("requestId", orderId);
                strings.put("courseIds", courseId);
                courseBuyInterface.getNetUsecoupon(strings).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(new Observer<CoumEntity>() {
                    @Override
                    public void onCompleted() {
                    }

                    @Override
                    public void onError(Throwable e) {
                        Log.e("TAG", "使用优惠券联网失败=" + e.getLocalizedMessage());
                    }

                    @Override
                    public void onNext(CoumEntity coumEntity) {
                        if (coumEntity.isSuccess()) {
                            couponType = couponCode;
                            CoumEntity.EntityBean coumEntityEntity = coumEntity.getEntity();
                            // This local payprice is the server's price and shadows the field,
                            // which keeps the value set in onCreate.
                            String payprice = coumEntityEntity.getPayprice();
                            tvYwCoupon.setText("为您节省了" + yhmoney + "元");
                            coumEntityEntity.getYhmoney();
                            coumEntityEntity.getTempPrice();
//                            计算最终价格

                            double parseDouble = Double.parseDouble(payprice) - Double.parseDouble(balance) - Double.parseDouble(yhmoney);
                            if (parseDouble<0){
                                parseDouble=0;
                            }
                            tvActual.setText(String.format("￥%.2f", parseDouble));
                            // The fragment receives the server price, the balance and the coupon
                            // saving as strings for its order summary.
                            buyPublicFragment.setOrderInfoPrice(payprice, CourseBuyActivity.this.balance, yhmoney);
                        } else {
                            // A rejected coupon leaves couponType and the shown price unchanged;
                            // only the server message is toasted.
                            Log.e("TAG", "onNext: " + coumEntity.getMessage());
                            Toast.makeText(CourseBuyActivity.this, coumEntity.getMessage(), Toast.LENGTH_SHORT).show();
                        }
                    }
                });
            }
        }
    }


    /**
     * Called by the fragment with the account balance. Only now is the course drawn and the price
     * worked out, with initDataTwo for "anew" and initDataOne otherwise.
     */
    @Override
    public void balance(String bala) {
        this.balance = bala;
        if (TextUtils.equals(anew, "anew")) {
            initDataTwo();
        } else {
            initDataOne();
        }
    }

    /**
     * For a first purchase, the price is the current price minus the bargain amount minus the
     * balance, floored at zero. For example, 100 - 20 - 50 shows "￥30.00", and the fragment
     * receives "80.0", the balance and a zero coupon saving.
     */
    private void initDataOne() {
        RequestOptions options = new RequestOptions()
                .placeholder(R.drawable.placeholder);
        Glide.with(this).load("https://wx.courses.example" + buyEntity.getFirstBuyBean().getLogo()).apply(options).into(courseImage);
        courseName.setText(buyEntity.getFirstBuyBean().getCourseName());
        tvLecturer.setText(substring);
        playNum.setText(String.valueOf(buyEntity.getFirstBuyBean().getCurrentPrice()));
        tvActual.setText(String.valueOf(buyEntity.getFirstBuyBean().getCurrentPrice() - bargainSumMoney));
        double parseDouble = buyEntity.getFirstBuyBean().getCurrentPrice() - bargainSumMoney - Double.parseDouble(balance) - Double.parseDouble("0");
        if (parseDouble<0){
            parseDouble=0;
        }
        tvActual.setText(String.format("￥%.2f", parseDouble));
        buyPublicFragment.setOrderInfoPrice(String.valueOf(buyEntity.getFirstBuyBean().getCurrentPrice() - bargainSumMoney), balance, "0");

    }

    private void initDataTwo() {
        // Draws nothing when the entity has no second bean.
        if (buyEntity.getTwoBuyBean() != null) {
            Glide.with(this).load("https://wx.courses.example" + buyEntity.getTwoBuyBean().getCourseLogo()).into(courseImage);
            courseName.setText(buyEntity.getTwoBuyBean().getCourseName());
            int couponCodeId = buyEntity.getTwoBuyBean().getCouponCodeId();
            tvLecturer.setText(substring);
            playNum.setText(String.valueOf(buyEntity.getTwoBuyBean().getCurrentPrice()));
            String payprice = "";
            couponType = buyEntity.getTwoBuyBean().getCouponCode();
            // An order that already holds a coupon hides the coupon title views, shows the saving
            // and starts from the sum money; otherwise it starts from the current price.
            // bargainSumMoney is always 0.0 on this path.
            if (couponCodeId > 0) {
                tvTitleCoupom.setVisibility(View.GONE);
                llTitleCoupom.setVisibility(View.GONE);
                tvYwCoupon.setText("为您节省" + buyEntity.getTwoBuyBean().getCouponAmount() + "元");
                payprice = String.valueOf(buyEntity.getTwoBuyBean().getSumMoney() - bargainSumMoney);
            } else {
                payprice = String.valueOf(buyEntity.getTwoBuyBean().getCurrentPrice() - bargainSumMoney);
            }
            // The coupon amount is subtracted here and the result is clamped at zero. For example,
            // a start of 90 with balance 10 and coupon 5 shows "￥75.00".
            double parseDouble =Double.parseDouble(payprice) - Double.parseDouble(balance) - buyEntity.getTwoBuyBean().getCouponAmount();
            if (parseDouble<0){
                parseDouble=0;
            }
            tvActual.setText(String.format("￥%.2f",parseDouble ));
            buyPublicFragment.setOrderInfoPrice(payprice, balance,
                    String.valueOf(buyEntity.getTwoBuyBean().getCouponAmount()));
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Unbinding nulls the bound view fields and removes the click listeners once the screen is
        // destroyed.
        if (mUnbinder != null) {
            mUnbinder.unbind();
        }
    }

    /**
     * Called by the fragment after payment. The MessageEvent is posted on the default EventBus
     * before the screen closes.
     */
    @Override
    public void finishActivity() {
        EventBus.getDefault().post(new MessageEvent("支付成功", "buyClass"));
        this.finish();
    }
}
