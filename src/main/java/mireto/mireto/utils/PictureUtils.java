/*
 * Returns the path of the app folder at the external storage root, creating it and any missing
 * parents when it is absent.
 */
package mireto.mireto.utils;

import android.os.Environment;

import java.io.File;

/**
 * 应用图片目录（拍照、头像等保存在其下的images中）
 */
public class PictureUtils {

    public static String getAppRootDirectory() {
        File root = new File(Environment.getExternalStorageDirectory(), "mireto");
        if (!root.exists()) {
            root.mkdirs();
        }
        return root.getPath();
    }
}
