/*
 * After each page finishes loading, injects a script into the stored WebView. The script caps
 * every image at full width with auto height, so large images keep their aspect ratio.
 */
package mireto.mireto.utils;

import android.webkit.WebView;
import android.webkit.WebViewClient;

/**
 * 题目内容WebView：页面加载完后让图片按控件宽度缩放
 */
public class MyWebViewClient extends WebViewClient {
    private WebView webView;

    public MyWebViewClient(WebView webView) {
        this.webView = webView;
    }

    @Override
    public void onPageFinished(WebView view, String url) {
        super.onPageFinished(view, url);
        webView.loadUrl("javascript:(function(){var imgs=document.getElementsByTagName('img');"
                + "for(var i=0;i<imgs.length;i++){imgs[i].style.maxWidth='100%';imgs[i].style.height='auto';}})()");
    }
}
