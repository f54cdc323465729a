/*
 * Declares the one getter that lets list code reach an ImageWatcherHelper owned by its screen.
 */
package com.user.quhua.activity;

import com.github.ielse.imagewatcher.ImageWatcherHelper;

/**
 * A screen that owns a picture viewer its lists can open.
 */
public interface WatchHelperProvider {
    ImageWatcherHelper getWatchHelper();
}
