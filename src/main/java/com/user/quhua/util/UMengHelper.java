/*
 * Sets up UMeng analytics and push once at launch and logs how the push registration turned out.
 * Afterwards, onSignIn reports a profile sign-in tagged with whatever Platform the static
 * loginPlatform holds at that moment. loginPlatform is shared mutable state that nothing here
 * resets, so a later sign-in reuses the last platform that was set.
 */
package com.user.quhua.util;

import android.content.Context;

import com.umeng.analytics.MobclickAgent;
import com.umeng.commonsdk.UMConfigure;
import com.umeng.message.IUmengRegisterCallback;
import com.umeng.message.PushAgent;

/**
 * Analytics and push. The login screen sets loginPlatform before a login starts; onSignIn
 * reports the signed-in account under it.
 */
public class UMengHelper {
    private static final String APP_KEY = "YOUR_UMENG_APP_KEY";
    private static final String CHANNEL = "default";
    private static final String PUSH_SECRET = "YOUR_UMENG_PUSH_SECRET";

    public enum Platform {
        PHONE, QQ, SINA, WEIXIN
    }

    /**
     * Starts as PHONE, and onSignIn sends its enum name, for example "WEIXIN", as the provider
     * string.
     */
    public static Platform loginPlatform = Platform.PHONE;

    /**
     * Run once at launch. The push registration gives the device token the server is told
     * about after a login.
     */
    public static void init(Context context) {
        // Configuration comes first because the PushAgent registration below relies on it.
        UMConfigure.init(context, APP_KEY, CHANNEL, UMConfigure.DEVICE_TYPE_PHONE, PUSH_SECRET);
        PushAgent.getInstance(context).register(new IUmengRegisterCallback() {
            @Override
            public void onSuccess(String deviceToken) {
                // The token is only logged here, and nothing in this class keeps it.
                LogUtil.i("push device token " + deviceToken);
            }

            @Override
            public void onFailure(String code, String message) {
                LogUtil.e("push register failed " + code + " " + message);
            }
        });
    }

    public static void onSignIn(String id) {
        // name() gives the constant's identifier, so the reported provider is always one of PHONE,
        // QQ, SINA or WEIXIN.
        MobclickAgent.onProfileSignIn(loginPlatform.name(), id);
    }
}
