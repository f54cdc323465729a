/*
 * Holds app-wide state and start-up work. onCreate stores the instance first and then starts the
 * rest; getInstance and getAppContext read that static, so their callers must run after onCreate.
 * The user id and signature live only in memory and are set by callers, while login itself is
 * judged from the stored user.
 */
package com.user.quhua.base;

import android.app.Application;
import android.content.Context;

import com.github.piasy.biv.BigImageViewer;
import com.user.quhua.helper.SQLHelper;
import com.user.quhua.model.net.Http;
import com.user.quhua.util.BooActivityManager;
import com.user.quhua.util.PicLoad;
import com.user.quhua.util.SPUtil;
import com.user.quhua.util.UMengHelper;

/**
 * The application. It keeps the signed-in user's id and signature for the screens, and sets up
 * the local store, the activity tracker, the server client, analytics/push and the comic page
 * loader at launch.
 */
public class App extends Application {
    private static App instance;

    private long userId;
    /**
     * Compared with "" by the screens, so it never holds null.
     */
    private String sign = "";

    @Override
    public void onCreate() {
        super.onCreate();
        // Set before the init calls below, so they and anything they trigger can already use
        // getAppContext.
        instance = this;
        SQLHelper.init(this);
        registerActivityLifecycleCallbacks(BooActivityManager.getInstance());
        Http.getInstance();
        UMengHelper.init(this);
        BigImageViewer.initialize(new PicLoad.BigImageLoader(this));
    }

    public static App getInstance() {
        return instance;
    }

    public static Context getAppContext() {
        return instance.getApplicationContext();
    }

    /**
     * Signed in while a user is stored; logging out or an expired login clears it.
     */
    public static boolean isLogin() {
        // Read from storage on every call, so it follows the stored user with no cached copy.
        return SPUtil.getUser() != null;
    }

    /**
     * Zero until setUserId is called.
     */
    public long getUserIdValue() {
        return userId;
    }

    public void setUserId(long userId) {
        this.userId = userId;
    }

    public boolean isOwn(long uid) {
        // Both must hold, so a logged-out session never counts as the owner even if uid matches a
        // leftover userId.
        return isLogin() && uid == userId;
    }

    public String getSign() {
        return sign;
    }

    public void setSign(String sign) {
        this.sign = sign;
    }
}
