/*
 * Bridges DownloadHelper callbacks to one picture's progress ring and download button in the
 * viewer. The activity is held only to reach the UI thread.
 */
package com.user.quhua.activity;

import android.view.View;
import android.widget.ImageView;

import com.github.lzyzsd.circleprogress.DonutProgress;
import com.user.quhua.R;
import com.user.quhua.helper.DownloadHelper;

/**
 * Drives the picture viewer's download ring in Search2Activity. On completion the download
 * button is swapped to its checked, disabled image.
 */
class Search2PictureDownloadListener implements DownloadHelper.DownloadCallback {
    /**
     * Used only for runOnUiThread. The views are fixed per download, with one listener per tap.
     */
    final Search2Activity activity;
    final DonutProgress progress;
    final ImageView downloadButton;

    Search2PictureDownloadListener(Search2Activity activity, DonutProgress progress, ImageView downloadButton) {
        this.activity = activity;
        this.progress = progress;
        this.downloadButton = downloadButton;
    }

    @Override
    public void onDownloadComplete() {
        // Completion runs on the UI thread because it touches views.
        activity.runOnUiThread(() -> {
            // The ring is reset to zero before hiding, so it starts empty if shown again.
            progress.setProgress(0);
            progress.setVisibility(View.GONE);
            // A disabled button does not handle more taps.
            downloadButton.setEnabled(false);
            downloadButton.setVisibility(View.VISIBLE);
            downloadButton.setImageResource(R.drawable.ic_coin_checked);
        });
    }

    /**
     * The ring shows percent; totalBytes is not used.
     */
    @Override
    public void onDownloadProgress(int percent, int totalBytes) {
        progress.setProgress(percent);
    }
}
