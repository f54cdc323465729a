/*
 * Starts a download for Search2Activity only once the write-external-storage permission is held.
 * If the permission is already granted, download calls startDownload at once. Otherwise it parks
 * the request in a static slot and either passes it to the activity's showRationale or asks the
 * system directly with request code 5. The activity must forward its permission result to
 * onRequestPermissionsResult, which runs the parked download on grant, reports denial otherwise,
 * and then empties the slot.
 */
package com.user.quhua.activity;

import androidx.annotation.NonNull;
import androidx.core.app.ActivityCompat;

import com.user.quhua.helper.DownloadHelper;

import java.lang.ref.WeakReference;

import permissions.dispatcher.GrantableRequest;
import permissions.dispatcher.PermissionUtils;

final class Search2ActivityPermissionsDispatcher {
    /**
     * Tags this class's request; onRequestPermissionsResult ignores results carrying any other
     * code.
     */
    private static final int downloadRequestCode = 5;

    /**
     * Being static, only one download can wait at a time: a second download call before the result
     * arrives replaces the first.
     */
    private static GrantableRequest pendingDownload;

    private static final String[] storagePermissions = {
            "android.permission.WRITE_EXTERNAL_STORAGE"
    };

    private Search2ActivityPermissionsDispatcher() {
    }

    static void download(@NonNull Search2Activity target, String url, DownloadHelper.DownloadCallback callback) {
        if (PermissionUtils.hasSelfPermissions(target, storagePermissions)) {
            target.startDownload(url, callback);
        } else {
            // Stored before either branch because both the rationale path's proceed and the later
            // result read this slot.
            pendingDownload = new PendingDownloadPermission(target, url, callback);
            if (PermissionUtils.shouldShowRequestPermissionRationale(target, storagePermissions)) {
                target.showRationale(pendingDownload);
            } else {
                ActivityCompat.requestPermissions(target, storagePermissions, downloadRequestCode);
            }
        }
    }

    static void onRequestPermissionsResult(@NonNull Search2Activity target, int requestCode, int[] grantResults) {
        switch (requestCode) {
            case downloadRequestCode:
                if (PermissionUtils.verifyPermissions(grantResults)) {
                    if (pendingDownload != null) {
                        pendingDownload.grant();
                    }
                } else {
                    target.onStoragePermissionDenied();
                }
                // Cleared after grant and denial alike, so a later result with code 5 cannot start
                // the same download again.
                pendingDownload = null;
                break;
            default:
                break;
        }
    }

    private static final class PendingDownloadPermission implements GrantableRequest {
        /**
         * Held weakly so the static slot does not keep the activity alive; once it is collected,
         * grant, cancel and proceed all return without doing anything.
         */
        private final WeakReference<Search2Activity> weakTarget;

        private final String url;

        private final DownloadHelper.DownloadCallback callback;

        private PendingDownloadPermission(@NonNull Search2Activity target, String url, DownloadHelper.DownloadCallback callback) {
            this.weakTarget = new WeakReference<>(target);
            this.url = url;
            this.callback = callback;
        }

        @Override
        public void grant() {
            Search2Activity target = weakTarget.get();
            if (target == null) { return; }
            target.startDownload(url, callback);
        }

        @Override
        public void cancel() {
            Search2Activity target = weakTarget.get();
            if (target == null) { return; }
            target.onStoragePermissionDenied();
        }

        @Override
        public void proceed() {
            Search2Activity target = weakTarget.get();
            if (target == null) { return; }
            ActivityCompat.requestPermissions(target, storagePermissions, downloadRequestCode);
        }
    }
}
