// Stand-in for the confirm-dialog library's button listener (kept under the name the app calls it by).
package com.xdialog;

public interface b_2 {
    void a(a_2 dialog);
}
