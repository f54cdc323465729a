/*
 * Implements DownloadHelper's callback for a picture download in MainActivity, holding the
 * activity, the progress ring and the download button it updates. Progress calls write the
 * percentage straight to the ring. Completion posts a batch of view changes through the activity's
 * runOnUiThread. The three references are final and set only in the constructor.
 */
package com.user.quhua.activity;

import android.view.View;
import android.widget.ImageView;

import com.github.lzyzsd.circleprogress.DonutProgress;
import com.user.quhua.R;
import com.user.quhua.helper.DownloadHelper;

/**
 * Drives the picture viewer's download ring in MainActivity. On completion the download button
 * shows as checked and disabled.
 */
class MainPictureDownloadListener implements DownloadHelper.DownloadCallback {
    final MainActivity activity;
    final DonutProgress progress;
    final ImageView downloadButton;

    MainPictureDownloadListener(MainActivity activity, DonutProgress progress, ImageView downloadButton) {
        this.activity = activity;
        this.progress = progress;
        this.downloadButton = downloadButton;
    }

    @Override
    public void onDownloadComplete() {
        // Completion is posted to the UI thread because it changes several views.
        activity.runOnUiThread(() -> {
            // Resetting to 0 leaves the ring empty if it is shown again for another download.
            progress.setProgress(0);
            progress.setVisibility(View.GONE);
            // Disabled so further taps on the button are not handled.
            downloadButton.setEnabled(false);
            downloadButton.setVisibility(View.VISIBLE);
            downloadButton.setImageResource(R.drawable.ic_coin_checked);
        });
    }

    /**
     * Only the percentage is shown; totalBytes is ignored.
     */
    @Override
    public void onDownloadProgress(int percent, int totalBytes) {
        progress.setProgress(percent);
    }
}
