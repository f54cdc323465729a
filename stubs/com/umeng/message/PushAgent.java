// Stand-in for the Umeng push SDK: sends no push; register and setAlias report success at once (posted to the main looper), with a device token made once per process.
package com.umeng.message;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import java.util.UUID;

public class PushAgent {

    private static final PushAgent INSTANCE = new PushAgent();
    private static final Handler MAIN = new Handler(Looper.getMainLooper());

    /**
     * A new random token is made on each process start, while a real push token outlives the
     * process.
     */
    private final String deviceToken = UUID.randomUUID().toString().replace("-", "");

    public static PushAgent getInstance(Context context) {
        return INSTANCE;
    }

    public void register(IUmengRegisterCallback callback) {
        MAIN.post(() -> callback.onSuccess(deviceToken));
    }

    public String getRegistrationId() {
        return deviceToken;
    }

    public void setAlias(String alias, String type, UTrack.ICallBack callback) {
        MAIN.post(() -> callback.onMessage(true, "alias set: " + type + "=" + alias));
    }
}
