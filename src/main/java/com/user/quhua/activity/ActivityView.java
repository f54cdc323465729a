/*
 * Gives callers the image watcher helper held by the implementing screen.
 */
package com.user.quhua.activity;

import com.github.ielse.imagewatcher.ImageWatcherHelper;

public interface ActivityView {
    ImageWatcherHelper getWatchHelper();
}
