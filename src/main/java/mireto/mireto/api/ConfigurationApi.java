package mireto.mireto.api;

import java.util.Map;

import okhttp3.MultipartBody;
import okhttp3.ResponseBody;
import retrofit2.Call;
import retrofit2.http.Multipart;
import retrofit2.http.POST;
import retrofit2.http.Part;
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
    Observable<ResponseBody> sendNewAccount(@QueryMap Map<String, String> map);

    // ---- 考试详情（详情、限时考试报名、试卷收藏） ----
    /** 试卷详情：token、tokenTime、paperId、userId */
    @POST("/webapp/exam/details")
    Observable<Object> getTestDetailsData(@QueryMap Map<String, String> map);

    /** 限时考试报名 */
    @POST("/webapp/exam/enroll")
    Observable<ResponseBody> getTestDetailsBaoming(@Query("paperId") String paperId, @Query("userId") int userId,
                                                    @Query("token") String token, @Query("tokenTime") String tokenTime);

    /** 收藏试卷：token、tokenTime、paperId、userId */
    @POST("/webapp/exam/paperFavorite/add")
    Observable<ResponseBody> addTestCollection(@QueryMap Map<String, String> map);

    /** 取消收藏试卷 */
    @POST("/webapp/exam/paperFavorite/cancel")
    Observable<ResponseBody> cancelTestCollection(@QueryMap Map<String, String> map);
    // ---- 课程详情：详情、目录、评论、收藏、学习完成、分享、砍价 ----
    /** 课程详情：token、tokenTime、courseId、userId */
    @POST("/webapp/front/couinfo")
    Observable<Object> getCourseData(@QueryMap Map<String, String> map);

    /** 课程详情（套餐内课程页） */
    @POST("/webapp/front/couinfo")
    Call<ResponseBody> getNetInitData(@QueryMap Map<String, String> map);

    /** 课程目录：courseId */
    @POST("/webapp/course/kpoints")
    Observable<Object> getCoursekpointData(@QueryMap Map<String, String> map);

    /** 课程评论分页：otherId、type（2课程 3直播）、currentPage、pageSize */
    @POST("/webapp/comment/list")
    Observable<Object> getCourseCommentData(@QueryMap Map<String, String> map);

    /** 发表评论：otherId、type、content、commentScore（10分制） */
    @POST("/webapp/comment/add")
    Observable<Object> commentChat(@QueryMap Map<String, String> map);

    /** 发表评论（套餐内课程页） */
    @POST("/webapp/comment/add")
    Call<ResponseBody> getComments(@QueryMap Map<String, String> map);

    /** 收藏课程：courseId */
    @POST("/webapp/course/favorite/add")
    Observable<Object> sendCollention(@QueryMap Map<String, String> map);

    /** 收藏课程（套餐内课程页） */
    @POST("/webapp/course/favorite/add")
    Call<ResponseBody> sendCollection(@QueryMap Map<String, String> map);

    /** 取消收藏课程：courseId */
    @POST("/webapp/course/favorite/cancel")
    Call<ResponseBody> sendNoCollection(@QueryMap Map<String, String> map);

    /** 课时学习完成：courseId、kpointId */
    @POST("/webapp/course/complete")
    Observable<Object> updateCourseComplete(@QueryMap Map<String, String> map);

    /** 分享完成 */
    @POST("/webapp/share/complete")
    Observable<Object> shareCourseComplete(@QueryMap Map<String, String> map);

    /** 发起砍价：bargainActivityId */
    @POST("/webapp/bargain/start")
    Observable<Object> startBargain(@QueryMap Map<String, String> map);

    /** 砍一刀：bargainPublishId */
    @POST("/webapp/bargain/cut")
    Observable<Object> cutBargain(@QueryMap Map<String, String> map);

    /** 查看发起的砍价：bargainPublishId */
    @POST("/webapp/bargain/show")
    Observable<Object> showBargain(@QueryMap Map<String, String> map);
    // ---- 我的、个人信息 ----
    /** 未读消息数 */
    @POST("/webapp/user/unReadLetter")
    Observable<ResponseBody> getUserSysMessage(@Query("token") String token, @Query("tokenTime") String tokenTime, @Query("userId") String userId);

    /** 用户信息与会员等级 */
    @POST("/webapp/user/info")
    Observable<ResponseBody> getUserInfo(@Query("token") String token, @Query("tokenTime") String tokenTime, @Query("userId") String userId);

    /** 修改个人信息：showName、userName、email、mobile，空值不修改 */
    @POST("/webapp/updateUser")
    Observable<ResponseBody> personalModify(@QueryMap Map<String, String> map);

    /** 上传头像 */
    @Multipart
    @POST("/webapp/user/uploadImage")
    Observable<ResponseBody> uploadHideImage(@QueryMap Map<String, String> map, @Part MultipartBody.Part file);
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

    // ---- 考试页、我的考试、资讯 ----
    /** 考试页：考试科目、热门与最新试卷，subjectId为0时不分科目 */
    @POST("/webapp/exam/index")
    Observable<ResponseBody> getTestFragmentData(@QueryMap Map<String, String> map);

    /** 资讯列表：subjectId（0为全部）、currentPage、pageSize */
    @POST("/webapp/article/list")
    Observable<ResponseBody> getArticleListData(@QueryMap Map<String, String> map);

    /** 我的考试：已购买或做过的试卷（分页） */
    @POST("/webapp/exam/myPaper")
    Observable<ResponseBody> getQueryTestListData(@QueryMap Map<String, String> map);

    /** 资讯详情：id */
    @POST("/webapp/article/info")
    Observable<ResponseBody> getDetailData(@QueryMap Map<String, String> map);

    /** 点赞资讯，已点过则取消：articleId */
    @POST("/webapp/article/praise")
    Observable<ResponseBody> addLike(@QueryMap Map<String, String> map);
    // ---- 首页：推荐、免费课程与直播 ----
    /** 首页推荐：栏目名称、轮播图、推荐课程/班级/直播/考试、领券活动 */
    @POST("/webapp/index/recommend")
    Observable<Object> getHomeNetData();

    /** 首页免费列表分页：type为COURSE、LIVE、PACKAGE */
    @POST("/webapp/index/free")
    Observable<Object> getHomeNetData(@Query("currentPage") String currentPage, @Query("type") String type);
}
