// Stand-in for the confirm-dialog library's ConfirmDialogBuilder (kept under the name the app calls it by).
package com.xdialog;

import android.content.Context;

public class a_2 extends ConfirmDialogBuilder {

    public a_2(Context context) {
        super(context);
    }

    /** Sets the message. */
    public a_2 c(String content) {
        setContent(content);
        return this;
    }

    /** Sets the confirm button's text. */
    public a_2 a(String text) {
        setConfirmText(text);
        return this;
    }

    /** Sets the cancel button's text. */
    public a_2 b(String text) {
        setCancelText(text);
        return this;
    }

    /** Sets what the confirm button does. */
    public a_2 a(b_2 listener) {
        setConfirmListener(dialog -> listener.a(this));
        return this;
    }

    /** Sets what the confirm button does. */
    public a_2 b(b_2 listener) {
        return a(listener);
    }
}
