// Stand-in for the QQ wallet open-pay SDK (a billing stand-in): no payment is made. The real SDK
// answers through a callback screen; here the answer goes straight to the listener (posted to
// the main looper). Every order is answered "cancelled by the user" (retCode -1).
package com.tencent.mobileqq.openpay.api;

import android.os.Handler;
import android.os.Looper;

import com.tencent.mobileqq.openpay.data.pay.PayApi;
import com.tencent.mobileqq.openpay.data.pay.PayResponse;

public class IOpenApi {
    public static final int CANCELLED = -1;

    private static final Handler MAIN = new Handler(Looper.getMainLooper());

    IOpenApi(String appId) {
    }

    /** Sends the order; the listener hears the answer. */
    public boolean execApi(PayApi api, IOpenApiListener listener) {
        // The order is never read, so any order, even an empty one, is answered as cancelled and
        // execApi returns true.
        PayResponse response = new PayResponse(CANCELLED, "用户取消支付");
        MAIN.post(() -> listener.onOpenResponse(response));
        return true;
    }
}
