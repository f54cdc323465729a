/*
 * Runs the runtime permission flow for the avatar picker on ImproveUserInfoActivity.
 * selectAvatarWithPermissionCheck calls selectAvatar at once when camera and storage are already
 * held; otherwise it shows the rationale or asks the system. The activity must forward
 * onRequestPermissionsResult to handlePermissionResult, which ends the flow with selectAvatar or
 * showPermissionDenied.
 */
package com.user.quhua.activity;

import androidx.annotation.NonNull;
import androidx.core.app.ActivityCompat;

import java.lang.ref.WeakReference;

import permissions.dispatcher.PermissionRequest;
import permissions.dispatcher.PermissionUtils;

final class ImproveUserInfoActivityPermissionsDispatcher {
  /**
   * Request code matched in handlePermissionResult; results with any other code are ignored there.
   */
  private static final int REQUEST_PERMISSIONS = 1;

  private static final String[] PERMISSIONS = {"android.permission.CAMERA", "android.permission.WRITE_EXTERNAL_STORAGE"};

  private ImproveUserInfoActivityPermissionsDispatcher() {
  }

  /**
   * Checks the permission and proceed depending on current situation.
   */
  static void selectAvatarWithPermissionCheck(@NonNull ImproveUserInfoActivity target) {
    if (PermissionUtils.hasSelfPermissions(target, PERMISSIONS)) {
      target.selectAvatar();
    } else {
      // The rationale path hands over a request object. The activity's showRationale calls proceed
      // on it, which leads to the same system request.
      if (PermissionUtils.shouldShowRequestPermissionRationale(target, PERMISSIONS)) {
        target.showRationale(new ActivityPermissionRequest(target));
      } else {
        ActivityCompat.requestPermissions(target, PERMISSIONS, REQUEST_PERMISSIONS);
      }
    }
  }

  /**
   * Handles the permission results and proceed depending on permission grant results.
   */
  static void handlePermissionResult(@NonNull ImproveUserInfoActivity target, int requestCode,
      int[] grantResults) {
    switch (requestCode) {
      case REQUEST_PERMISSIONS:
        // Every entry in grantResults must be granted; refusing either of the two permissions
        // leads to showPermissionDenied.
        if (PermissionUtils.verifyPermissions(grantResults)) {
          target.selectAvatar();
        } else {
          target.showPermissionDenied();
        }
        break;
      default:
        break;
    }
  }

  private static final class ActivityPermissionRequest implements PermissionRequest {
    /**
     * Held weakly so a pending request does not keep a destroyed activity alive; proceed and
     * cancel then do nothing.
     */
    private final WeakReference<ImproveUserInfoActivity> weakTarget;

    private ActivityPermissionRequest(@NonNull ImproveUserInfoActivity target) {
      this.weakTarget = new WeakReference<>(target);
    }

    @Override
    public void proceed() {
      ImproveUserInfoActivity target = weakTarget.get();
      if (target == null) return;
      ActivityCompat.requestPermissions(target, PERMISSIONS, REQUEST_PERMISSIONS);
    }

    @Override
    public void cancel() {
      ImproveUserInfoActivity target = weakTarget.get();
      if (target == null) return;
      target.showPermissionDenied();
    }
  }
}
