// Stand-in for the APICloud engine's call context: the page's JSON arguments, and success/error answers sent back to the page's uzCallback(id, ret, err, done).
package com.uzmap.pkg.uzcore.uzmodule;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.uzmap.pkg.uzcore.UZWebView;

import org.json.JSONObject;

public class UZModuleContext {

    private static final Handler MAIN = new Handler(Looper.getMainLooper());

    private final UZWebView webView;
    private final JSONObject args;
    private final int callbackId;

    UZModuleContext(UZWebView webView, JSONObject args, int callbackId) {
        this.webView = webView;
        this.args = args;
        this.callbackId = callbackId;
    }

    public Context getContext() {
        return webView.getContext();
    }

    public boolean isNull(String name) {
        return args.isNull(name);
    }

    public String optString(String name) {
        return args.optString(name);
    }

    public String optString(String name, String fallback) {
        return args.optString(name, fallback);
    }

    public JSONObject optJSONObject(String name) {
        return args.optJSONObject(name);
    }

    /** Answers the page; with done false the page's callback stays for later answers. */
    public void success(JSONObject ret, boolean done) {
        send(ret, null, done);
    }

    public void error(JSONObject ret, JSONObject err, boolean done) {
        send(ret, err, done);
    }

    /** Ends the call with no answer. */
    public void interrupt() {
    }

    private void send(JSONObject ret, JSONObject err, boolean done) {
        String js = "window.uzCallback && uzCallback(" + callbackId + ", " + ret + ", " + err + ", " + done + ")";
        MAIN.post(() -> webView.evaluateJavascript(js, null));
    }
}
