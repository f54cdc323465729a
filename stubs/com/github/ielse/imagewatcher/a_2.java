// Stand-in for the ImageWatcher library's ImageWatcherHelper (kept under the name the app calls it by).
package com.github.ielse.imagewatcher;

import android.app.Activity;
import android.net.Uri;
import android.util.SparseArray;
import android.view.ViewGroup;
import android.widget.ImageView;

import java.util.List;

public class a_2 extends ImageWatcherHelper {

    public a_2(Activity activity, ViewGroup container) {
        super(activity, container);
    }

    /** Closes the viewer if it is open; true when it was. */
    public boolean a() {
        return handleBackPressed();
    }

    /** Opens the viewer; see show. */
    public void a(ImageView clicked, SparseArray<ImageView> thumbs, List<Uri> urls) {
        show(clicked, thumbs, urls);
    }
}
