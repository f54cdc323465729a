// Stand-in for the ShareUtil sign-in result: the platform and its token.
package me.shaohui.shareutil.login;

public class LoginResult {

    private final int platform;
    private final BaseToken token;

    public LoginResult(int platform, BaseToken token) {
        this.platform = platform;
        this.token = token;
    }

    /** The platform: 1 QQ, 3 WeChat, 5 Weibo. */
    public int getPlatform() {
        return platform;
    }

    /** The token. */
    public BaseToken getToken() {
        return token;
    }

    @Override
    public String toString() {
        return "LoginResult{platform=" + platform + ", openid=" + token.getOpenid() + "}";
    }
}
