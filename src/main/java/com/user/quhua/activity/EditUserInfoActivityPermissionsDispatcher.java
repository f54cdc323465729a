/*
 * Gates pickPhoto behind the camera and storage permissions. pickPhotoWithPermissionCheck calls
 * pickPhoto at once when both are held. Otherwise it stores a PickPhotoRequest and either passes
 * it to showRationale or asks the system directly. handlePermissionResult, called from
 * onRequestPermissionsResult, grants the stored request or reports the denial, then clears it.
 */
package com.user.quhua.activity;

import androidx.annotation.NonNull;
import androidx.core.app.ActivityCompat;

import java.lang.ref.WeakReference;

import permissions.dispatcher.GrantableRequest;
import permissions.dispatcher.PermissionUtils;

final class EditUserInfoActivityPermissionsDispatcher {
    private static final String[] PERMISSIONS = new String[]{"android.permission.CAMERA", "android.permission.WRITE_EXTERNAL_STORAGE"};
    private static final int REQUEST_CODE = 0;
    /**
     * Static, so only one pick can wait at a time; a new check replaces any earlier request.
     */
    private static GrantableRequest pendingRequest;

    private EditUserInfoActivityPermissionsDispatcher() {
    }

    static void pickPhotoWithPermissionCheck(@NonNull EditUserInfoActivity target, boolean isBackground) {
        if (PermissionUtils.hasSelfPermissions(target, PERMISSIONS)) {
            target.pickPhoto(isBackground);
        } else {
            pendingRequest = new EditUserInfoActivityPermissionsDispatcher.PickPhotoRequest(target, isBackground);
            if (PermissionUtils.shouldShowRequestPermissionRationale(target, PERMISSIONS)) {
                target.showRationale(pendingRequest);
            } else {
                ActivityCompat.requestPermissions(target, PERMISSIONS, REQUEST_CODE);
            }
        }
    }

    static void handlePermissionResult(@NonNull EditUserInfoActivity target, int requestCode, int[] grantResults) {
        // Results for other request codes are ignored and leave the pending request in place.
        if (requestCode == REQUEST_CODE) {
            if (PermissionUtils.verifyPermissions(grantResults)) {
                if (pendingRequest != null) {
                    pendingRequest.grant();
                }
            } else {
                target.onCameraPermissionDenied();
            }

            // Cleared after either outcome, so a later result cannot replay this pick.
            pendingRequest = null;
        }
    }

    private static final class PickPhotoRequest implements GrantableRequest {
        /**
         * Weak, so the static pending request does not keep a finished activity alive; each action
         * does nothing once the activity is gone.
         */
        private final WeakReference<EditUserInfoActivity> activityRef;
        private final boolean background;

        private PickPhotoRequest(@NonNull EditUserInfoActivity target, boolean background) {
            this.activityRef = new WeakReference(target);
            this.background = background;
        }

        public void proceed() {
            EditUserInfoActivity target = this.activityRef.get();
            if (target == null) {
                return;
            }

            ActivityCompat.requestPermissions(target, EditUserInfoActivityPermissionsDispatcher.PERMISSIONS, REQUEST_CODE);
        }

        public void grant() {
            EditUserInfoActivity target = this.activityRef.get();
            if (target == null) {
                return;
            }

            // Replays the pick with the background flag captured when the check began.
            target.pickPhoto(this.background);
        }

        public void cancel() {
            EditUserInfoActivity target = this.activityRef.get();
            if (target == null) {
                return;
            }

            target.onCameraPermissionDenied();
        }
    }
}
