// Stand-in for the Alipay SDK's PayTask (a billing stand-in): no payment is made. Every order
// is answered "cancelled by the user" (resultStatus 6001), unless a test has called
// setNextResultStatus, which sets the answer of the next payV2 only.
package com.alipay.sdk.app;

import android.app.Activity;

import java.util.HashMap;
import java.util.Map;

public class PayTask {
    public static final String PAID = "9000";
    public static final String CANCELLED = "6001";

    private static String nextResultStatus;

    public PayTask(Activity activity) {
    }

    /** For tests: the resultStatus the next payV2 answers with (PAID for a paid order). */
    public static synchronized void setNextResultStatus(String resultStatus) {
        nextResultStatus = resultStatus;
    }

    /** Pays orderInfo; the map holds resultStatus, result and memo, as the real SDK's does. */
    public Map<String, String> payV2(String orderInfo, boolean showLoading) {
        // This returns at once, whereas the SDK's payV2 blocks while the Alipay screen is up and
        // is meant to run off the main thread.
        String status;
        synchronized (PayTask.class) {
            status = nextResultStatus == null ? CANCELLED : nextResultStatus;
            nextResultStatus = null;
        }
        Map<String, String> result = new HashMap<>();
        result.put("resultStatus", status);
        result.put("result", PAID.equals(status) ? orderInfo : "");
        result.put("memo", PAID.equals(status) ? "" : "用户中途取消");
        return result;
    }
}
