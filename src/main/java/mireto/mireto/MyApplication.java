package mireto.mireto;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.os.StrictMode;
import android.support.multidex.MultiDex;
import android.text.TextUtils;
import android.util.Log;

import com.baijiahulian.BJVideoPlayerSDK;
import com.bokecc.sdk.mobile.live.DWLiveEngine;
import com.github.nkzawa.emitter.Emitter;
import com.github.nkzawa.socketio.client.IO;
import com.github.nkzawa.socketio.client.Socket;
import com.hjq.toast.ToastUtils;
import com.koo96.sdk.DownloadInfo_;
import com.koo96.sdk.DownloadManager_;
import com.tttvideo.educationroom.RoomManager;
import com.tttvideo.educationroom.util.InitWebView;
import com.tttvideo.educationroom.util.LogAarUtil;

import java.io.IOException;
import java.net.URISyntaxException;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;

import me.jessyan.autosize.AutoSizeConfig;

import mireto.mireto.activity.MainActivity;
import mireto.mireto.api.ConfigurationApi;
import mireto.mireto.data.greendao.GreenDaoManager;
import mireto.mireto.data.greendao.OwnDownloadInfoDao;
import mireto.mireto.data.greendaoentity.OwnDownloadInfo;
import mireto.mireto.http.RetrofitManager;
import mireto.mireto.utils.Constants;
import mireto.mireto.utils.CrashHandler;
import mireto.mireto.utils.DebuggerUtils;
import mireto.mireto.utils.SPCacheUtils;
import mireto.mireto.utils.StorageUtils;

import okhttp3.ResponseBody;

import org.json.JSONException;
import org.json.JSONObject;

import rx.Subscriber;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class MyApplication extends Application {
    private static final String THREE_T_BASE_URL = "https://yzkt-api.3ttech.cn";
    /**
     * Application context set in onCreate; getApplication and the socket helpers use it to read
     * SharedPreferences and to start MainActivity, and it is null until onCreate has run.
     */
    public static Context mContext;
    public static Context mContextVideo;
    /**
     * Captured in onCreate, which Android runs on the main thread, so these identify the UI
     * thread; myTid gives the Linux thread id, not Thread.getId().
     */
    public static Thread mainThread;
    public static int mainThreadId;
    /**
     * Activities created and not yet destroyed, kept up to date by the lifecycle callbacks
     * registered in onCreate and walked by exit().
     */
    private static HashSet<Activity> mSet = new HashSet<>();
    /**
     * The single live connection; connectSocket disconnects the previous one before it replaces
     * this reference.
     */
    private static Socket socket;

    @Override
    public void onCreate() {
        super.onCreate();
        mContext = getApplicationContext();
        mainThread = Thread.currentThread();
        mainThreadId = android.os.Process.myTid();
        initAutoSize();
        if (Build.VERSION.SDK_INT >= 24) {
            StrictMode.setVmPolicy(new StrictMode.VmPolicy.Builder().build());
        }
        // 初始化异常捕获
        CrashHandler.getInstance().init(getApplicationContext());
        // 禁止release版本调试
        DebuggerUtils.checkDebuggableInNotDebugModel(this);
        //初始化直播
        RoomManager.getInstance().setBaseUrl(THREE_T_BASE_URL);
        //初始化日志打印类
        LogAarUtil.initLogUtil(this);
        InitWebView.getInstance().initView(this);
        RoomManager.getInstance().setLoadIngIcon(getResources().getDrawable(R.mipmap.logo));
        //BJVideoPlayerSDK初始化
        BJVideoPlayerSDK.getInstance().init(this);
        // 初始化上下文
        DWLiveEngine.init(this);
        // 初始化数据库
        GreenDaoManager.getInstance();
        //Toast工具类
        ToastUtils.init(this);
        // Runs after the database manager has been created, because its completion callback reads
        // the stored download records through that manager.
        initDownloadManager();


        //全局ID存入内存
        int userId = SPCacheUtils.getInt(mContext, "user_id", 0);
        Log.e("TAG", "onCreate: Constants.ID="+userId );
        Constants.ID = userId;

        // 记录Activity
        registerActivityLifecycleCallbacks(new ActivityLifecycleCallbacks() {
            @Override
            public void onActivityCreated(Activity activity, Bundle savedInstanceState) {
                // mSet is a HashSet, so adding an activity that is already present changes
                // nothing.
                mSet.add(activity);
            }

            @Override
            public void onActivityStarted(Activity activity) {}

            @Override
            public void onActivityResumed(Activity activity) {}

            @Override
            public void onActivityPaused(Activity activity) {}

            @Override
            public void onActivityStopped(Activity activity) {}

            @Override
            public void onActivitySaveInstanceState(Activity activity, Bundle outState) {}

            @Override
            public void onActivityDestroyed(Activity activity) {
                if (mSet.contains(activity)) {
                    mSet.remove(activity);
                }
            }
        });
    }

    /**
     * 退出
     */
    public static void exit() {
        // finish() only asks each activity to close; the loop iterates over the set as it stands
        // at this moment.
        for (Iterator<Activity> it = mSet.iterator(); it.hasNext(); ) {
            it.next().finish();
        }
        // Ends the VM with status 0 straight after the finish requests, so destroy callbacks still
        // queued by them may never run.
        System.exit(0);
    }

    public static Context getApplication() {
        return mContext;
    }



    /**
     * 初始化下载模块
     */
    private static void initDownloadManager() {
        // Downloads are stored under the video path from StorageUtils; the listener decides
        // whether unfinished downloads resume or are discarded once the SDK is ready.
        DownloadManager_.init(StorageUtils.get96kVideoPath(), new DownloadManager_.OnDownloaderInitCompleteListener() {
            @Override
            public void onComplete() {
                //自动加载上次未下载完的资源
                List<DownloadInfo_> downloadInfos = DownloadManager_.listDownloadInfo();
                OwnDownloadInfoDao ownDownloadInfoDao = GreenDaoManager.getInstance().getNewSession().getOwnDownloadInfoDao();
                //查询本地保存的下载记录
                List<OwnDownloadInfo> ownDownloadInfoList = ownDownloadInfoDao.loadAll();
                // Only the counts are compared, not the ids; for example, 3 SDK downloads and 3
                // saved records restart all 3, while 3 downloads and 2 records delete all 3 and
                // empty the table.
                if (downloadInfos.size() == ownDownloadInfoList.size()) {
                    for (int i = 0; i < downloadInfos.size(); i++) {
                        DownloadManager_.start(downloadInfos.get(i).getId());
                    }
                } else {
                    //记录不一致时清空全部下载
                    for (int i = 0; i < downloadInfos.size(); i++) {
                        DownloadManager_.delete(downloadInfos.get(i).getId());
                    }
                    ownDownloadInfoDao.deleteAll();
                }

            }

            @Override
            public void onError(Exception e) { }
        });
    }

    /**
     * 启用MultiDex
     */
    @Override
    protected void attachBaseContext(Context base) {
        super.attachBaseContext(base);
        // Installed in attachBaseContext so that classes in secondary dex files can load before
        // onCreate and the SDK initialisations touch them.
        MultiDex.install(this);
    }

    public static void disconnectSocket() {
        if(socket!=null) {
            // A socket still connecting or reconnecting is closed too, so its listeners stop.
            socket.disconnect();
        }
    }

    /**
     * Reached either directly with a user id or again from getSocketAddress once Constants.SOCKET
     * has been filled in.
     */
    public static void connectSocket(int id) {
        Log.e("TAG", "connectSocket: ========我走了一遍"+"  id="+id+"  Constants.SWITCH="+SPCacheUtils.getString(mContext, "login_limit"));
        // Any value other than "ON" turns the login limit off, and no socket is opened or closed.
        if (SPCacheUtils.getString(mContext, "login_limit").equals("ON")) {
            if(id>0) {
                // The old socket is dropped before the id check, so calling this for a different
                // user also closes the existing connection.
                disconnectSocket();
                if (id == SPCacheUtils.getInt(mContext, "user_id", 0)) {
                    Log.e("TAG", "connectSocket: Constants.SOCKET=" + Constants.SOCKET);
                    // An empty address starts the chain getMemfix, then getSocketAddress, then
                    // this method again; if either request fails, the chain stops and no socket is
                    // opened.
                    if (TextUtils.isEmpty(Constants.SOCKET)) {
                        getMemfix(id);
                    } else {
                        try {
                            IO.Options options = new IO.Options();
                            // forceNew makes IO.socket build a fresh manager instead of reusing
                            // the one cached for the same URL, so each call gets its own
                            // connection.
                            options.forceNew = true;
                            socket = IO.socket(Constants.SOCKET, options);
                            // Read once here and captured by the connect listener, so every
                            // announcement from this socket carries the same login time.
                            final String time = SPCacheUtils.getString(mContext, "user_last_system_time");
                            socket.on(Socket.EVENT_CONNECT, new Emitter.Listener() {
                                @Override
                                public void call(Object... args) {
                                    Log.e("TAG", "call: 链接socket成功  发送消息 id=" + id);
                                    JSONObject jsonObject = new JSONObject();
                                    try {
                                        jsonObject.put("sid", Build.SERIAL);
                                        jsonObject.put("clientid", id);
                                        // The room name is the prefix, the user id and the room
                                        // key joined together; for example, id 42 with room key
                                        // "k" gives "webLimit_data42k", the same name the listener
                                        // below subscribes to.
                                        jsonObject.put("roomKey", "webLimit_data" + id + Constants.ROOMKEY);
                                        jsonObject.put("loginDatatime", time);
                                        jsonObject.put("terminal", "APP");
                                        socket.emit("LIMIT-LOGIN", jsonObject);
                                    } catch (JSONException e) {
                                        e.printStackTrace();
                                    }
                                }
                            });
                            // Receives the login announcements sent under this user's room name,
                            // including ones from other devices.
                            socket.on("webLimit_data" + id + Constants.ROOMKEY, new Emitter.Listener() {
                                @Override
                                public void call(Object... args) {
                                    if (args.length > 0) {
                                        // The first argument is cast to String, so the payload is
                                        // expected as JSON text rather than a parsed object.
                                        String jsonobj = (String) args[0];
                                        Log.e("TAG", "是否有人登录==" + jsonobj);
                                        try {
                                            JSONObject jsonObject = new JSONObject(jsonobj);
                                            String sid = jsonObject.getString("sid");
                                            String clientid = jsonObject.getString("clientid");
                                            String loginDatatime = jsonObject.getString("loginDatatime");
                                            String terminal = jsonObject.getString("terminal");
                                            // This device's own announcement is ignored because
                                            // its sid matches Build.SERIAL; only another device
                                            // logged in as the same client id goes further.
                                            if (!TextUtils.equals(Build.SERIAL, sid) && TextUtils.equals(String.valueOf(id), clientid)) {
                                                Log.e("TAG", "call: 请求强制退出！"+SPCacheUtils.getString(mContext, "login_type"));
                                                // With "oneTerminal", any other device forces this
                                                // one out; with "allTerminal", only a terminal of
                                                // "APP" does, and a terminal of "PC" is ignored.
                                                if (SPCacheUtils.getString(mContext, "login_type").equals("oneTerminal")) {
                                                    Constants.ID = 0;
                                                    //清除个人ID
                                                    SPCacheUtils.putInt(mContext, "user_id", 0);
                                                    // The socket is closed before MainActivity starts,
                                                    // so no further login messages reach this listener.
                                                    disconnectSocket();
                                                    Intent intent = new Intent();
                                                    // NEW_TASK is required because the activity is
                                                    // started from the application context rather than
                                                    // from an activity.
                                                    intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                                                    intent.setClass(mContext, MainActivity.class);
                                                    Bundle bundle = new Bundle();
                                                    // Flag that MainActivity receives in its extras when
                                                    // it is opened by this forced logout.
                                                    bundle.putBoolean("isSidBack", true);
                                                    intent.putExtras(bundle);
                                                    mContext.startActivity(intent);
                                                } else if (SPCacheUtils.getString(mContext, "login_type").equals("allTerminal")) {
                                                    if (terminal.equals("APP")) {
                                                        Constants.ID = 0;
                                                        //清除个人ID
                                                        SPCacheUtils.putInt(mContext, "user_id", 0);
                                                        disconnectSocket();
                                                        Intent intent = new Intent();
                                                        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                                                        intent.setClass(mContext, MainActivity.class);
                                                        Bundle bundle = new Bundle();
                                                        bundle.putBoolean("isSidBack", true);
                                                        intent.putExtras(bundle);
                                                        mContext.startActivity(intent);
                                                    } else if (terminal.equals("PC")) {
                                                        // PC端登录不做处理
                                                    }
                                                }
                                            }
                                        } catch (JSONException e) {
                                            e.printStackTrace();
                                            Log.e("TAG", "call: ===" + e.getMessage());
                                        }
                                    }
                                }
                            });
                            // Connecting only after both listeners are registered means the first
                            // connect event and any early room message are not missed.
                            socket.connect();
                        } catch (URISyntaxException e) {
                            Log.e("TAG", "connectSocket:链接失败 ");
                            e.printStackTrace();
                        }
                    }
                }
            }
        }
    }

    /**
     * The request runs on the IO scheduler and its result is handled on the main thread; onNext
     * stores the "entity" field as the room key and goes on to fetch the socket address.
     */
    private static void getMemfix(final int id) {
        RetrofitManager.getInstance().create(ConfigurationApi.class)
                .getMemfix()
                .subscribeOn(Schedulers.io())
                .unsubscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber<ResponseBody>() {
                    @Override
                    public void onCompleted() { }
                    @Override
                    public void onError(Throwable e) {
                        Log.e("TAG", "onError:getMemfix " + e.toString());
                    }
                    @Override
                    public void onNext(ResponseBody responseBody) {
                        Log.e("TAG", "onNext:getMemfix ");
                        try {
                            // bytes() reads the whole body, and new String decodes it with the
                            // platform default charset.
                            String str = new String(responseBody.bytes());
                            Log.e("TAG", "onNext:getMemfix response=" + str);
                            JSONObject jsonObject = new JSONObject(str);
                            // The room key is stored before the address is fetched, because
                            // connectSocket later builds both the room name and the event name
                            // from it.
                            Constants.ROOMKEY = jsonObject.getString("entity");
                            getSocketAddress(Constants.ROOMKEY,id);
                        } catch (IOException e) {
                            e.printStackTrace();
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                    }
                });
    }

    /**
     * Fetches the socket address for the given room key on the IO scheduler, then handles the
     * response on the main thread.
     */
    private static void getSocketAddress(String roomKey, final int id) {
        RetrofitManager.getInstance().create(ConfigurationApi.class)
                .getSocketAddrs(roomKey)
                .subscribeOn(Schedulers.io())
                .unsubscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber<ResponseBody>() {
                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable e) {
                        Log.e("TAG", "onError:getSocketAddress " + e.toString());
                    }

                    @Override
                    public void onNext(ResponseBody responseBody) {
                        Log.e("TAG", "onNext:getSocketAddress ");
                        try {
                            String str = new String(responseBody.bytes());
                            Log.e("TAG", "onNext:getSocketAddress response=" + str);
                            JSONObject jsonObject = new JSONObject(str);
                            // Storing the address before calling connectSocket makes the next call
                            // take the connect branch instead of starting the fetch chain again.
                            Constants.SOCKET = jsonObject.getString("entity");
                            connectSocket(id);
                        } catch (IOException e) {
                            e.printStackTrace();
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                    }
                });
    }
    /**
     * 初始化适配配置
     */
    private void initAutoSize() {
        // dp values are scaled to the design size while sp values are not, so text sizes keep the
        // system font scaling.
        AutoSizeConfig.getInstance().getUnitsManager()
                .setSupportDP(true)
                .setSupportSP(false);
    }
}
