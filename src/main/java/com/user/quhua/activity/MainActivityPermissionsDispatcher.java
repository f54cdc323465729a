/*
 * Routes image downloads through a storage permission check. If the permission is held, the
 * download starts at once; otherwise the request is parked, then either explained first or
 * requested from the system. The answer comes back through handlePermissionResult, which runs or
 * drops the parked request. A single static pendingRequest is shared, so a newer download replaces
 * an older one that is still waiting.
 */
package com.user.quhua.activity;

import android.content.Context;

import androidx.annotation.NonNull;
import androidx.core.app.ActivityCompat;

import com.user.quhua.helper.DownloadHelper;

import java.lang.ref.WeakReference;

import permissions.dispatcher.GrantableRequest;
import permissions.dispatcher.PermissionUtils;

final class MainActivityPermissionsDispatcher {
  /**
   * Request code matched in handlePermissionResult; results with any other code are ignored.
   */
  private static final int REQUEST_STORAGE = 2;

  private static final String[] PERMISSIONS = new String[]{"android.permission.WRITE_EXTERNAL_STORAGE"};

  private static GrantableRequest pendingRequest;

  private MainActivityPermissionsDispatcher() {
  }

  static void dispatchDownload(@NonNull MainActivity target, String filePath,
      DownloadHelper.DownloadCallback downloadCallback) {
    if (PermissionUtils.hasSelfPermissions((Context) target, PERMISSIONS)) {
      target.startDownload(filePath, downloadCallback);
    } else {
      pendingRequest = new DownloadPermissionRequest(target, filePath, downloadCallback);
      if (PermissionUtils.shouldShowRequestPermissionRationale(target, PERMISSIONS)) {
        target.showRationale(pendingRequest);
      } else {
        ActivityCompat.requestPermissions(target, PERMISSIONS, REQUEST_STORAGE);
      }
    }
  }

  static void handlePermissionResult(@NonNull MainActivity target, int requestCode,
      int[] grantResults) {
    switch (requestCode) {
      case REQUEST_STORAGE:
        if (PermissionUtils.verifyPermissions(grantResults)) {
          if (pendingRequest != null) {
            pendingRequest.grant();
          }
        } else {
          target.onStoragePermissionDenied();
        }
        // Cleared after every result, granted or not, so a parked request can run at most once.
        pendingRequest = null;
        break;
      default:
        break;
    }
  }

  private static final class DownloadPermissionRequest implements GrantableRequest {
    /**
     * Held weakly so that a parked request does not keep a destroyed activity alive; each callback
     * does nothing once the activity has been collected.
     */
    private final WeakReference<MainActivity> weakTarget;

    private final String filePath;

    private final DownloadHelper.DownloadCallback downloadCallback;

    private DownloadPermissionRequest(@NonNull MainActivity target,
        String filePath, DownloadHelper.DownloadCallback downloadCallback) {
      this.weakTarget = new WeakReference<MainActivity>(target);
      this.filePath = filePath;
      this.downloadCallback = downloadCallback;
    }

    @Override
    public void grant() {
      MainActivity target = weakTarget.get();
      if (target == null) return;
      target.startDownload(filePath, downloadCallback);
    }

    @Override
    public void cancel() {
      MainActivity target = weakTarget.get();
      if (target == null) return;
      target.onStoragePermissionDenied();
    }

    @Override
    public void proceed() {
      MainActivity target = weakTarget.get();
      if (target == null) return;
      ActivityCompat.requestPermissions(target, PERMISSIONS, REQUEST_STORAGE);
    }
  }
}
