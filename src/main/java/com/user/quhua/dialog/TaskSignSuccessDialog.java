/*
 * A plain dialog with a transparent style that shows the task sign success layout; the layout is
 * set in onCreate, which runs when the dialog is first created or shown.
 */
package com.user.quhua.dialog;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;

import androidx.annotation.NonNull;

import com.user.quhua.R;

public class TaskSignSuccessDialog extends Dialog {

    public TaskSignSuccessDialog(@NonNull Context context) {
        super(context, R.style.TransparentDialogStyle);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_task_sign_success);
    }
}
