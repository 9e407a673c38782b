/*
 * Builds string parameter maps and posts them to ConfigurationApi to load course details, send a
 * comment, or add or remove a collection. Every request carries token, tokenTime and userId from
 * Constants. Replies arrive as a body string through the inherited setRequestData callback and are
 * parsed with gson or JSONObject. A successful reply goes to mView or changes the collection icon,
 * and any server message is shown as a toast. first must run before any request: until it does,
 * configurationApi is null and each request method throws NullPointerException.
 */
package mireto.mireto.activity.kpointdetails;

import android.content.Context;
import android.util.Log;
import android.widget.ImageView;

import java.util.HashMap;
import java.util.Map;

import mireto.mireto.R;
import mireto.mireto.api.ConfigurationApi;
import mireto.mireto.entity.CoursePlayEntity;
import mireto.mireto.entity.LikeEntity;
import mireto.mireto.http.RetrofitManager;
import mireto.mireto.mvp.BasePresenterImpl;
import mireto.mireto.utils.Constants;
import mireto.mireto.utils.Utils;

import org.json.JSONException;
import org.json.JSONObject;

public class KpointDetailsPresenter extends BasePresenterImpl<KpointDetailsContract.View>
        implements KpointDetailsContract.Presenter {
    /**
     * This stays null until first assigns it.
     */
    private ConfigurationApi configurationApi;
    KpointDetailsInterface kpointDetailsInterface;

    public interface KpointDetailsInterface {

    }
    @Override
    public void first() {
        // The same RetrofitManager instance creates the API object every time, so calling first
        // again simply replaces it.
        this.configurationApi = RetrofitManager.getInstance().create();
    }

    /*
	获得初始化数据的网络请求
	 */
    @Override
    public void getNetInitData(Context context, String id) {
        // The course is identified by the id string exactly as given, while userId is the numeric
        // Constants.ID converted to text.
        Map<String, String> params = new HashMap<>();
        params.put("token", Constants.getToken());
        params.put("tokenTime", Constants.getTime());
        params.put("courseId", id);
        params.put("userId", String.valueOf(Constants.ID));
        setRequestData(configurationApi.getNetInitData(params), new OnResponseBodyListener() {
            @Override
            public void onRequestBodyListener(String responseBody) {
                // gson and mView are inherited fields, because neither is declared in this class.
                CoursePlayEntity coursePlayEntity = gson.fromJson(responseBody, CoursePlayEntity.class);
                // On failure the view is never called, so the screen only shows the server
                // message.
                if (coursePlayEntity.isSuccess()) {
                    mView.parseData(coursePlayEntity);
                } else {
                    Utils.setToast(coursePlayEntity.getMessage());
                }
            }
        });
    }
    /*
   播放详情界面 课程评论发送
    */
    @Override
    public void sendComments(Context context,String otherId, String content, String type, float score) {
        Map<String, String> params = new HashMap<>();
        params.put("token", Constants.getToken());
        params.put("tokenTime", Constants.getTime());
        params.put("otherId", otherId);
        params.put("userId", String.valueOf(Constants.ID));
        params.put("content", content);
        // type is already a String, so a null type is sent as the text "null".
        params.put("type",String.valueOf(type));
        // Doubled before the cast, so half stars count: 4.0 is sent as 8 and 3.5 as 7.
        params.put("commentScore", (int) (score * 2)+"");

        // The value sent is truncated, not rounded: a score of 3.7 becomes 7.4 and is sent as 7.
        setRequestData(configurationApi.getComments(params), new OnResponseBodyListener() {
            @Override
            public void onRequestBodyListener(String responseBody) {
                try {
                    // This reply is read with JSONObject rather than gson. If success or message
                    // is missing or has the wrong type, JSONException is caught and only printed,
                    // so no toast appears and the view is not told.
                    JSONObject jsonObject=new JSONObject(responseBody);
                    boolean success = jsonObject.getBoolean("success");
                    String message = jsonObject.getString("message");
                    Log.e("TAG","message=="+"评论"+message);
                    if (success){
                        // The view is told before the toast is shown. Both branches show the
                        // server's message.
                        mView.parseDataComments();
                        Utils.setToast(message);
                    }else {
                        Utils.setToast(message);
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }

            }
        });
    }

    @Override
    public void sendNoCollection(final Context context, final int id, final ImageView ivCollection) {
        // The parameters are the same as in sendCollection. The two methods differ only in the
        // endpoint and in which icon is set on success.
        Map<String, String> paramsCollection = new HashMap<>();
        paramsCollection.put("token", Constants.getToken());
        paramsCollection.put("tokenTime", Constants.getTime());
        paramsCollection.put("courseId", String.valueOf(id));
        paramsCollection.put("userId", String.valueOf(Constants.ID));
        setRequestData(configurationApi.sendNoCollection(paramsCollection), new OnResponseBodyListener() {
            @Override
            public void onRequestBodyListener(String responseBody) {
                LikeEntity bean = gson.fromJson(responseBody, LikeEntity.class);
                if (bean.isSuccess()) {
                    // Success switches the icon to R.drawable.collect. On failure the icon is left
                    // as it was.
                    ivCollection.setImageResource(R.drawable.collect);
                    Utils.setToast(context, bean.getMessage());
                } else {
                    Utils.setToast(context, bean.getMessage());
                }
            }
        });
    }

    @Override
    public void sendCollection(final Context context, final int id, final ImageView ivCollection) {
        Map<String, String> params = new HashMap<>();
        params.put("token", Constants.getToken());
        params.put("tokenTime", Constants.getTime());
        params.put("courseId", String.valueOf(id));
        params.put("userId", String.valueOf(Constants.ID));
        setRequestData(configurationApi.sendCollection(params), new OnResponseBodyListener() {
            @Override
            public void onRequestBodyListener(String responseBody) {
                // The reply is parsed into the same LikeEntity type as in sendNoCollection.
                LikeEntity bean = gson.fromJson(responseBody, LikeEntity.class);
                if (bean.isSuccess()) {
                    // Success switches the icon to R.drawable.collect_click, the counterpart of
                    // the icon set by sendNoCollection.
                    ivCollection.setImageResource(R.drawable.collect_click);
                    Utils.setToast(context, bean.getMessage());
                } else {
                    Utils.setToast(context, bean.getMessage());
                }
            }
        });
    }

}
