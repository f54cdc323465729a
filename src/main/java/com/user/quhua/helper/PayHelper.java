/*
 * Starts a payment for an order string the server issued. PAY_TYPE_QQ goes through the QQ wallet
 * open API, and any other type takes the Alipay path. One shared instance holds a single success
 * listener: a screen sets it before pay and calls release when it goes away. Both paths end in
 * onResult, which toasts the payment app's message on failure and calls the listener on success.
 */
package com.user.quhua.helper;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;

import com.alipay.sdk.app.PayTask;
import com.tencent.mobileqq.openpay.api.OpenApiFactory;
import com.tencent.mobileqq.openpay.data.pay.PayApi;
import com.user.quhua.util.ToastUtil;

import java.util.Map;

/**
 * Hands a server order to the payment app of its pay type: 1 QQ wallet, 3 Alipay. Only a paid
 * answer reaches the success listener; any other answer shows the payment app's message.
 */
public class PayHelper {
    public static final int PAY_TYPE_QQ = 1;
    private static final String QQ_APP_ID = "YOUR_QQ_APP_ID";
    private static final String ALI_PAID = "9000";
    private static final PayHelper INSTANCE = new PayHelper();

    /**
     * Brings the Alipay answer back from its worker thread onto the main looper.
     */
    private final Handler main = new Handler(Looper.getMainLooper());
    private PaySuccessListener paySuccessListener;

    public interface PaySuccessListener {
        void success();
    }

    public static PayHelper getInstance() {
        return INSTANCE;
    }

    public void setPaySuccessListener(PaySuccessListener listener) {
        paySuccessListener = listener;
    }

    /**
     * Drops the listener, which refers to the screen that set it.
     */
    public void release() {
        paySuccessListener = null;
    }

    public void pay(int payType, Activity activity, String orderInfo) {
        if (payType == PAY_TYPE_QQ) {
            PayApi api = new PayApi();
            api.appId = QQ_APP_ID;
            api.serialNumber = String.valueOf(System.currentTimeMillis());
            api.callbackScheme = "qwallet" + QQ_APP_ID;
            api.tokenId = orderInfo;
            OpenApiFactory.getInstance(activity, QQ_APP_ID).execApi(api,
                    response -> onResult(response.isSuccess(), response.retMsg));
        } else {
            // The Alipay call blocks until the user is done, so it runs off the main thread.
            new Thread(() -> {
                Map<String, String> result = new PayTask(activity).payV2(orderInfo, true);
                // Posting to the main looper lets onResult show a toast and reach the listener's
                // screen on the UI thread. Any status other than ALI_PAID counts as unpaid,
                // including a missing one.
                main.post(() -> onResult(ALI_PAID.equals(result.get("resultStatus")), result.get("memo")));
            }).start();
        }
    }

    private void onResult(boolean paid, String msg) {
        if (!paid) {
            ToastUtil.getInstance().show(msg);
        } else if (paySuccessListener != null) {
            paySuccessListener.success();
        }
    }
}
