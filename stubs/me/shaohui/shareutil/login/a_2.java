// Stand-in for the ShareUtil sign-in result (kept under the name the app calls it by): the platform and its token.
package me.shaohui.shareutil.login;

public class a_2 {

    private final int platform;
    private final BaseToken token;

    public a_2(int platform, BaseToken token) {
        this.platform = platform;
        this.token = token;
    }

    /** The platform: 1 QQ, 3 WeChat, 5 Weibo. */
    public int a() {
        return platform;
    }

    /** The token. */
    public BaseToken b() {
        return token;
    }

    @Override
    public String toString() {
        return "LoginResult{platform=" + platform + ", openid=" + token.a() + "}";
    }
}
