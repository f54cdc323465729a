/*
 * Shows the user's own posts in a list fragment and lets images in them be opened full screen and
 * saved. The image watcher is created lazily on first request. Its download button goes through
 * the generated permission dispatcher, so the storage write permission is checked before every
 * save. Back presses go to the watcher first, so a back press can be handled by the open image
 * view without leaving the screen.
 */
package com.user.quhua.activity;

import android.Manifest;
import android.content.Context;
import android.content.Intent;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import butterknife.BindView;

import com.github.ielse.imagewatcher.ImageWatcherHelper;
import com.jaeger.library.StatusBarUtil;
import com.user.quhua.R;
import com.user.quhua.base.BaseActivity;
import com.user.quhua.fragment.CircleListFragment;
import com.user.quhua.helper.DownloadHelper;
import com.user.quhua.helper.ImageWatcherHelperCreator;
import com.user.quhua.helper.ViewHelper;
import com.user.quhua.util.PermissionHelper;
import com.user.quhua.util.ToastUtil;

import permissions.dispatcher.NeedsPermission;
import permissions.dispatcher.OnPermissionDenied;
import permissions.dispatcher.OnShowRationale;
import permissions.dispatcher.PermissionRequest;
import permissions.dispatcher.RuntimePermissions;

@RuntimePermissions
public class MyArticleActivity extends BaseActivity implements WatchHelperProvider {

	public static void launch(@Nullable Context context) {
		if (context == null) {
			return;
		}
		Intent intent = new Intent(context, MyArticleActivity.class);
		context.startActivity(intent);
	}

	@BindView(R.id.topTitleView)
	View topTitleView;
	private ImageWatcherHelper watchHelper;

	@Override
	public void onBeforeCreateCircle() {
		useDefaultStatusBar = false;
		StatusBarUtil.setTransparentForImageView(this, null);
		StatusBarUtil.setLightMode(this);
	}

	@Override
	public int layoutId() {
		return R.layout.activity_my_article;
	}

	public void onClickMyArticleBack(View view) {
		finish();
	}

	/**
	 * Permission results must be forwarded to the dispatcher. Without this, a granted request
	 * would never start its pending download and a refusal would never show the denied toast.
	 */
	@Override
	public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
		super.onRequestPermissionsResult(requestCode, permissions, grantResults);
		MyArticleActivityPermissionsDispatcher.handlePermissionsResult(this, requestCode, grantResults);
	}

	@Override
	public void onInitCircle() {
		super.onInitCircle();
		ViewHelper.fitStatusBar(topTitleView);

		// The list fragment is added under its simple class name as tag, so it can later be found
		// by that name.
		getSupportFragmentManager()
				.beginTransaction()
				.add(com.ppmh.mh.R.id.container, CircleListFragment.ofType(6),
						CircleListFragment.class.getSimpleName())
				.commit();
	}

	@NeedsPermission({Manifest.permission.WRITE_EXTERNAL_STORAGE})
	void downloadFile(String downloadUrl, DownloadHelper.DownloadCallback callback) {
		DownloadHelper.download(downloadUrl, callback);
	}

	@OnPermissionDenied({Manifest.permission.WRITE_EXTERNAL_STORAGE})
	void onWriteStorageDenied() {
		ToastUtil.getInstance().show("没有权限，无法下载！");
		PermissionHelper.handlePermissionDenied();
	}

	@OnShowRationale({Manifest.permission.WRITE_EXTERNAL_STORAGE})
	void onWriteStorageRationale(final PermissionRequest request) {
		request.proceed();
	}

	/**
	 * Built once and cached, so every caller shares one watcher bound to the parent container.
	 * Each download from it passes through downloadWithPermission together with a listener that
	 * drives the given progress view and button.
	 */
	@Override
	public ImageWatcherHelper getWatchHelper() {
		if (watchHelper != null) {
			return watchHelper;
		}
		watchHelper = ImageWatcherHelperCreator.create(this, findViewById(R.id.parent_container),
				(path, progress, downloadButton) -> {
					MyArticleActivityPermissionsDispatcher.downloadWithPermission(this, path,
							new MyArticlePictureDownloadListener(MyArticleActivity.this, progress, downloadButton));
				});
		return watchHelper;
	}

	/**
	 * 浏览大图返回时，需要生效
	 */
	@Override
	public void onBackPressed() {
		// When watchHelper.handleBackPressed() returns true, the back press stops here and the
		// activity stays open. If the helper was never created, back behaves normally.
		if (watchHelper != null && watchHelper.handleBackPressed()) {
			return;
		}
		super.onBackPressed();
	}

	/**
	 * Asks the watcher to handle a back press whenever the activity pauses, if the watcher exists.
	 * The returned value is ignored.
	 */
	@Override
	protected void onPause() {
		super.onPause();
		if (watchHelper != null && watchHelper.handleBackPressed()) {

		}
	}
}
