// Stand-in for the ByteDance ad SDK's express (banner / native) ad: its view shows nothing and takes no room.
package com.bytedance.sdk.openadsdk;

import android.content.Context;
import android.view.View;

public class TTNativeExpressAd {

    // transient: Gson reads the entities that hold an ad, and must not walk into a View.
    private final transient View view;

    TTNativeExpressAd(Context context) {
        view = new View(context);
        view.setVisibility(View.GONE);
    }

    public View getExpressAdView() {
        return view;
    }

    public void render() {
    }
}
