package com.user.quhua.activity;

import android.view.View;
import android.widget.ImageView;

import com.github.lzyzsd.circleprogress.DonutProgress;
import com.user.quhua.R;
import com.user.quhua.helper.DownloadHelper;

/**
 * Drives a coin's download ring in MainActivity. On completion the coin shows as checked and
 * disabled.
 */
class MainCoinDownloadListener implements DownloadHelper.DownloadCallback {
    final MainActivity activity;
    final DonutProgress progress;
    final ImageView coinView;

    MainCoinDownloadListener(MainActivity activity, DonutProgress progress, ImageView coinView) {
        this.activity = activity;
        this.progress = progress;
        this.coinView = coinView;
    }

    @Override
    public void onDownloadComplete() {
        // Completion is posted to the UI thread because it changes several views.
        activity.runOnUiThread(() -> {
            progress.setProgress(0);
            progress.setVisibility(View.GONE);
            // Disabled so further taps on the coin are not handled.
            coinView.setEnabled(false);
            coinView.setVisibility(View.VISIBLE);
            coinView.setImageResource(R.drawable.ic_coin_checked);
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
