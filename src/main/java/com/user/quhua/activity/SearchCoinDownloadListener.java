package com.user.quhua.activity;

import android.view.View;
import android.widget.ImageView;

import com.github.lzyzsd.circleprogress.DonutProgress;
import com.user.quhua.R;
import com.user.quhua.helper.DownloadHelper;

/**
 * Drives a coin's download ring in SearchActivity. On completion the coin is checked and disabled.
 */
class SearchCoinDownloadListener implements DownloadHelper.DownloadCallback {
    final SearchActivity activity;
    final DonutProgress progress;
    final ImageView coinView;

    SearchCoinDownloadListener(SearchActivity activity, DonutProgress progress, ImageView coinView) {
        this.activity = activity;
        this.progress = progress;
        this.coinView = coinView;
    }

    @Override
    public void onDownloadComplete() {
        // All completion view updates run on the UI thread.
        activity.runOnUiThread(() -> {
            progress.setProgress(0);
            progress.setVisibility(View.GONE);
            // Disabling keeps the finished coin from being tapped again.
            coinView.setEnabled(false);
            coinView.setVisibility(View.VISIBLE);
            coinView.setImageResource(R.drawable.ic_coin_checked);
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
