// Stand-in for the APICloud engine's page listener: told when a page starts and finishes loading.
package com.uzmap.pkg.openapi;

import android.graphics.Bitmap;
import android.webkit.WebView;
import android.webkit.WebViewClient;

public class APIListener {

    protected void onPageStarted(WebViewProvider view, String url, Bitmap favicon) {
    }

    protected void onPageFinished(WebViewProvider view, String url) {
    }

    /** The WebViewClient the stand-in web view uses to report its pages to this listener. */
    public final WebViewClient asClient(WebViewProvider provider) {
        return new WebViewClient() {
            @Override
            public void onPageStarted(WebView view, String url, Bitmap favicon) {
                APIListener.this.onPageStarted(provider, url, favicon);
            }

            @Override
            public void onPageFinished(WebView view, String url) {
                APIListener.this.onPageFinished(provider, url);
            }
        };
    }
}
