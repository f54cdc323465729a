/*
 * Tells whether the device maker's name, lower-cased, is one of a fixed list.
 */
package com.user.quhua.util;

import android.os.Build;

import java.util.Arrays;
import java.util.List;
import java.util.Locale;

public class RomUtil {
    /**
     * Makers whose phones come with their own app market.
     */
    private static final List<String> MARKET_MAKERS = Arrays.asList("xiaomi", "huawei", "honor", "oppo", "vivo", "meizu");

    public static boolean hasBuiltInMarket() {
        // Locale.ROOT keeps the lower-casing the same under any device language.
        return MARKET_MAKERS.contains(Build.MANUFACTURER.toLowerCase(Locale.ROOT));
    }
}
