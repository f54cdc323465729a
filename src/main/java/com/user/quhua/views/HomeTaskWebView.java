/*
 * Hosts a UZWebView that fills the frame and starts loading the given URL in the constructor.
 * reload reuses the URL kept from construction, and getSuperWebview exposes the inner view to
 * callers.
 */
package com.user.quhua.views;

import android.app.Activity;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.uzmap.pkg.uzcore.UZWebView;

/**
 * The task center page: an APICloud web view filling this frame, loading url at once.
 */
public class HomeTaskWebView extends FrameLayout {
    private final UZWebView webView;
    private final String url;

    public HomeTaskWebView(Activity activity, String url) {
        super(activity);
        this.url = url;
        webView = new UZWebView(activity);
        addView(webView, new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        // The frame gives itself match-parent params so it fills whatever parent it is added to; a
        // parent that adds it with its own params replaces these.
        setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        webView.loadUrl(url);
    }

    public UZWebView getSuperWebview() {
        return webView;
    }

    /**
     * Loads the page again from its URL.
     */
    public void reload() {
        // Loads the stored URL again rather than the page the view may have moved on to.
        webView.loadUrl(url);
    }
}
