// Stand-in for the ShareUtil sign-in token: one id string, read as the QQ, WeChat or Weibo id.
package me.shaohui.shareutil.login;

public class BaseToken {

    private final String openid;

    public BaseToken(String openid) {
        this.openid = openid;
    }

    /** The QQ id. */
    public String a() {
        return openid;
    }

    /** The WeChat id. */
    public String c() {
        return openid;
    }

    /** The Weibo id. */
    public String d() {
        return openid;
    }
}
