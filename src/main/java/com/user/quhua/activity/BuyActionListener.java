/*
 * Reacts to reward events from the coin purchase popup: a gold gain blocks the next popup reload
 * and shows the reward dialog, and a finished task sends the task intent as a local broadcast.
 */
package com.user.quhua.activity;

import android.content.Intent;

import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import com.user.quhua.popupwindow.XCoinBuyPopup;

class BuyActionListener implements XCoinBuyPopup.CoinRewardListener {
    final BuyFlowSetup flowSetup;

    BuyActionListener(BuyFlowSetup flowSetup) {
        this.flowSetup = flowSetup;
    }

    @Override
    public void onGoldGained(int gold) {
        // The flag is set first so that onRestart skips its reload and the next purchaseChapter
        // call rebuilds the popup at once.
        this.flowSetup.activity.popupBlocked = true;
        this.flowSetup.activity.showRewardPopup(gold);
    }

    @Override
    public void onTaskCompleted() {
        Intent intent = new Intent(MainActivity.GO_TASK);
        LocalBroadcastManager.getInstance(this.flowSetup.activity).sendBroadcast(intent);
    }
}
