/*
 * Shows one URL, read from the "url" extra, in a full-screen WebView with JavaScript, DOM storage
 * and zoom enabled. onCreate configures the settings and attaches the two client objects. These
 * keep navigation inside this view, ask the user before sharing location, and copy each page title
 * into the title TextView. Back, by key or by onClickHtmlBack, walks the WebView history before
 * leaving the activity. The lifecycle methods pause, resume and finally tear down the WebView.
 */
package com.user.quhua.activity;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Bundle;
import android.os.Message;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.webkit.GeolocationPermissions;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;

import com.aaabbbccc.webapp.H5GameActivity;
import com.user.quhua.R;
import com.user.quhua.util.StatusBarUtil;

public class HtmlActivity extends AppCompatActivity {
    private String url;
    private WebView webView;
    private TextView titleView;

    WebViewClient webViewClient = new WebViewClient() {

        @Override
        public boolean shouldOverrideUrlLoading(WebView view, String url) {
            if (url == null)
                return false;
            view.loadUrl(url);
            return true;
        }

    };
    WebChromeClient webChromeClient = new WebChromeClient() {
        @Override
        public boolean onCreateWindow(WebView view, boolean isDialog, boolean isUserGesture, Message resultMsg) {
            WebView.WebViewTransport transport = (WebView.WebViewTransport)resultMsg.obj;
            transport.setWebView(view);
            resultMsg.sendToTarget();
            return true;
        }

        @Override
        public void onGeolocationPermissionsHidePrompt() {
            super.onGeolocationPermissionsHidePrompt();
        }

        @Override
        public void onGeolocationPermissionsShowPrompt(String origin, GeolocationPermissions.Callback callback) {
            new AlertDialog.Builder(HtmlActivity.this)
                    .setMessage(origin + " 请求获取您的位置信息")
                    .setPositiveButton("允许", (dialog, which) -> callback.invoke(origin, true, false))
                    .setNegativeButton("拒绝", (dialog, which) -> callback.invoke(origin, false, false))
                    .setOnCancelListener(dialog -> callback.invoke(origin, false, false))
                    .show();
        }

        @Override
        public void onProgressChanged(WebView view, int newProgress) {
            super.onProgressChanged(view, newProgress);
        }

        @Override
        public void onReceivedIcon(WebView view, Bitmap icon) {
            super.onReceivedIcon(view, icon);
        }

        @Override
        public void onReceivedTitle(WebView view, String title) {
            super.onReceivedTitle(view, title);
            HtmlActivity.this.titleView.setText(title);
        }
    };

    /**
     * Turns on DOM storage, the database API and the app cache, and places the cache in the
     * application's cache directory.
     */
    private void configureStorage(WebSettings settings) {
        settings.setDomStorageEnabled(true);
        settings.setDatabaseEnabled(true);
        settings.setAppCacheEnabled(true);
        settings.setAppCachePath(getApplicationContext().getCacheDir().getAbsolutePath());
    }

    /**
     * A null or empty url returns without starting anything; otherwise the url is passed as the
     * "url" extra.
     */
    public static void start(Context context, String url) {
        if (TextUtils.isEmpty(url))
            return;
        Intent intent = new Intent(context, H5GameActivity.class);
        intent.putExtra("url", url);
        context.startActivity(intent);
    }
    /**
     * Mirrors the back key: it steps back in the page history and leaves the activity only when
     * there is no history left.
     */
    public void onClickHtmlBack(View view) {
        if (this.webView.canGoBack()) {
            this.webView.goBack();
        } else {
            this.onBackPressed();
        }
    }



    @SuppressLint("SetJavaScriptEnabled")
    @Override
    protected void onCreate(Bundle bundle) {
        //设置透明通知栏
        StatusBarUtil.setTranslucent(this);
        super.onCreate(bundle);
        setContentView(R.layout.activity_html);
        url = getIntent().getStringExtra("url");
        webView = findViewById(R.id.webView);
        titleView = findViewById(R.id.tvTitle);
        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT);
        webView.setLayoutParams(params);
        WebSettings settings = webView.getSettings();
        settings.setSupportZoom(true);
        settings.setLoadWithOverviewMode(true);
        settings.setUseWideViewPort(true);
        settings.setDefaultTextEncodingName("utf-8");
        settings.setLoadsImagesAutomatically(true);
        settings.setJavaScriptEnabled(true);
        configureStorage(settings);
        configureWindows(settings);
        webView.setWebChromeClient(webChromeClient);
        webView.setWebViewClient(webViewClient);
        // Downloads are not saved here; the URL is handed to the system as an ACTION_VIEW intent
        // for another app to open.
        webView.setDownloadListener((downloadUrl, userAgent, contentDisposition, mimeType, contentLength) -> {
            Intent intent = new Intent();
            intent.setAction(Intent.ACTION_VIEW);
            intent.setData(Uri.parse(downloadUrl));
            startActivity(intent);
        });
        webView.loadUrl(this.url);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // The page is blanked and stopped, and both clients are detached before destroy, so no
        // later page event reaches this activity's callbacks; the field is then nulled.
        if (this.webView != null) {
            this.webView.clearHistory();
            this.webView.loadUrl("about:blank");
            this.webView.stopLoading();
            this.webView.setWebChromeClient(null);
            this.webView.setWebViewClient(null);
            this.webView.destroy();
            this.webView = null;
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Consumes the back key only while there is history to return to; otherwise normal back
        // handling applies.
        if (keyCode == KeyEvent.KEYCODE_BACK && this.webView.canGoBack()) {
            this.webView.goBack();
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    public void onPause() {
        super.onPause();
        this.webView.onPause();
        // pauseTimers pauses JavaScript timers for every WebView in the process, not just this
        // one; onResume undoes it.
        this.webView.pauseTimers();
    }

    @Override
    public void onResume() {
        super.onResume();
        this.webView.onResume();
        this.webView.resumeTimers();
    }

    private void configureWindows(WebSettings settings) {
        // With multiple windows off, pages that call window.open navigate the current view instead
        // of opening a new window.
        settings.setSupportMultipleWindows(false);
        settings.setJavaScriptCanOpenWindowsAutomatically(true);
    }
}
