/*
 * Turns HTML into plain text; null yields the empty string.
 */
package mireto.mireto.utils;

/**
 * HTML文本处理
 */
public class HtmlUtil {
    /**
     * 去掉脚本、样式和全部标签，只留文字（分享内容用）
     */
    public static String delHTMLTag(String html) {
        if (html == null) {
            return "";
        }
        // Removes script and style blocks together with their bodies first, case-insensitive and
        // across lines, then strips every remaining tag.
        return html.replaceAll("(?is)<(script|style)[^>]*>.*?</\\1>", "")
                .replaceAll("<[^>]*>", "")
                .replace("&nbsp;", " ")
                .trim();
    }
}
