/*
 * Gates PushPostActivity.chooseMedia behind three runtime permissions.
 * chooseMediaWithPermissionCheck does one of three things: it runs chooseMedia at once, asks the
 * activity to show a rationale, or asks the system. The system's answer must be passed back
 * through onRequestPermissionsResult, which then runs chooseMedia or onMediaPermissionDenied. The
 * rationale path gives the activity a PermissionRequest whose proceed and cancel lead to the same
 * two outcomes.
 */
package com.user.quhua.activity;

import androidx.annotation.NonNull;
import androidx.core.app.ActivityCompat;

import java.lang.ref.WeakReference;

import permissions.dispatcher.PermissionRequest;
import permissions.dispatcher.PermissionUtils;

/**
 * Handles the camera, storage and audio permission check around PushPostActivity.chooseMedia.
 */
final class PushPostActivityPermissionsDispatcher {
  /**
   * Request code that ties the system's answer back to this check. onRequestPermissionsResult
   * ignores every other code.
   */
  private static final int REQUEST_CHOOSE_MEDIA = 4;

  private static final String[] PERMISSIONS = new String[]{"android.permission.CAMERA",
      "android.permission.WRITE_EXTERNAL_STORAGE", "android.permission.RECORD_AUDIO"};

  private PushPostActivityPermissionsDispatcher() {
  }

  static void chooseMediaWithPermissionCheck(@NonNull PushPostActivity target) {
    if (PermissionUtils.hasSelfPermissions(target, PERMISSIONS)) {
      target.chooseMedia();
    } else {
      // Reached only when at least one permission is missing. The activity decides when to call
      // proceed or cancel on the request it is given.
      if (PermissionUtils.shouldShowRequestPermissionRationale(target, PERMISSIONS)) {
        target.showPermissionRationale(new ChooseMediaPermissionRequest(target));
      } else {
        ActivityCompat.requestPermissions(target, PERMISSIONS, REQUEST_CHOOSE_MEDIA);
      }
    }
  }

  /**
   * Only REQUEST_CHOOSE_MEDIA is handled; all three permissions must be granted.
   */
  static void onRequestPermissionsResult(@NonNull PushPostActivity target, int requestCode,
      int[] grantResults) {
    switch (requestCode) {
      case REQUEST_CHOOSE_MEDIA:
        if (PermissionUtils.verifyPermissions(grantResults)) {
          target.chooseMedia();
        } else {
          target.onMediaPermissionDenied();
        }
        break;
      default:
        break;
    }
  }

  private static final class ChooseMediaPermissionRequest implements PermissionRequest {
    /**
     * Held weakly so a rationale left open does not keep a finished activity alive. Once it is
     * gone, proceed and cancel do nothing.
     */
    private final WeakReference<PushPostActivity> weakTarget;

    private ChooseMediaPermissionRequest(@NonNull PushPostActivity target) {
      this.weakTarget = new WeakReference<>(target);
    }

    @Override
    public void proceed() {
      PushPostActivity target = weakTarget.get();
      if (target == null) return;
      ActivityCompat.requestPermissions(target, PERMISSIONS, REQUEST_CHOOSE_MEDIA);
    }

    @Override
    public void cancel() {
      PushPostActivity target = weakTarget.get();
      if (target == null) return;
      target.onMediaPermissionDenied();
    }
  }
}
