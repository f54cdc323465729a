// Stand-in for the TextBannerView library's item-click listener (kept under the name the app calls it by).
package com.superluo.textbannerlibrary;

public interface a_2 {
    /** A tap on the line showing text, the position-th item given to setDatas. */
    void a(String text, int position);
}
