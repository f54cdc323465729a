// Stand-in for the confirm-dialog library's button listener.
package com.xdialog;

public interface DialogButtonListener {
    void onClick(ConfirmDialogBuilder dialog);
}
