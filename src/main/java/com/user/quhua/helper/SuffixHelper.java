/*
 * Reports whether a path names a gif, using a case-insensitive suffix test. A null path never
 * counts.
 */
package com.user.quhua.helper;

import java.util.Locale;

public class SuffixHelper {

    /**
     * Pictures that compressing would spoil (an animated gif loses its frames).
     */
    public static boolean hasSpecialSuffix(String path) {
        return path != null && path.toLowerCase(Locale.ROOT).endsWith(".gif");
    }
}
