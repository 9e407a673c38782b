/*
 * Wraps an HTML fragment in a full page with a device-width viewport, plus CSS that scales images
 * to the view width and breaks long words.
 */
package mireto.mireto.view;

import android.content.Context;
import android.util.AttributeSet;
import android.webkit.WebView;

/**
 * 显示一段HTML正文的WebView（图片按屏宽缩放）
 */
public class HtmlWebView extends WebView {

    public HtmlWebView(Context context) {
        super(context);
    }

    public HtmlWebView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * 把正文放进完整的HTML页面后加载，空正文显示空白页
     */
    public void setupBody(String body) {
        String html = "<html><head><meta name=\"viewport\" content=\"width=device-width,initial-scale=1\">"
                + "<style>img{max-width:100%;height:auto}body{word-wrap:break-word}</style></head><body>"
                + (body == null ? "" : body) + "</body></html>";
        // With a null base URL, relative links and image paths in the body have no base to resolve
        // against.
        loadDataWithBaseURL(null, html, "text/html", "utf-8", null);
    }
}
