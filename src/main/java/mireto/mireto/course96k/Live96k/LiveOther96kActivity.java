/*
 * Shows a playback page in a WebView: it reuses the activity_load_pdf layout, hides its tv_text
 * view, enables JavaScript and loads the URL passed in the otherUrl96k intent extra.
 */
package mireto.mireto.course96k.Live96k;

import android.os.Bundle;
import android.view.View;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import mireto.mireto.R;
import mireto.mireto.base.BackActivity;

/**
 * 领客直播（回放）：在网页中打开otherUrl96k
 */
public class LiveOther96kActivity extends BackActivity {

    @Override
    public int getContentLayout() {
        return R.layout.activity_load_pdf;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        findViewById(R.id.tv_text).setVisibility(View.GONE);
        WebView webView = findViewById(R.id.web_content);
        webView.getSettings().setJavaScriptEnabled(true);
        // A plain WebViewClient keeps link navigation inside this WebView instead of handing it to
        // another app.
        webView.setWebViewClient(new WebViewClient());
        webView.loadUrl(getIntent().getStringExtra("otherUrl96k"));
    }
}
