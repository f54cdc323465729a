// Stand-in for the ShareUtil sign-in token: one id string, read as the QQ, WeChat or Weibo id.
package me.shaohui.shareutil.login;

public class BaseToken {

    private final String openid;

    public BaseToken(String openid) {
        this.openid = openid;
    }

    /** The id of the signed-in user on the platform: the QQ, WeChat or Weibo id. */
    public String getOpenid() {
        return openid;
    }
}
