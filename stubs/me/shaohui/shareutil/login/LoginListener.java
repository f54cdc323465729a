// Stand-in for the ShareUtil sign-in listener (kept under the names the app calls it by).
package me.shaohui.shareutil.login;

public abstract class LoginListener {

    /** Signed in. */
    public abstract void a(a_2 result);

    /** Failed. */
    public abstract void a(Exception e);

    /** Cancelled. */
    public abstract void a();
}
