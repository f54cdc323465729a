/*
 * Reads and writes the stored auto-buy flag through SPUtil in the app context.
 */
package com.user.quhua.helper;

import com.user.quhua.base.App;
import com.user.quhua.util.SPUtil;

/**
 * Whether the reader buys the next paid chapter by itself. The store keeps an "off" flag; until
 * the user switches auto-buy on, it is off, so no coins are spent unasked.
 */
public class AutoBuyHelper {
    private static final String KEY_AUTO_BUY_OFF = "auto_buy_off";

    public static boolean isAutoBuyClosed() {
        // Returns the stored off flag, and true while nothing has been stored.
        return (boolean) SPUtil.get(App.getAppContext(), KEY_AUTO_BUY_OFF, true);
    }

    public static void setAutoBuy(boolean autoBuy) {
        // Stores the inverse, so setAutoBuy(true) makes isAutoBuyClosed return false.
        SPUtil.put(App.getAppContext(), KEY_AUTO_BUY_OFF, !autoBuy);
    }
}
