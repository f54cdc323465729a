// Stand-in for the Tencent ad SDK's native express ad view: shows nothing and takes no room; rendering reports rendered and exposed.
package com.qq.e.ads.nativ;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.widget.FrameLayout;

public class NativeExpressADView extends FrameLayout {

    private static final Handler MAIN = new Handler(Looper.getMainLooper());

    private final NativeExpressAD.NativeExpressADListener listener;

    NativeExpressADView(Context context, NativeExpressAD.NativeExpressADListener listener) {
        super(context);
        this.listener = listener;
        setVisibility(GONE);
    }

    public void render() {
        // This never reports onRenderFail, which the real view can.
        MAIN.post(() -> {
            listener.onRenderSuccess(this);
            listener.onADExposure(this);
        });
    }
}
