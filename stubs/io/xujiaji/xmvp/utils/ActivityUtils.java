// Stand-in for XMVP (io.xujiaji.xmvp): the double-press-to-exit check.
package io.xujiaji.xmvp.utils;

public class ActivityUtils {
    private static long lastPress;

    /** True when called a second time within two seconds of the previous call. */
    public static boolean exitBy2Click() {
        long now = System.currentTimeMillis();
        if (now - lastPress < 2000) {
            lastPress = 0;
            return true;
        }
        lastPress = now;
        return false;
    }
}
