/*
 * Handles a successful chapter purchase by marking the work as bought, closing the buy popup in
 * its bought state and hiding the reading bars.
 */
package com.user.quhua.activity;

import com.user.quhua.popupwindow.XCoinBuyPopup;

class BuyArticleListener implements XCoinBuyPopup.BuyResultListener {
    final BuyFlowSetup flowSetup;

    BuyArticleListener(BuyFlowSetup flowSetup) {
        this.flowSetup = flowSetup;
    }


    @Override
    public void buyArticleSuccess(int workId, int chapterId) {
        // isBought is static, so every ComicThemeActivity sees this flag.
        ComicThemeActivity.isBought = true;
        this.flowSetup.activity.buyPopupWindow.setBought(true);
        this.flowSetup.activity.buyPopupWindow.dismiss();
        this.flowSetup.activity.setSystemBarsVisible(false);
    }
}
