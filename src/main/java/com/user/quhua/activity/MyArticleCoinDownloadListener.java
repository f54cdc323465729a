package com.user.quhua.activity;

import android.view.View;
import android.widget.ImageView;

import com.github.lzyzsd.circleprogress.DonutProgress;
import com.user.quhua.R;
import com.user.quhua.helper.DownloadHelper;

/**
 * Drives a coin's download ring in MyArticleActivity. On completion the ring hides and the coin
 * becomes checked.
 */
class MyArticleCoinDownloadListener implements DownloadHelper.DownloadCallback {
    final MyArticleActivity activity;
    final DonutProgress progress;
    final ImageView coinView;

    MyArticleCoinDownloadListener(MyArticleActivity activity, DonutProgress progress, ImageView coinView) {
        this.activity = activity;
        this.progress = progress;
        this.coinView = coinView;
    }

    @Override
    public void onDownloadComplete() {
        // View changes are posted to the UI thread.
        activity.runOnUiThread(() -> {
            // The progress resets to 0 so the ring starts empty if it is shown again.
            progress.setProgress(0);
            progress.setVisibility(View.GONE);
            coinView.setEnabled(false);
            coinView.setVisibility(View.VISIBLE);
            coinView.setImageResource(R.drawable.ic_coin_checked);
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
