// Stand-in for the APICloud engine's web view: Android's own WebView with JavaScript on and the app's modules reachable through the bridge ModuleTable.
package com.uzmap.pkg.uzcore;

import android.content.Context;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.uzmap.pkg.openapi.APIListener;
import com.uzmap.pkg.openapi.WebViewProvider;
import com.uzmap.pkg.uzcore.uzmodule.ModuleTable;

import org.json.JSONObject;

public class UZWebView extends WebView implements WebViewProvider {

    public UZWebView(Context context) {
        super(context);
        getSettings().setJavaScriptEnabled(true);
        setWebViewClient(new WebViewClient());
        addJavascriptInterface(new ModuleTable(this), ModuleTable.JS_NAME);
    }

    public void setApiListener(APIListener listener) {
        setWebViewClient(listener.asClient(this));
    }

    /** Calls the page's uzEvent(name, extra), if it has one. */
    public void sendEventToHtml5(String name, JSONObject extra) {
        evaluateJavascript("window.uzEvent && uzEvent(" + JSONObject.quote(name) + ", " + extra + ")", null);
    }
}
