/*
 * Forwards DownloadHelper progress and completion to one picture's ring and button in
 * SearchActivity's viewer. The activity is used only to post the completion onto the UI thread.
 */
package com.user.quhua.activity;

import android.view.View;
import android.widget.ImageView;

import com.github.lzyzsd.circleprogress.DonutProgress;
import com.user.quhua.R;
import com.user.quhua.helper.DownloadHelper;

/**
 * Drives the picture viewer's download ring in SearchActivity. On completion the download button
 * is checked and disabled.
 */
class SearchPictureDownloadListener implements DownloadHelper.DownloadCallback {
    /**
     * Needed only for runOnUiThread. The ring and button belong to the single picture this
     * listener was made for.
     */
    final SearchActivity activity;
    final DonutProgress progress;
    final ImageView downloadButton;

    SearchPictureDownloadListener(SearchActivity activity, DonutProgress progress, ImageView downloadButton) {
        this.activity = activity;
        this.progress = progress;
        this.downloadButton = downloadButton;
    }

    @Override
    public void onDownloadComplete() {
        // All completion view updates run on the UI thread.
        activity.runOnUiThread(() -> {
            // Reset before hiding, so a ring that is shown again starts from zero.
            progress.setProgress(0);
            progress.setVisibility(View.GONE);
            // Disabling keeps the finished button from being tapped again.
            downloadButton.setEnabled(false);
            downloadButton.setVisibility(View.VISIBLE);
            downloadButton.setImageResource(R.drawable.ic_coin_checked);
        });
    }

    /**
     * Only percent is shown.
     */
    @Override
    public void onDownloadProgress(int percent, int totalBytes) {
        progress.setProgress(percent);
    }
}
