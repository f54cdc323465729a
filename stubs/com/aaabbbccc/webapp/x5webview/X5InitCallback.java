// Stand-in for the X5 web engine's init callback.
package com.aaabbbccc.webapp.x5webview;

public interface X5InitCallback {
    void onInitStart();

    void onInitSuccess();

    void onInitFail();

    void onInitFinish();
}
