/*
 * Keeps one process-wide DaoMaster over the file mireto.db. getInstance reads the current
 * application context, reuses the instance when the context matches, and otherwise closes the old
 * helper and builds a new instance. Callers then take DaoSessions from it.
 */
package mireto.mireto.data.greendao;

import android.content.Context;

import mireto.mireto.MyApplication;

/**
 * 数据库管理单例：打开 "mireto.db"，持有 DaoMaster，按需创建 DaoSession。
 * 第一次调用 getInstance() 前必须已设置 MyApplication.mContext。
 * If the application context has been replaced since the database was opened (a new application
 * instance, as happens between Robolectric tests), the old helper is closed and the database is
 * opened again for the new context. In the running app the context never changes.
 */
public class GreenDaoManager {
    private static final String DB_NAME = "mireto.db";

    private static GreenDaoManager instance;

    private final Context context;
    private final DaoMaster.DevOpenHelper helper;
    private final DaoMaster daoMaster;

    private GreenDaoManager(Context context) {
        this.context = context;
        helper = new DaoMaster.DevOpenHelper(context, DB_NAME);
        daoMaster = new DaoMaster(helper.getWritableDb());
    }

    public static synchronized GreenDaoManager getInstance() {
        Context context = MyApplication.getApplication();
        // Reference comparison: any different Context object forces a reopen. Example: a first
        // call with context A creates the instance, a second call with A returns it, and a call
        // with B closes A's helper and opens the database again with B.
        if (instance == null || instance.context != context) {
            if (instance != null) {
                instance.helper.close();
            }
            // The constructor opens the database at once through DevOpenHelper, so creating or
            // upgrading the tables happens inside this synchronized call.
            instance = new GreenDaoManager(context);
        }
        return instance;
    }

    /** 每次调用返回一个新的会话（各自的实体缓存）。 */
    public DaoSession getNewSession() {
        return daoMaster.newSession();
    }
}
