/*
 * Returns the 96K video folder in app-specific external storage, falling back to internal files
 * storage when external storage is unavailable.
 */
package mireto.mireto.utils;

import java.io.File;

import mireto.mireto.MyApplication;

/**
 * 存储路径
 */
public class StorageUtils {
    /** 96K视频下载目录 */
    public static String get96kVideoPath() {
        File dir = MyApplication.getApplication().getExternalFilesDir("96kVideo");
        if (dir == null) {
            dir = new File(MyApplication.getApplication().getFilesDir(), "96kVideo");
        }
        return dir.getAbsolutePath();
    }
}
