/*
 * Saves PurchaseVipActivity's closePage flag into a Bundle and reads it back under the same key; a
 * missing key restores false.
 */
package com.user.quhua.activity;

import android.os.Bundle;

public class PurchaseVipActivityAutoSaveState {

    static void onRestoreInstanceState(PurchaseVipActivity host, Bundle savedInstanceState) {
        host.closePage = savedInstanceState.getBoolean("purchaseVipClosePage");
    }

    static void onSaveInstanceState(PurchaseVipActivity host, Bundle outState) {
        outState.putBoolean("purchaseVipClosePage", host.closePage);
    }
}
