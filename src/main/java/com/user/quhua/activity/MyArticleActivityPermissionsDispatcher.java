/*
 * Checks for the storage write permission before a download starts in MyArticleActivity, and
 * requests it if it is missing. When the permission is absent, the download arguments are saved in
 * one static pendingRequest. Later, either the rationale callback or the system result handled in
 * handlePermissionsResult uses that saved request. A grant replays the download and a refusal
 * calls the activity's denied handler. The pending request is cleared after every result carrying
 * this class's request code.
 */
package com.user.quhua.activity;

import androidx.annotation.NonNull;
import androidx.core.app.ActivityCompat;

import com.user.quhua.helper.DownloadHelper;

import java.lang.ref.WeakReference;

import permissions.dispatcher.GrantableRequest;
import permissions.dispatcher.PermissionUtils;

final class MyArticleActivityPermissionsDispatcher {
  /**
   * Results arriving with any other request code are ignored by handlePermissionsResult.
   */
  private static final int REQUEST_CODE = 3;
  private static final String[] PERMISSIONS = new String[]{"android.permission.WRITE_EXTERNAL_STORAGE"};
  /**
   * Holds one request at a time. A second download started before the first result arrives
   * replaces the first, and only the newer download runs on a grant.
   */
  private static GrantableRequest pendingRequest;

  private MyArticleActivityPermissionsDispatcher() {
  }

  /**
   * If the permission is already held, the download starts at once and nothing is stored.
   * Otherwise the arguments are saved before asking, because the answer arrives later through
   * handlePermissionsResult.
   */
  static void downloadWithPermission(@NonNull MyArticleActivity target, String downloadUrl, DownloadHelper.DownloadCallback callback) {
    if (PermissionUtils.hasSelfPermissions(target, PERMISSIONS)) {
      target.downloadFile(downloadUrl, callback);
    } else {
      pendingRequest = new PendingPermissionRequest(target, downloadUrl, callback);
      if (PermissionUtils.shouldShowRequestPermissionRationale(target, PERMISSIONS)) {
        target.onWriteStorageRationale(pendingRequest);
      } else {
        ActivityCompat.requestPermissions(target, PERMISSIONS, REQUEST_CODE);
      }
    }
  }

  static void handlePermissionsResult(@NonNull MyArticleActivity target, int requestCode, int[] grantResults) {
    switch (requestCode) {
      case REQUEST_CODE:
        if (PermissionUtils.verifyPermissions(grantResults)) {
          // A grant that finds no saved request starts no download, for example after the static
          // field was cleared.
          if (pendingRequest != null) {
            pendingRequest.grant();
          }
        } else {
          target.onWriteStorageDenied();
        }
        pendingRequest = null;
        break;
    }
  }

  private static final class PendingPermissionRequest implements GrantableRequest {
    /**
     * Held weakly so a waiting request does not keep a finished activity in memory. If the
     * activity has been collected, all three callbacks do nothing.
     */
    private final WeakReference<MyArticleActivity> activityRef;
    private final String path;
    private final DownloadHelper.DownloadCallback callback;
    private PendingPermissionRequest(@NonNull MyArticleActivity target, String path, DownloadHelper.DownloadCallback callback) {
      this.activityRef = new WeakReference<>(target);
      this.path = path;this.callback = callback;
    }
    @Override
    public void grant() {
      MyArticleActivity target = activityRef.get();
      if (target == null) {
        return;
      }
      target.downloadFile(path,callback);
    }
    @Override
    public void cancel() {
      MyArticleActivity target = activityRef.get();
      if (target == null) {
        return;
      }
      target.onWriteStorageDenied();
    }
    @Override
    public void proceed() {
      MyArticleActivity target = activityRef.get();
      if (target == null) {
        return;
      }
      ActivityCompat.requestPermissions(target, PERMISSIONS, REQUEST_CODE);
    }
  }
}
