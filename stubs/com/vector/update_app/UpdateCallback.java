// Stand-in for the app-update library's UpdateCallback: parses the version check and reacts to its outcome.
package com.vector.update_app;

public abstract class UpdateCallback {

    /** Turns the server's answer into the bean. */
    protected abstract UpdateAppBean parseJson(String json);

    /** A newer build exists; by default its dialog is shown. */
    protected void hasNewApp(UpdateAppBean updateApp, UpdateAppManager updateAppManager) {
        updateAppManager.showDialogFragment();
    }

    /** The user declined the update in its dialog. */
    public void onUpdateCancel() {
    }

    /** The version check is about to be sent. */
    public void onBefore() {
    }

    /** The version check has been answered or has failed. */
    public void onAfter() {
    }
}
