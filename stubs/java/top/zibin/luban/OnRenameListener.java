// Stand-in for the Luban image compression library (top.zibin.luban), which is not served.
package top.zibin.luban;

public interface OnRenameListener {
    /** The file name (without directory) of the compressed copy of filePath. */
    String rename(String filePath);
}
