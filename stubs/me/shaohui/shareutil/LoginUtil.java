// Stand-in for the ShareUtil sign-in (QQ, WeChat, Weibo): no platform app is asked; a sign-in succeeds at once (posted to the main looper) with a token made from the chosen platform.
package me.shaohui.shareutil;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;

import me.shaohui.shareutil.login.BaseToken;
import me.shaohui.shareutil.login.LoginListener;
import me.shaohui.shareutil.login.LoginResult;

public class LoginUtil {

    private static final Handler MAIN = new Handler(Looper.getMainLooper());
    private static int count;

    /** Signs in with the platform (1 QQ, 3 WeChat, 5 Weibo) and reports success to the listener. */
    public static void login(Activity activity, int platform, LoginListener listener, boolean fetchUserInfo) {
        // fetchUserInfo is ignored in this stub, while ShareUtil also fetches the user's profile
        // when it is true.
        String name = platform == 1 ? "qq" : platform == 3 ? "wx" : platform == 5 ? "weibo" : "platform" + platform;
        LoginResult result = new LoginResult(platform, new BaseToken(name + "_openid_" + (++count)));
        MAIN.post(() -> listener.loginSuccess(result));
    }

    /** Drops a sign-in result not yet delivered. */
    public static void recycle() {
        MAIN.removeCallbacksAndMessages(null);
    }
}
