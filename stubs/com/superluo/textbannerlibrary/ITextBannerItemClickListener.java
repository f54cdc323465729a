// Stand-in for the TextBannerView library's item-click listener.
package com.superluo.textbannerlibrary;

public interface ITextBannerItemClickListener {
    /** A tap on the line showing data, the position-th item given to setDatas. */
    void onItemClick(String data, int position);
}
