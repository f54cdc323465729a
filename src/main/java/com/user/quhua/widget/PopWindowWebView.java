/*
 * Wraps a UZWebView with a transparent background in a frame it fills. Nothing loads until start
 * is called with a URL, and getSuperWebview exposes the inner view.
 */
package com.user.quhua.widget;

import android.app.Activity;
import android.graphics.Color;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.uzmap.pkg.uzcore.UZWebView;

/**
 * A popup page: an APICloud web view with a transparent background filling this frame.
 */
public class PopWindowWebView extends FrameLayout {
    private final UZWebView webView;

    public PopWindowWebView(Activity activity) {
        super(activity);
        webView = new UZWebView(activity);
        // Areas the page leaves unpainted show whatever lies beneath this view.
        webView.setBackgroundColor(Color.TRANSPARENT);
        addView(webView, new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
    }

    public void start(String url) {
        webView.loadUrl(url);
    }

    public UZWebView getSuperWebview() {
        return webView;
    }
}
