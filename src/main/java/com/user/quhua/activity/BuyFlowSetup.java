/*
 * Configures the reader's shared coin purchase popup for one chapter and shows it once the
 * reader's enter animation has finished. All the work happens in the constructor, so callers
 * create an instance only for its side effects.
 */
package com.user.quhua.activity;

import com.user.quhua.model.entity.ComicContentEntity;
import com.user.quhua.popupwindow.XCoinBuyPopup;

class BuyFlowSetup {
    final ComicReadActivity activity;
    final int videoCount;
    final ComicContentEntity.PriceBean priceBean;
    final boolean notBought;
    final String title;

    BuyFlowSetup(ComicReadActivity activity, int videoCount, ComicContentEntity.PriceBean priceBean, boolean notBought,
                 String title) {
        this.activity = activity;
        this.videoCount = videoCount;
        this.priceBean = priceBean;
        this.notBought = notBought;
        this.title = title;

        // The popup is created once and reused after that. setBought(false) resets it for the new
        // chapter, and new listeners are attached on each build.
        if (this.activity.buyPopupWindow == null) {
            this.activity.buyPopupWindow = new XCoinBuyPopup(this.activity);
        }
        this.activity.buyPopupWindow.setBought(false);
        this.activity.buyPopupWindow.setBuyListener(new BuyArticleListener(this));
        this.activity.buyPopupWindow.setCoinListener(new BuyActionListener(this));
        this.activity.buyPopupWindow.setChapterIds(this.activity.workId, this.activity.chapterId)
                .setTaskCount(this.videoCount).setPrice(this.priceBean, this.notBought).setChapterTitle(this.title);
        // If the animation has not ended yet, onEnterAnimationComplete shows the prepared popup
        // later.
        if (this.activity.animationEntered) {
            this.activity.buyPopupWindow.showPopup();
        }
    }
}
