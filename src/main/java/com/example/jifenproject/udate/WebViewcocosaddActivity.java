/*
 * Shows one web page full screen in a WebView built in code, with JavaScript enabled. The static
 * starter puts the url, type and out extras into the launching intent, and onCreate loads the url
 * extra.
 */
package com.example.jifenproject.udate;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.webkit.WebView;
import android.webkit.WebViewClient;

public class WebViewcocosaddActivity extends Activity {

    public static void startWebViewcocosaddActivity(Context context, String url, String type, String out) {
        context.startActivity(new Intent(context, WebViewcocosaddActivity.class)
                .putExtra("url", url).putExtra("type", type).putExtra("out", out));
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        WebView webView = new WebView(this);
        webView.getSettings().setJavaScriptEnabled(true);
        // A plain WebViewClient keeps link navigation inside this WebView instead of handing it to
        // another app.
        webView.setWebViewClient(new WebViewClient());
        setContentView(webView);
        webView.loadUrl(getIntent().getStringExtra("url"));
    }
}
