// Stand-in for the app-update library's UpdateAppManager: asks the server for the newest version and shows it in a dialog.
package com.vector.update_app;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.text.TextUtils;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import java.util.HashMap;
import java.util.Map;

/**
 * The builder's settings are copied once into the manager. checkNewApp keeps the callback and does
 * nothing if no HttpManager or URL was set; otherwise it wraps the request in onBefore and
 * onAfter. Only a parsed bean whose isUpdate is true is stored and passed to hasNewApp, and
 * showDialogFragment returns quietly until then, so it must follow that call. When the update is
 * not optional, the dialog has no cancel button and back does not close it; only the update button
 * does.
 */
public class UpdateAppManager {

    private final Activity activity;
    private final String updateUrl;
    private final HttpManager httpManager;
    private final boolean post;
    private final Map<String, String> params;
    private final int themeColor;
    private final int topPic;
    private UpdateAppBean updateApp;
    private UpdateCallback callback;

    private UpdateAppManager(Builder builder) {
        activity = builder.activity;
        updateUrl = builder.updateUrl;
        httpManager = builder.httpManager;
        post = builder.post;
        params = builder.params;
        themeColor = builder.themeColor;
        topPic = builder.topPic;
    }

    /** Fetches the update URL; a newer build goes to callback.hasNewApp. */
    public void checkNewApp(UpdateCallback callback) {
        this.callback = callback;
        if (httpManager == null || TextUtils.isEmpty(updateUrl)) return;
        callback.onBefore();
        HttpManager.Callback answer = new HttpManager.Callback() {
            @Override
            public void onResponse(String result) {
                callback.onAfter();
                UpdateAppBean bean = callback.parseJson(result);
                if (bean != null && bean.isUpdate()) {
                    updateApp = bean;
                    callback.hasNewApp(bean, UpdateAppManager.this);
                }
            }

            @Override
            public void onError(String error) {
                callback.onAfter();
            }
        };
        if (post) {
            httpManager.asyncPost(updateUrl, params, answer);
        } else {
            httpManager.asyncGet(updateUrl, params, answer);
        }
    }

    /**
     * Shows the new version's notes with an update button. Installing is the device's part, so
     * the button only closes the dialog; declining reports onUpdateCancel() to the callback.
     */
    public void showDialogFragment() {
        if (updateApp == null || activity.isFinishing()) return;
        LinearLayout content = new LinearLayout(activity);
        content.setOrientation(LinearLayout.VERTICAL);
        if (topPic != 0) {
            ImageView top = new ImageView(activity);
            top.setImageResource(topPic);
            top.setAdjustViewBounds(true);
            content.addView(top);
        }
        int padding = (int) (16 * activity.getResources().getDisplayMetrics().density);
        TextView text = new TextView(activity);
        text.setPadding(padding, padding, padding, 0);
        String size = TextUtils.isEmpty(updateApp.getTargetSize()) ? "" : "\n" + updateApp.getTargetSize();
        text.setText(updateApp.getNewVersion() + size + "\n\n" + updateApp.getUpdateLog());
        content.addView(text);
        AlertDialog.Builder builder = new AlertDialog.Builder(activity)
                .setView(content)
                .setCancelable(updateApp.isAllowChoose())
                .setPositiveButton("升级", null);
        if (updateApp.isAllowChoose()) {
            builder.setNegativeButton(android.R.string.cancel, (dialog, which) -> callback.onUpdateCancel())
                    .setOnCancelListener(dialog -> callback.onUpdateCancel());
        }
        AlertDialog dialog = builder.show();
        if (themeColor != 0) dialog.getButton(DialogInterface.BUTTON_POSITIVE).setTextColor(themeColor);
    }

    public static class Builder {
        private Activity activity;
        private String updateUrl;
        private HttpManager httpManager;
        private boolean post;
        private Map<String, String> params = new HashMap<>();
        private int themeColor;
        private int topPic;

        public Builder setActivity(Activity activity) {
            this.activity = activity;
            return this;
        }

        /** Sets the version-check URL. */
        public Builder setUpdateUrl(String updateUrl) {
            this.updateUrl = updateUrl;
            return this;
        }

        public Builder setHttpManager(HttpManager httpManager) {
            this.httpManager = httpManager;
            return this;
        }

        /** Sends the version check as a POST form rather than a GET. */
        public Builder setPost(boolean post) {
            this.post = post;
            return this;
        }

        public Builder setParams(Map<String, String> params) {
            this.params = params;
            return this;
        }

        /** Sets the colour of the dialog's update button. */
        public Builder setThemeColor(int themeColor) {
            this.themeColor = themeColor;
            return this;
        }

        /** Sets the picture shown at the top of the dialog. */
        public Builder setTopPic(int topPic) {
            this.topPic = topPic;
            return this;
        }

        public UpdateAppManager build() {
            return new UpdateAppManager(this);
        }
    }
}
