/*
 * Shows course material passed in through the intent. When the "type" extra is "TXT", the "PDFURL"
 * extra is shown as plain text; otherwise it is loaded as an address in the WebView. Only one of
 * the two views stays visible.
 */
package mireto.mireto.activity;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.TextView;

import mireto.mireto.R;
import mireto.mireto.base.BackActivity;

/**
 * 课程资料：type为PDF时在网页中打开PDFURL的文档，为TXT时PDFURL即文本内容
 */
public class LoadPDFActivity extends BackActivity {

    @Override
    public int getContentLayout() {
        return R.layout.activity_load_pdf;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The same extra holds either text or an address, depending on "type".
        String content = getIntent().getStringExtra("PDFURL");
        WebView webView = findViewById(R.id.web_content);
        TextView tvText = findViewById(R.id.tv_text);
        // TextUtils.equals is null-safe, so a missing "type" extra falls through to the WebView
        // branch.
        if (TextUtils.equals(getIntent().getStringExtra("type"), "TXT")) {
            webView.setVisibility(View.GONE);
            tvText.setText(content);
        } else {
            tvText.setVisibility(View.GONE);
            webView.getSettings().setJavaScriptEnabled(true);
            // A plain WebViewClient keeps link navigation inside this WebView instead of handing
            // it to another app.
            webView.setWebViewClient(new WebViewClient());
            webView.loadUrl(content);
        }
    }
}
