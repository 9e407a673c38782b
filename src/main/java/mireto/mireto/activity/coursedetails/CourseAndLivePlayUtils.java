/*
 * Fetches the play descriptor for a course point (kpointId) and sends the user to the matching
 * player or viewer. setUrlPlay first checks the network against the wifi-only preference in
 * playBoolean, then sends a Retrofit request on an IO thread. The response comes back on the main
 * thread, is turned back into JSON text with Gson, and parseDataListener dispatches on the
 * entity's "type" to the video, live, PDF, text or audio handler. Each handler either starts an
 * Activity or posts a PlayEvent on the default EventBus for a subscriber to play. All handlers
 * read the shared activity field, so the singleton instance always uses the Activity of its most
 * recent setUrlPlay call.
 */
package mireto.mireto.activity.coursedetails;

import android.app.Activity;
import android.content.Intent;
import android.text.TextUtils;
import android.util.Log;
import android.widget.Toast;

import com.baijiahulian.live.ui.LiveSDKWithUI;
import com.bokecc.sdk.mobile.live.DWLive;
import com.bokecc.sdk.mobile.live.DWLiveLoginListener;
import com.bokecc.sdk.mobile.live.Exception.DWLiveException;
import com.bokecc.sdk.mobile.live.pojo.LoginInfo;
import com.bokecc.sdk.mobile.live.pojo.PublishInfo;
import com.bokecc.sdk.mobile.live.pojo.RoomInfo;
import com.bokecc.sdk.mobile.live.pojo.TemplateInfo;
import com.bokecc.sdk.mobile.live.pojo.Viewer;
import com.bokecc.sdk.mobile.live.replay.DWLiveReplay;
import com.bokecc.sdk.mobile.live.replay.DWLiveReplayLoginListener;
import com.bokecc.sdk.mobile.live.replay.pojo.ReplayLoginInfo;
import com.google.gson.Gson;
import com.tttvideo.educationroom.JoinEducationActivity;

import java.util.HashMap;

import mireto.mireto.activity.LoadPDFActivity;
import mireto.mireto.course96k.Live96k.LiveOther96kActivity;
import mireto.mireto.course96k.ToastUtil;
import mireto.mireto.http.RetrofitManager;
import mireto.mireto.new96K.activity.DWLivePlayActivity;
import mireto.mireto.new96K.activity.ReplayPlayActivity;
import mireto.mireto.utils.Constants;
import mireto.mireto.utils.EventBus.PlayEvent;
import mireto.mireto.utils.LogUtil;
import mireto.mireto.utils.NetUtil;
import mireto.mireto.utils.SPCacheUtils;
import mireto.mireto.utils.Utils;

import org.greenrobot.eventbus.EventBus;
import org.json.JSONException;
import org.json.JSONObject;

import retrofit2.http.POST;
import retrofit2.http.QueryMap;

import rx.Observable;
import rx.Observer;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

/**
 * 主要请求课程和直播的播放URL，以及解析类型跳转播放的
 */
public class CourseAndLivePlayUtils {
    //新的网络请求工具类
    private CourseAndLiveInterface courseAndLiveInterface = RetrofitManager.getInstance().create(CourseAndLiveInterface.class);
    /**
     * Set on every setUrlPlay call and read by playBoolean, every parser and the SDK login
     * callbacks. On the shared instance, a newer call replaces the Activity that an earlier
     * pending response will use.
     */
    private Activity activity;
    //获取当前类的实例对象
    public static CourseAndLivePlayUtils getNewCourseAndLivePlayUtils() {
        // Holder idiom: the JVM creates InstanceHolder's field once, thread-safely, on first
        // access. The constructor is public, so callers can still make separate instances, each
        // with its own activity field.
        return InstanceHolder.coursePlayUtils;
    }

    public CourseAndLivePlayUtils() {

    }

    /**
     * 接口的获取准备播放的URL
     * @param context
     * @param kpointId
     */
    public void setUrlPlay(Activity context, String kpointId) {
        // This must be assigned before playBoolean runs, because playBoolean reads activity for
        // the network state and preferences.
        this.activity = context;
        // The anonymous Observer captures this copy and hands it to parseVideoEntity, which
        // forwards it inside the PlayEvent.
        final String finalKpointId = kpointId;
        //校验当前网络是否允许播放
        if (!playBoolean()) {
            // playBoolean has already shown a toast explaining the block, so no request is sent.
            return;
        }
        Log.e("TAG", "播放url获取：https://media.example/webapp/video/url?" +
                "&kpointId=" + kpointId + "&userId=" + Constants.ID);
        // Retrofit sends these pairs as query parameters through @QueryMap, even though the method
        // is a POST.
        HashMap<String, String> map = new HashMap<>();
        map.put("token", Constants.getToken());
        map.put("tokenTime", Constants.getTime());
        map.put("kpointId", kpointId);
        map.put("userId", String.valueOf(Constants.ID));

        // The request runs on the IO scheduler. Results are observed on the main thread because
        // the parsers show toasts and call startActivity.
        this.courseAndLiveInterface.getUrlPlay(map)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<Object>() {
                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable e) {
                        // Request failures are only logged, and the user gets no feedback.
                        Log.e("TAG", "CourseAndLivePlayUtils类setUrlPlay方法请求数据失败：" + e.getLocalizedMessage());
                    }

                    @Override
                    public void onNext(Object results) {
                        // The response is declared as Object, so Gson gives back generic maps and
                        // lists. Serializing them to text again lets org.json read the fields by
                        // name.
                        parseDataListener(new Gson().toJson(results), finalKpointId);
                    }
                });
    }

    //用于json数据，解析视频url播放处理
    private void parseDataListener(String result, final String finalKpointId) {
        // Only the TXT branch uses this Intent; the other handlers build their own.
        Intent intent = new Intent();
        try {
            JSONObject jsonObject = new JSONObject(result);
            // getBoolean and getString throw when a key is missing, so a reply without "message"
            // goes to the catch even when it succeeded.
            boolean success = jsonObject.getBoolean("success");
            String message = jsonObject.getString("message");
            if (success) {
                JSONObject entity = jsonObject.getJSONObject("entity");
                String type = entity.getString("type");
                Log.e("TAG", type);
                // TextUtils.equals is null-safe and case-sensitive. Any type not listed here falls
                // through to the toast pointing to the PC client.
                if (TextUtils.equals(type, "VIDEO")) {
                    parseVideoEntity(entity, finalKpointId);
                } else if (TextUtils.equals(type, "LIVE")) {
                    //类型为直播
                    parseLiveEntity(entity);
                } else if (TextUtils.equals(type, "PDF")) {
                    parsePdfEntity(entity);
                } else if (TextUtils.equals(type, "TXT")) {
                    parseTextEntity(intent, entity, "text", "TXT");
                } else if (TextUtils.equals(type, "AUDIO")) {
                    parseAudioEntity(entity);
                } else {
                    Utils.setToast(activity, "请前往pc端使用");
                }
            } else {
                // When the call fails, the server's message text is shown to the user.
                Toast.makeText(activity, message, Toast.LENGTH_SHORT).show();
            }
        } catch (JSONException e) {
            // A missing or mistyped key in any handler below also lands here, and it is only
            // logged.
            Log.i("TAG", "CourseAndLivePlayUtils类parseDataListener方法解析数据失败：" + e.getLocalizedMessage());
            e.printStackTrace();
        }
    }

    /**
     * 音频的直播和录播
     * @param entity
     * @throws JSONException
     */
    private void parseAudioEntity(JSONObject entity) throws JSONException {
        String url = entity.getString("url");
        // The server's url is a path, prefixed here with the media host. The kpointId and lock
        // slots of the event are empty strings.
        EventBus.getDefault().post(new PlayEvent("96k音频播放", "96koo", "https://media.example" + url, "", ""));
    }

    /**
     * 文本类的直播和录播的
     * @param intent
     * @param entity
     * @param text
     * @param txt
     * @throws JSONException
     */
    private void parseTextEntity(Intent intent, JSONObject entity, String text, String txt) throws JSONException {
        // The caller passes the key to read. For TXT that key is "text", so the text itself goes
        // into the PDFURL extra, and the type extra "TXT" sets it apart from the PDF branch.
        String text1 = entity.getString(text);
        intent.setClass(activity, LoadPDFActivity.class);
        intent.putExtra("PDFURL", text1);
        intent.putExtra("type", txt);
        activity.startActivity(intent);
    }

    /**
     * PDF类的直播和录播
     * @param entity
     * @throws JSONException
     */
    private void parsePdfEntity(JSONObject entity) throws JSONException {
        // Unlike the audio path, the PDF url is used exactly as sent.
        String pdfUrl = entity.getString("url");
        Intent intent = new Intent(activity, LoadPDFActivity.class);
        intent.putExtra("PDFURL", pdfUrl);
        intent.putExtra("type", "PDF");
        activity.startActivity(intent);
    }

    /**
     * 直播的包括：（直播和回放）
     *
     * @param liveUrl
     * @throws JSONException
     */
    private void parseLiveEntity(JSONObject liveUrl) throws JSONException {
        // Both keys are read before the branches, so a missing "url" throws even for branches that
        // never use it, such as "santiyun".
        String videotype = liveUrl.getString("videotype");
        String url = liveUrl.getString("url");
        //baijiayun 表示百家云直播  96koo表示96K  other表示领客
        if (videotype.equals("baijiayun")) {
            String userName = liveUrl.getString("userName");
            String student_code = liveUrl.getString("student_code");
            String user_icon = SPCacheUtils.getString(activity, "user_icon");
            // The avatar path comes from SharedPreferences under "user_icon" and is prefixed with
            // the media host.
            LiveSDKWithUI.enterRoom(activity, student_code, userName, "https://media.example" + user_icon, new LiveSDKWithUI.LiveSDKEnterRoomListener() {
                @Override
                public void onError(String s) {
                    Log.e("TAG", "直播错误回调==" + s);
                }
            });
        } else if (videotype.equals("96koo")) {
            String userName = liveUrl.getString("userName");
            String student_code = liveUrl.getString("student_code");
            SPCacheUtils.getString(activity, "user_icon");
            // This branch uses the enterRoom overload that takes no avatar URL.
            LiveSDKWithUI.enterRoom(activity, student_code, userName,new LiveSDKWithUI.LiveSDKEnterRoomListener() {
                @Override
                public void onError(String s) {
                    Log.e("TAG", "直播错误回调==" + s);
                }
            });
        } else if (videotype.equals("other")) {
            //领客回放
            Log.i("TAG", "我是回放记录。。。。。=");
            // The raw url goes to LiveOther96kActivity in the "otherUrl96k" extra.
            Intent intent = new Intent(activity, LiveOther96kActivity.class);
            intent.putExtra("otherUrl96k", url);
            activity.startActivity(intent);
        } else if (videotype.equals("keNewLive")) {
            // Field mapping: "url" becomes the room id and "playPass" becomes the viewer token.
            LoginInfo loginInfo = new LoginInfo();
            loginInfo.setRoomId(liveUrl.getString("url"));
            loginInfo.setUserId(liveUrl.getString("userId"));
            loginInfo.setViewerName(liveUrl.getString("name"));
            loginInfo.setViewerToken(liveUrl.getString("playPass"));
            // The listener and login info are registered on the DWLive singleton first, because
            // startLogin below uses what was set here.
            DWLive.getInstance().setDWLiveLoginParams(new DWLiveLoginListener() {
                // On success the player Activity is started with no extras.
                @Override
                public void onLogin(TemplateInfo templateInfo, Viewer viewer,
                                    RoomInfo roomInfo, PublishInfo publishInfo) {
                    //登录成功的回调
                    activity.startActivity(new Intent(activity, DWLivePlayActivity.class));
                }

                @Override
                public void onException(DWLiveException e) {
                    // A login failure only shows a short toast, and no player is opened.
                    ToastUtil.showShort(e.getMessage());
                }
            }, loginInfo);
            // Login is asynchronous; the outcome arrives through the listener registered above.
            DWLive.getInstance().startLogin();
        }else  if (TextUtils.equals("keNewLivePlayBack",videotype)) {
            //点播的回放
            ReplayLoginInfo replayLoginInfo = new ReplayLoginInfo();
            replayLoginInfo.setUserId(liveUrl.getString("userId"));
            replayLoginInfo.setRoomId(url);
            // The same "recordId" value fills both the live id and the record id.
            replayLoginInfo.setLiveId(liveUrl.getString("recordId"));
            replayLoginInfo.setRecordId(liveUrl.getString("recordId"));
            replayLoginInfo.setViewerName(liveUrl.getString("name"));
            replayLoginInfo.setViewerToken(liveUrl.getString("playPass"));
            DWLiveReplay.getInstance().setLoginParams(new DWLiveReplayLoginListener() {
                @Override
                public void onException(DWLiveException e) {
                    ToastUtil.showShort(e.getMessage());
                }

                @Override
                public void onLogin(TemplateInfo templateInfo) {
                    activity.startActivity(new Intent(activity, ReplayPlayActivity.class));
                }
            }, replayLoginInfo);
            // As in the live branch, the parameters must be set before startLogin is called.
            DWLiveReplay.getInstance().startLogin();
        } else if (TextUtils.equals("santiyun",videotype)) { // 三体云
            // getLong throws if "roomId" is missing or not numeric, which ends in
            // parseDataListener's catch.
            String roomid = String.valueOf(liveUrl.getLong("roomId"));
            String userID = liveUrl.getString("userId");

            //解析出来的三体云数据
            String safeKey = liveUrl.getString("safeKey");
            // The timestamp is read as a number and passed on as its decimal string form.
            String time = String.valueOf(liveUrl.getLong("timeStamp"));
            LogUtil.e("测试数据 -> roomid:" + roomid + ", userID:" + userID + ", time" + time);
            // 参数检测
            if (TextUtils.isEmpty(roomid)) {
                Toast.makeText(activity, "会议ID不能为空", Toast.LENGTH_SHORT).show();
                return;
            }
            // getString returns "" for an empty value, and this check stops an empty user id
            // before any Activity starts.
            if (TextUtils.isEmpty(userID)) {
                Toast.makeText(activity, " 用户ID不能为空", Toast.LENGTH_SHORT).show();
                return;
            }

            if (TextUtils.isEmpty(safeKey) || TextUtils.isEmpty(time)) {
                Toast.makeText(activity, " 数据不能为空", Toast.LENGTH_SHORT).show();

                return;
            }

            int role = 7200;
            // Arguments go in the order userID, safeKey, time, role, roomid.
            Intent intent = JoinEducationActivity.createIntent(activity, userID, safeKey, time, role, roomid);
            activity.startActivity(intent);
        }
    }

    /**
     * 视频播放
     *
     * @param entity
     * @param kpointId
     * @throws JSONException
     */
    private void parseVideoEntity(JSONObject entity, String kpointId) throws JSONException {
        // "lock" is read for every videotype, so a reply without it throws. A videotype not
        // matched below does nothing and gives no feedback.
        String videotype = entity.getString("videotype");

        //视频是否需要权限控制
        boolean lock = entity.getBoolean("lock");
        Log.e("TAG", ("parseVideoEntity: " + lock));
        if (videotype.equals("LOCALVIDEO")
                || videotype.equals("aliyun")) {
            String url = entity.getString("url");
            // An aliyun url is used as it is, while a LOCALVIDEO path gets the host prefix; for
            // example, "/v/a.mp4" becomes the media host followed by "/v/a.mp4".
            if (!videotype.equals("aliyun")) {
                url = "https://media.example" + url;
            }
            // lock travels as the string "true" or "false".
            EventBus.getDefault().post(new PlayEvent("本地上传播放", "LOCALVIDEO", url, kpointId, lock + ""));
        } else if (videotype.equals("baijiayun"))//百家云
        {
            String url = entity.getString("token");
            String vid = entity.getString("vid");
            String PartnerId = entity.getString("PartnerId");
            // The token takes the slot that the other branches use for kpointId. The last slot
            // packs three values joined by '-': PartnerId "p1", kpointId "42" and lock false give
            // "p1-42-false".
            EventBus.getDefault().post(new PlayEvent("百家云", "baijiayun", vid, url, PartnerId + "-" + kpointId + "-" + lock + ""));
        } else if (videotype.equals("96koo"))//96k
        {
            String vid = entity.getString("vid");
            EventBus.getDefault().post(new PlayEvent("96k播放", "96koo", vid, kpointId, lock + ""));
        } else if (videotype.equals("IFRAME")) {
            String vid = entity.getString("url");
            // An IFRAME url is posted under the LOCALVIDEO tag with no host prefix.
            EventBus.getDefault().post(new PlayEvent("本地上传播放", "LOCALVIDEO", vid, kpointId, lock + ""));
        }
    }

    //true 当前网络允许播放
    //false 未联网，或设置了仅wifi播放而当前不是wifi
    private boolean playBoolean() {
        boolean isSave;
        int netWorkState = NetUtil.getNetWorkState(activity);
        // 是否设置了仅在wifi下观看
        isSave = SPCacheUtils.getBoolean(activity, "wifi");
        // Example: with wifi-only off, a mobile connection returns true; with it on, the same
        // connection returns false.
        if (isSave) {
            // With wifi-only set, no network and a mobile connection are both blocked. Otherwise
            // only no network is blocked.
            if (netWorkState == NetUtil.NETWORK_NONE || netWorkState == NetUtil.NETWORK_MOBILE) {
                //弹吐司
                Utils.setToast(activity, "请在wifi下观看");
                // The toast is shown here, so setUrlPlay can return silently when this is false.
                return false;
            } else {
                return true;
            }
        } else {
            if (netWorkState == NetUtil.NETWORK_NONE) {
                //弹吐司
                Utils.setToast(activity, "请您连接网络");
                return false;
            } else {
                return true;
            }
        }
    }

    /**
     * Public holder class; its field is the instance returned by getNewCourseAndLivePlayUtils.
     */
    public static class InstanceHolder {
        public static final CourseAndLivePlayUtils coursePlayUtils = new CourseAndLivePlayUtils();
    }

    /**
     * Retrofit interface created from RetrofitManager. The leading '/' resolves the path against
     * the root of the base URL's host.
     */
    public interface CourseAndLiveInterface {
        //获取课时的播放地址
        @POST("/webapp/video/url")
        Observable<Object> getUrlPlay(@QueryMap HashMap<String, String> map);

    }
}
