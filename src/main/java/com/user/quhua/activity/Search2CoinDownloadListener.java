package com.user.quhua.activity;

import android.view.View;
import android.widget.ImageView;

import com.github.lzyzsd.circleprogress.DonutProgress;
import com.user.quhua.R;
import com.user.quhua.helper.DownloadHelper;

/**
 * Drives a coin's download ring in Search2Activity. On completion the coin is swapped to its
 * checked, disabled image.
 */
class Search2CoinDownloadListener implements DownloadHelper.DownloadCallback {
    final Search2Activity activity;
    final DonutProgress progress;
    final ImageView coinView;

    Search2CoinDownloadListener(Search2Activity activity, DonutProgress progress, ImageView coinView) {
        this.activity = activity;
        this.progress = progress;
        this.coinView = coinView;
    }

    @Override
    public void onDownloadComplete() {
        // Completion runs on the UI thread because it touches views.
        activity.runOnUiThread(() -> {
            progress.setProgress(0);
            progress.setVisibility(View.GONE);
            // A disabled coin does not handle more taps.
            coinView.setEnabled(false);
            coinView.setVisibility(View.VISIBLE);
            coinView.setImageResource(R.drawable.ic_coin_checked);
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
