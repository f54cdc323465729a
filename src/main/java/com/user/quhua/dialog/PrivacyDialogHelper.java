/*
 * Shows a non-cancelable consent dialog for the service and privacy agreements and stores
 * acceptance in shared preferences under the key argreeService. isAgreed reads that flag,
 * defaulting to false, and show returns at once when it is set, so the dialog appears on each call
 * until the agree button is pressed.
 */
package com.user.quhua.dialog;

import android.app.Dialog;
import android.content.Context;
import android.widget.TextView;

import com.user.quhua.R;
import com.user.quhua.callback.ActionCallback;
import com.user.quhua.activity.HtmlActivity;
import com.user.quhua.activity.ProtocolActivity;
import com.user.quhua.base.App;
import com.user.quhua.util.SPUtil;

public class PrivacyDialogHelper {

    public static boolean isAgreed() {
        return (boolean) SPUtil.get(App.getInstance(), "argreeService", false);
    }

    public static void show(Context context) {
        show(context, null);
    }

    public static void show(Context context, ActionCallback<Object> callback) {

        if (isAgreed())//同意了
        {
            return;
        }

        final Dialog dialog = new Dialog(context, R.style.alert_dialog);
        // With cancel disabled, back presses cannot close the dialog; only the agree button
        // dismisses it.
        dialog.setCancelable(false);
        dialog.setContentView(R.layout.dialog_protocol);
        TextView tvService = dialog.findViewById(R.id.tvService);
        TextView tvPrivacy = dialog.findViewById(R.id.tvPrivacy);
        TextView tvLook = dialog.findViewById(R.id.tvLook);
        TextView tvAgree = dialog.findViewById(R.id.tvAgree);
        tvService.setOnClickListener(v -> {//服务协议
            ProtocolActivity.start(context);
        });

        tvPrivacy.setOnClickListener(v -> {//隐私协议
            HtmlActivity.start(context, "file:///android_asset/page/privacy.html");
        });

        tvLook.setOnClickListener(v -> {
            HtmlActivity.start(context, "file:///android_asset/page/service.html");
        });

        tvAgree.setOnClickListener(v -> {//同意并使用
            // The flag is saved before the callback runs, so an isAgreed check made inside the
            // callback already sees true.
            SPUtil.put(context, "argreeService", true);
            dialog.dismiss();
            if (callback != null) {
                callback.onResult(null);
            }
        });
        dialog.show();
    }

}
