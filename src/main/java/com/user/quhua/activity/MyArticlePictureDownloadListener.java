/*
 * Receives DownloadHelper callbacks for one picture download and mirrors them on a DonutProgress
 * ring and a download ImageView supplied by MyArticleActivity. Progress updates set the ring's
 * value directly. Completion posts one batch of view changes through the activity's runOnUiThread,
 * which is the only use of the activity reference. All three references are final and fixed at
 * construction.
 */
package com.user.quhua.activity;

import android.view.View;
import android.widget.ImageView;

import com.github.lzyzsd.circleprogress.DonutProgress;
import com.user.quhua.R;
import com.user.quhua.helper.DownloadHelper;

/**
 * Drives the picture viewer's download ring in MyArticleActivity. On completion the ring hides
 * and the download button becomes checked.
 */
class MyArticlePictureDownloadListener implements DownloadHelper.DownloadCallback {
    final MyArticleActivity activity;
    final DonutProgress progress;
    final ImageView downloadButton;

    MyArticlePictureDownloadListener(MyArticleActivity activity, DonutProgress progress, ImageView downloadButton) {
        this.activity = activity;
        this.progress = progress;
        this.downloadButton = downloadButton;
    }

    @Override
    public void onDownloadComplete() {
        // View changes are posted to the UI thread.
        activity.runOnUiThread(() -> {
            // The progress resets to 0 so the ring starts empty if it is shown again.
            progress.setProgress(0);
            progress.setVisibility(View.GONE);
            // Disabling the button after completion means later taps on it are not handled.
            downloadButton.setEnabled(false);
            downloadButton.setVisibility(View.VISIBLE);
            downloadButton.setImageResource(R.drawable.ic_coin_checked);
        });
    }

    /**
     * Only percent reaches the ring; totalBytes is unused.
     */
    @Override
    public void onDownloadProgress(int percent, int totalBytes) {
        progress.setProgress(percent);
    }
}
