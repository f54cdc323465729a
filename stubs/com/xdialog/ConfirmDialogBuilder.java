// Stand-in for the confirm-dialog library's ConfirmDialogBuilder: an AlertDialog with a message, confirm and cancel.
package com.xdialog;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.os.Bundle;

public class ConfirmDialogBuilder extends AlertDialog {

    private String confirmText;
    private String cancelText;
    private DialogButtonListener confirmListener;
    private DialogButtonListener cancelListener;

    public ConfirmDialogBuilder(Context context) {
        super(context);
        confirmText = context.getString(android.R.string.ok);
        cancelText = context.getString(android.R.string.cancel);
    }

    public ConfirmDialogBuilder setContent(String content) {
        super.setMessage(content);
        return this;
    }

    public ConfirmDialogBuilder setMessage(String message) {
        return setContent(message);
    }

    public ConfirmDialogBuilder setConfirmText(String text) {
        confirmText = text;
        return this;
    }

    public ConfirmDialogBuilder setCancelText(String text) {
        cancelText = text;
        return this;
    }

    public ConfirmDialogBuilder setConfirmListener(DialogButtonListener listener) {
        confirmListener = listener;
        return this;
    }

    public ConfirmDialogBuilder setOnConfirmListener(DialogButtonListener listener) {
        return setConfirmListener(listener);
    }

    public ConfirmDialogBuilder setCancelListener(DialogButtonListener listener) {
        cancelListener = listener;
        return this;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        setButton(DialogInterface.BUTTON_POSITIVE, confirmText, (d, which) -> click(confirmListener));
        setButton(DialogInterface.BUTTON_NEGATIVE, cancelText, (d, which) -> click(cancelListener));
        super.onCreate(savedInstanceState);
    }

    private void click(DialogButtonListener listener) {
        if (listener != null) {
            listener.onClick(this);
        } else {
            dismiss();
        }
    }
}
