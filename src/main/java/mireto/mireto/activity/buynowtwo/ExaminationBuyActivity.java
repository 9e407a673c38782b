/*
 * Shows an exam's name, lecturer text and selling price, and prepares its payment through a
 * BuyPublicFragment embedded in the pay-type frame. onCreate reads the exam, any earlier order for
 * a re-purchase and any group-buy amount from the intent. When coupons are switched on, it queries
 * coupons for the first course ID. Picking a coupon opens UseCouponActivity, and the server then
 * checks the returned code; on success, the coupon code and the coupon-adjusted price go to the
 * fragment. balance() recomputes the amount due, and the buy button passes the collected price,
 * coupon and IDs to the fragment's buyButton().
 */
package mireto.mireto.activity.buynowtwo;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.support.v7.app.AppCompatActivity;
import android.text.TextUtils;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.tencent.mm.opensdk.utils.Log;

import java.util.HashMap;

import mireto.mireto.R;
import mireto.mireto.activity.coursedetails.UseCouponActivity;
import mireto.mireto.entity.AnewPayEntity;
import mireto.mireto.entity.CoumEntity;
import mireto.mireto.entity.CouponsBuyEntity;
import mireto.mireto.http.RetrofitManager;
import mireto.mireto.test.entity.TestDetailsEntity;
import mireto.mireto.utils.Constants;
import mireto.mireto.utils.Utils;

import rx.Observer;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

/**
 * 功能:购买考试
 */

public class ExaminationBuyActivity extends AppCompatActivity implements BuyPublicCallback.CourseBuy, BuyPublicCallback {
    @BindView(R.id.iv_back)
    ImageView ivBack;
    @BindView(R.id.tv_center)
    TextView tvCenter;

    @BindView(R.id.test_name)//考试名称
            TextView testName;
    @BindView(R.id.tv_test_lecturer)//考试讲师
            TextView tvTestLecturer;
    @BindView(R.id.play_test_num)
            TextView playTestNum;
    @BindView(R.id.tv_coupom_number)
    TextView tvCoupomNumber;//优惠劵数量
    @BindView(R.id.tv_yw_coupon)
    TextView tvYwCoupon;//优惠券为您节省
    @BindView(R.id.rl_favorable)
    RelativeLayout rlFavorable;//优惠券的layout

    @BindView(R.id.fl_pay_type)
    FrameLayout flPayType;//整体支付类型

    @BindView(R.id.tv_actual)
    TextView tvActual; //应付的总价
    /**
     * Receives price breakdowns through setOrderInfoPrice and the final order data through the
     * builder chain in onViewClicked.
     */
    private BuyPublicFragment buyPublicFragment;
    private CourseBuyInterface courseBuyInterface;
    /**
     * Holds the last value passed to balance(). Both price calculations parse it as a number.
     */
    private String balance = "";//余额
    private AnewPayEntity.EntityBean entity;
    /**
     * Replaced in onCreate by the "anew" extra, which may be null. Only the exact value "anew"
     * selects the re-purchase paths, and TextUtils.equals treats null as no match.
     */
    private String anew = "1";

    private TestDetailsEntity.EntityBean.QueryPaperBean buy_test_entity;

    /**
     * Sent as the type parameter of every coupon query from this screen.
     */
    private String typeCoupon = "exam";
    private int bargainPublishId = 0;//拼团ID
    private double bargainSumMoney = 0.0;//拼团金额

    private String CourseType = "";//课程的类型
    private double currentPrice = 0.0;//实际价格
    /**
     * Not reassigned in this class, because the coupon-check callback declares its own local
     * payprice. Both buy paths therefore send this initial value.
     */
    private String payprice = "0";//应用的金额  0端口写死0
    private String payment;//支付类型
    private int TestCourseType = 0;//区分是1购买课程//2购买考试的

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.pay_test_activity111);
        ButterKnife.bind(this);
        Intent intent = getIntent();
        // Present only for a re-purchase. The re-purchase coupon query and buy path read its order
        // list and trxorder.
        entity = (AnewPayEntity.EntityBean) intent.getSerializableExtra("aneworder");
        anew = intent.getStringExtra("anew");
        // Required in both modes. It is dereferenced below for the price and labels, so a missing
        // extra throws NullPointerException.
        buy_test_entity = (TestDetailsEntity.EntityBean.QueryPaperBean) intent.getSerializableExtra("buy_test_entity");
        //拿到Retrofit的对象
        courseBuyInterface = RetrofitManager.getInstance().create(CourseBuyInterface.class);
        buyPublicFragment = new BuyPublicFragment();
        BuyPublicFragment.setArguments(buyPublicFragment, true, true);
        // This activity implements both callback interfaces and is handed to the fragment through
        // both setters.
        buyPublicFragment.setCourseBuy(this);
        buyPublicFragment.setFinish(this);
        FragmentManager fragmentManager = getSupportFragmentManager();
        FragmentTransaction fragmentTransaction = fragmentManager.beginTransaction();
        fragmentTransaction.replace(R.id.fl_pay_type, buyPublicFragment);
        fragmentTransaction.commit();
        //------------------------/////////==========================///////////////---------------------拿到拼团的ID
        bargainPublishId = intent.getIntExtra("bargain", 0);
        bargainSumMoney = intent.getDoubleExtra("bargainSumMoney", 0.00);//拼团金额
        CourseType = intent.getStringExtra("TestType");
        //-------------------------------------------------------
        //-------------------------------------------------------
        currentPrice = buy_test_entity.getSellingPrice();
        tvTestLecturer.setText(buy_test_entity.getName());//考试讲师
        testName.setText(buy_test_entity.getSubjectName());//考试名称
        playTestNum.setText(String.valueOf(currentPrice));//价格
        payment = "COURSE";//支付类型
        TestCourseType = 2;//区分是1购买课程//2购买考试的
        //----------------------优惠券
        rlFavorable.setVisibility(TextUtils.equals(Constants.COUPONOK, "ON") ? View.VISIBLE : View.GONE);
        if (rlFavorable.getVisibility() == View.VISIBLE) {//优惠券
            ////-------------
            if (!TextUtils.equals(anew, "anew")) {
                // A new purchase queries coupons for this exam's ID alone.
                typeIDAndaccount = String.valueOf(buy_test_entity.getId());
                getNetCoupon(typeIDAndaccount);
            } else {//重新购买
                // Re-purchase joins every order item's course ID with a trailing comma: IDs 5 and
                // 7 give "5,7,", which the substring below trims to "5,7". An empty order list
                // leaves countID empty, and substring(0, -1) then throws
                // StringIndexOutOfBoundsException.
                String countID = "";
                for (int i = 0; i < entity.getOrderList().size(); i++) {
                    //判断+
                    countID = countID + String.valueOf((entity.getOrderList().get(i).getCourseId()) + ",");
                }
                getNetCoupon(countID.substring(0, countID.length() - 1));
            }
        }
        //------------------------------------------------------
        tvCenter.setVisibility(View.VISIBLE);//中间的标题
        ivBack.setVisibility(View.VISIBLE);//返回
        tvCenter.setText("考试支付");

    }

    @OnClick({R.id.iv_back, R.id.rl_favorable, R.id.bt_buy})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_back://返回
                finish();
                break;
            case R.id.rl_favorable://选择优惠券
                // couponEntity stays null until a coupon query succeeds, so a tap before then, or
                // after a failed query, is ignored.
                if (couponEntity != null) {
                    Intent intent = new Intent();
                    if (couponEntity != null) {//传参列表
                        // The picker opens only for a non-empty usable list. COUPONINT serves as
                        // the request code here and as the result code that onActivityResult
                        // accepts.
                        if (couponEntity.getEntity().getCanUseList().size() > 0) {//大于0传可用跳入选择优惠券
                            intent.setClass(this, UseCouponActivity.class);
                            Bundle bundle = new Bundle();
                            bundle.putSerializable("couponEntity", couponEntity);
                            intent.putExtras(bundle);
                            startActivityForResult(intent, COUPONINT);
                        } else {
                            Utils.setToast(this, "此课程没有可用的优惠券");
                        }

                    }

                }

                break;
            case R.id.bt_buy://确认支付


                // Either buy path runs only when Utils.isFastClick() returns true.
                if (Utils.isFastClick()) {
                    // Re-purchase identifies the existing order by its order ID and sends
                    // test-course type 1. The other branch sends type 2, the group-buy ID and the
                    // exam's ID. Both send couponType, which is empty until a coupon check
                    // succeeds.
                    if (TextUtils.equals(anew, "anew")) {//重新购买
                        //-------------------------------
                        buyPublicFragment.setCurrentPrice(currentPrice)
                                .setPayprice(payprice)
                                .setAnew(anew)
                                .setOrderId(String.valueOf(entity.getTrxorder().getOrderId()))
                                .setCouponType(couponType)//优惠券的标示类型
                                .setType_pay(payment)
                                .setTestCourseType(1)//区分是1购买课程//2购买考试的
                                .buyButton();

                    } else {
                        buyPublicFragment.setCurrentPrice(currentPrice)
                                .setPayprice(payprice)
                                .setBargainPublishId(bargainPublishId)//拼团ID
                                .setAnew(anew)//是否重新购买
                                .setTestCourseType(2)//区分是1购买课程//2购买考试的
                                .setType_pay(payment)
                                .setTypeIDAndaccount(String.valueOf(buy_test_entity.getId()))//课程ID
                                .setCouponType(couponType)//优惠券的标示类型
                                .buyButton();
                    }
                }
                break;
        }
    }

    private CouponsBuyEntity couponEntity;
    /**
     * Count of usable coupons from the last successful query, shown in both coupon labels.
     */
    private int couponSize;

    /**
     * 查询某课程是否有优惠劵的接口
     */
    private void getNetCoupon(String courseIds) {
        // Only the first comma-separated ID is sent, so "5,7" queries course 5 alone. The request
        // runs on the IO scheduler, and the result is delivered on the main thread, where the
        // labels are updated.
        Log.e("TAG", "countID==" + courseIds);
        HashMap<String, String> map = new HashMap<String, String>();
        map.put("token", Constants.getToken());
        map.put("tokenTime", Constants.getTime());
        map.put("userId", String.valueOf(Constants.ID));
        map.put("courseId", courseIds.split(",")[0]);
        map.put("type", typeCoupon);
        courseBuyInterface.getNetCoupon(map).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<CouponsBuyEntity>() {
                               @Override
                               public void onCompleted() {
                                   Log.i("TAG", "获取优惠券联网成功：");
                               }

                               @Override
                               public void onError(Throwable e) {
                                   Log.e("TAG", "课程优惠券信息联网错误=" + e.getLocalizedMessage());
                               }

                               @Override
                               public void onNext(CouponsBuyEntity couponsEntity) {

                                   // A failed response only shows the server message, and
                                   // couponEntity keeps its previous value.
                                   if (couponsEntity.isSuccess()) {
                                       couponEntity = couponsEntity;
                                       if (couponEntity != null) {//统计优惠券size
                                           // Assumes that a successful response carries an entity
                                           // with a usable list.
                                           couponSize = couponEntity.getEntity().getCanUseList().size();
                                       } else {
                                           couponSize = 0;
                                       }
                                       tvYwCoupon.setText("您有" + couponSize + "优惠券可用");
                                       tvCoupomNumber.setText(String.valueOf(couponSize));
                                       //---------------------
                                   } else {
                                       Utils.setToast(couponsEntity.getMessage());
                                   }

                               }
                           }
                );
    }


    //优惠券字段********************************************************************************优惠券--start----------
    private String couponType = "";//优惠券标记
    /**
     * Used both as the request code when the coupon picker starts and as the only result code that
     * onActivityResult handles.
     */
    private final int COUPONINT = 11;//优惠券的状态值
    /**
     * Set to the exam's ID only on the new-purchase coupon path. The buy button reads the ID from
     * buy_test_entity directly.
     */
    private String typeIDAndaccount;

    /**
     * 选择优惠券的时候的结果回调函数
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        //-----------------------优惠券
        String orderNo;//重新支付的时候的orderNo
        String courseId;
        // Re-purchase checks the coupon against the order number, and a new purchase checks it
        // against the exam's ID. The other value is left empty.
        if (TextUtils.equals(anew, "anew")) {//重新购买需要传orderNo过去
            orderNo = String.valueOf(entity.getTrxorder().getOrderNo());
            courseId = "";
        } else {
            orderNo = "";
            courseId = String.valueOf(buy_test_entity.getId());//课程ID
        }

        // Only a result code of 11 is handled, whatever the requestCode. Any other result code
        // changes nothing. data is read without a null check, so the picker must attach an intent
        // whenever it returns 11.
        if (resultCode == COUPONINT) {
            // Stored only once the request below accepts it, so a failed check sends no code.
            final String couponCode = data.getStringExtra("couponCode");
            String amount = data.getStringExtra("amount");
            // The check is sent only when exactly one of orderNo and courseId is non-empty; they
            // fill requestId and courseIds respectively.
            if ((!TextUtils.isEmpty(orderNo) && TextUtils.isEmpty(courseId)) ||
                    (TextUtils.isEmpty(orderNo) && !TextUtils.isEmpty(courseId))) {
                HashMap<String, String> map = new HashMap<String, String>();
                map.put("token", Constants.getToken());
                map.put("tokenTime", Constants.getTime());
                map.put("userId", String.valueOf(Constants.ID));
                map.put("couponCode", couponCode);
                map.put("requestId", orderNo);
                map.put("courseIds", courseId);//购买课程ID
                courseBuyInterface.getNetUsecoupon(map).subscribeOn(Schedulers.io())
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribe(new Observer<CoumEntity>() {
                                       @Override
                                       public void onCompleted() {

                                       }

                                       @Override
                                       public void onError(Throwable e) {
                                           android.util.Log.e("TAG", "使用优惠券联网失败=" + e.getLocalizedMessage());
                                       }

                                       @Override
                                       public void onNext(CoumEntity coumEntity) {
                                           // On failure couponType keeps its previous value, so a
                                           // coupon accepted earlier still goes with the order.
                                           if (!coumEntity.isSuccess()) {//失败
                                               Toast.makeText(ExaminationBuyActivity.this, coumEntity.getMessage(), Toast.LENGTH_SHORT).show();
                                           } else {
                                               couponType = couponCode;
                                               CoumEntity.EntityBean entity = coumEntity.getEntity();
                                               // This local payprice and the local entity above
                                               // shadow the fields of the same names, so the field
                                               // payprice stays unchanged.
                                               String payprice = entity.getPayprice();
                                               tvYwCoupon.setText("为您节省了" + amount + "元");
                                               entity.getYhmoney();
                                               entity.getTempPrice();
                                               // Example: payprice "100", balance "20", amount "30"
                                               // gives 50.00, while a balance of "80" gives -10,
                                               // shown as ￥0.00. balance starts as "", which
                                               // parseDouble cannot read, so balance() must have
                                               // run first.
                                               double actualPayPrice = Double.parseDouble(payprice) - Double.parseDouble(balance) - Double.parseDouble(amount);
                                               actualPayPrice = actualPayPrice < 0 ? 0.00 : actualPayPrice;
                                               tvActual.setText(String.format("￥%.2f", actualPayPrice));
                                               // Sends the server price, the current balance and
                                               // the coupon amount to the fragment.
                                               buyPublicFragment.setOrderInfoPrice(payprice, balance, amount);
                                           }
                                       }
                                   }
                        );

            }

        }
    }

    //-----------------------优惠券---------END------------------------------------------------------------------------------------------
    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Creates a new binding and unbinds it at once, which nulls the bound view fields and
        // removes the three click listeners.
        ButterKnife.bind(this).unbind();
    }

    /**
     * 第一次选择余额的时候传过来的checkeBox的值
     */
    @Override
    public void balance(String isBalance) {
        // Recomputes the total without any coupon. For example, currentPrice 99, bargainSumMoney
        // 10 and balance "20" give ￥69.00, while a balance of "120" gives -31, shown as ￥0.00.
        // This overwrites any coupon-adjusted total that onActivityResult showed, and the fragment
        // receives "0" as the coupon amount.
        balance = isBalance;
        //-----------------------------
        double actualPay = currentPrice - bargainSumMoney - (Double.parseDouble(balance) + Double.parseDouble("0"));
        actualPay = actualPay < 0 ? 0.00 : actualPay;
        tvActual.setText(String.format("￥%.2f", actualPay));
        //---------------------------------------------------
        buyPublicFragment.setOrderInfoPrice(String.valueOf(currentPrice - bargainSumMoney), balance, "0");

    }

    @Override
    public void finishActivity() {
        // Reached through the BuyPublicCallback interface. It closes the screen without setting a
        // result.
        finish();
    }
}
