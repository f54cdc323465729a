// Stand-in for the APICloud engine's page screen: shows the "startUrl" extra in the stand-in web view (Android's own WebView, with the app's modules reachable) and reports page titles.
package com.uzmap.pkg.openapi;

import android.os.Bundle;
import android.webkit.WebChromeClient;
import android.webkit.WebView;

import androidx.appcompat.app.AppCompatActivity;

import com.uzmap.pkg.uzcore.UZWebView;

public class ExternalActivity extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        UZWebView webView = new UZWebView(this);
        webView.setWebChromeClient(new WebChromeClient() {
            @Override
            public void onReceivedTitle(WebView view, String title) {
                ExternalActivity.this.onReceivedTitle(webView, title);
            }
        });
        setContentView(webView);
        webView.loadUrl(getIntent().getStringExtra("startUrl"));
    }

    protected void onReceivedTitle(WebViewProvider webView, String title) {
    }
}
