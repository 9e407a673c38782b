/*
 * Holds process-wide mutable settings as public static fields, and reads the login token from
 * SharedPreferences on every call, so the token always reflects the last stored value.
 */
package mireto.mireto.utils;

import mireto.mireto.MyApplication;

/**
 * 全局常量与登录状态
 */
public class Constants {
    /** 当前登录用户ID，0为未登录 */
    public static int ID = 0;
    /** 单点登录socket地址 */
    public static String SOCKET = "";
    /** 单点登录房间key */
    public static String ROOMKEY = "";
    /** 直播开关 */
    public static String LIVES = "";
    /** 考试开关 */
    public static String EXAM = "";
    /** 优惠券开关 */
    public static String COUPONOK = "";
    /** 单点登录开关 */
    public static String SWITCH = "";
    /** 微信开放平台AppID */
    public static String WXAPPID = "wx0000000000000000";

    /** 登录时服务端下发的token，未登录为"" */
    public static String getToken() {
        return SPCacheUtils.getString(MyApplication.getApplication(), "token");
    }

    /**
     * Current epoch time in milliseconds as a decimal string; each call yields a fresh value.
     */
    public static String getTime() {
        return String.valueOf(System.currentTimeMillis());
    }
}
