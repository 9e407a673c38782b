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
}
