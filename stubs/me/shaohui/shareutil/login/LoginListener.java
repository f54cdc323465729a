// Stand-in for the ShareUtil sign-in listener.
package me.shaohui.shareutil.login;

public abstract class LoginListener {

    /** Signed in. */
    public abstract void loginSuccess(LoginResult result);

    /** Failed. */
    public abstract void loginFailure(Exception e);

    /** Cancelled. */
    public abstract void loginCancel();
}
