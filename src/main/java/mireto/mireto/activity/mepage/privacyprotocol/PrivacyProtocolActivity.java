/*
 * Shows the privacy agreement page in a WebView. onCreate sets up the view, loads a fixed page URL
 * and keeps link taps inside the same WebView, and onClick closes the screen. The companion
 * binding class fills in the view fields from the layout.
 */
package mireto.mireto.activity.mepage.privacyprotocol;

import android.os.Bundle;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ImageView;

import mireto.mireto.R;
import mireto.mireto.base.BackActivity;

public class PrivacyProtocolActivity extends BackActivity {

    WebView wv_content;
    ImageView ivBack;


    /**
     * Bound to the tv_back view's click; finishing removes this screen from the back stack.
     */
    public void onClick() {
        finish();
    }

    @Override
    public int getContentLayout() {
        return R.layout.activity_privacy_protocol;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        WebSettings webSettings = wv_content.getSettings();
        webSettings.setSavePassword(false);
        webSettings.setJavaScriptCanOpenWindowsAutomatically(true);
        webSettings.setLoadWithOverviewMode(true);
        wv_content.setHorizontalScrollBarEnabled(false);//水平不显示小方块
        wv_content.setVerticalScrollBarEnabled(true);
        // 优先使用缓存
        webSettings.setAppCacheEnabled(true);
        // Uses a cached copy whenever one exists, even a stale one, and goes to the network only
        // on a cache miss.
        webSettings.setCacheMode(WebSettings.LOAD_CACHE_ELSE_NETWORK);
        webSettings.setSupportZoom(true);
        webSettings.setUseWideViewPort(true);
        // 设置webview加载的页面的模式。
        webSettings.setLayoutAlgorithm(WebSettings.LayoutAlgorithm.SINGLE_COLUMN);
        // 启动缩放按钮
        webSettings.setDisplayZoomControls(true);
        wv_content.loadUrl("https://app.example/static/privacyAgreement/privacyAgreement.html");
        wv_content.setWebViewClient(new WebViewClient(){
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                // Returning false makes this WebView load the tapped link itself instead of
                // handing it to another app.
                return false;
            }
        });

    }
}
