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
}
