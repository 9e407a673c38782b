package mireto.mireto.api;

import java.util.Map;

import okhttp3.ResponseBody;
import retrofit2.http.POST;
import retrofit2.http.Query;
import retrofit2.http.QueryMap;
import rx.Observable;

/**
 * 应用接口
 */
public interface ConfigurationApi {
    /** 功能开关 */
    @POST("/webapp/website/switch")
    Observable<Object> getSwitchData();

    /** 单点登录房间key */
    @POST("/webapp/memfix")
    Observable<ResponseBody> getMemfix();

    /** 单点登录socket地址 */
    @POST("/webapp/socketAddress")
    Observable<ResponseBody> getSocketAddrs(@Query("roomKey") String roomKey);

    // 做题（试卷、限时考试、交卷、试题收藏）
    /** 试卷试题 */
    @POST("/webapp/exam/paper")
    Observable<ResponseBody> getTestExamData(@QueryMap Map<String, String> map);

    /** 限时考试试题 */
    @POST("/webapp/exam/timedPaper")
    Observable<ResponseBody> getTestExamTimedData(@QueryMap Map<String, String> map);

    /** 交卷（optype 0）或保存下次再做（optype 1） */
    @POST("/webapp/exam/submit")
    Observable<ResponseBody> getTestExamSubmitExamPaper(@QueryMap Map<String, String> map);

    /** 收藏试题 */
    @POST("/webapp/exam/question/addFavorite")
    Observable<ResponseBody> getTestExamAddCollection(@QueryMap Map<String, String> map);

    /** 取消收藏试题 */
    @POST("/webapp/exam/question/cancelFavorite")
    Observable<ResponseBody> getTestExamCancelCollection(@QueryMap Map<String, String> map);
    // ---- 登录、第三方绑定与注册 ----
    /** 账号密码登录：account、password */
    @POST("/webapp/login")
    Observable<ResponseBody> login(@QueryMap Map<String, String> map);

    /** 网站配置，type为配置key（如注册开关registerController） */
    @POST("/webapp/website/profile")
    Observable<ResponseBody> getNetInformation(@Query("type") String type);

    /** 发送手机验证码 */
    @POST("/webapp/sendMobileCode")
    Observable<ResponseBody> sendValidation(@Query("mobile") String mobile);

    /** 第三方登录绑定已有账号 */
    @POST("/webapp/bindOldAccount")
    Observable<ResponseBody> sendOldAccount(@QueryMap Map<String, String> map);

    /** 第三方登录注册新账号并绑定 */
    @POST("/webapp/registerBind")
    Observable<ResponseBody> senNewAccount(@QueryMap Map<String, String> map);

    // ---- 考试详情（详情、限时考试报名、试卷收藏） ----
    /** 试卷详情：token、tokenTime、paperId、userId */
    @POST("/webapp/exam/details")
    Observable<Object> getTestDetailsData(@QueryMap Map<String, String> map);

    /** 限时考试报名 */
    @POST("/webapp/exam/enroll")
    Observable<ResponseBody> getTestDetailstBaoming(@Query("paperId") String paperId, @Query("userId") int userId,
                                                    @Query("token") String token, @Query("tokenTime") String tokenTime);

    /** 收藏试卷：token、tokenTime、paperId、userId */
    @POST("/webapp/exam/paperFavorite/add")
    Observable<ResponseBody> addTestCollection(@QueryMap Map<String, String> map);

    /** 取消收藏试卷 */
    @POST("/webapp/exam/paperFavorite/cancel")
    Observable<ResponseBody> cancelTestCollection(@QueryMap Map<String, String> map);
    // ---- 优惠券与收货地址 ----
    /** 领券中心：课程券与通用券列表 */
    @POST("/webapp/coupon/receiveList")
    Observable<ResponseBody> getReceiveListData(@QueryMap Map<String, String> map);

    /** 领取优惠券，couponIds以逗号分隔 */
    @POST("/webapp/coupon/receive")
    Observable<ResponseBody> getReceiveData(@QueryMap Map<String, String> map);

    /** 我的优惠券 */
    @POST("/webapp/coupon/myCoupon")
    Observable<ResponseBody> getMyCouponData(@QueryMap Map<String, String> map);

    /** 收货地址列表 */
    @POST("/webapp/address/list")
    Observable<ResponseBody> getAddressListData(@QueryMap Map<String, String> map);

    /** 新增收货地址 */
    @POST("/webapp/address/add")
    Observable<ResponseBody> getAddressAddData(@QueryMap Map<String, String> map);

    /** 修改收货地址 */
    @POST("/webapp/address/update")
    Observable<ResponseBody> getAddressEditData(@QueryMap Map<String, String> map);

    /** 删除收货地址 */
    @POST("/webapp/address/delete")
    Observable<ResponseBody> getAddressDelData(@QueryMap Map<String, String> map);

    /** 设为默认收货地址 */
    @POST("/webapp/address/setDefault")
    Observable<ResponseBody> getAddressDefaultData(@QueryMap Map<String, String> map);

    /** 省市区列表 */
    @POST("/webapp/address/cityList")
    Observable<ResponseBody> getCityListData(@QueryMap Map<String, String> map);
}
