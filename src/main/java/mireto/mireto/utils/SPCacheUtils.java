/*
 * Reads and writes typed values in one private SharedPreferences file. Every call fetches the file
 * through sp, and every write is committed with apply.
 */
package mireto.mireto.utils;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * SharedPreferences缓存工具，未存的字符串读为""
 */
public class SPCacheUtils {
    private static final String NAME = "mireto";

    private static SharedPreferences sp(Context context) {
        return context.getSharedPreferences(NAME, Context.MODE_PRIVATE);
    }

    public static String getString(Context context, String key) {
        // Missing keys read as the empty string, never null, so callers can test with isEmpty.
        return sp(context).getString(key, "");
    }

    public static void putString(Context context, String key, String value) {
        // apply updates the in-memory copy at once and writes to disk in the background, so a read
        // right after a put already sees the value.
        sp(context).edit().putString(key, value).apply();
    }

    public static int getInt(Context context, String key, int defValue) {
        return sp(context).getInt(key, defValue);
    }

    public static void putInt(Context context, String key, int value) {
        sp(context).edit().putInt(key, value).apply();
    }

    public static boolean getBoolean(Context context, String key) {
        // Missing booleans read as false.
        return sp(context).getBoolean(key, false);
    }

    public static void putBoolean(Context context, String key, boolean value) {
        sp(context).edit().putBoolean(key, value).apply();
    }

    public static void putLong(Context context, String key, long value) {
        sp(context).edit().putLong(key, value).apply();
    }
}
