package mireto.mireto.utils;

/**
 * 图片压缩工具（压缩由Luban完成）
 */
public class CompressionUtils {
}
