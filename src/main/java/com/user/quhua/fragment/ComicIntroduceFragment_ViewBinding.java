/*
 * Connects ComicIntroduceFragment's annotated view fields to views in the inflated layout and
 * routes taps on the ad image to onAdClick. The constructor performs every lookup. unbind reverses
 * all of it and may run only once.
 */
package com.user.quhua.fragment;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.user.quhua.R;

public class ComicIntroduceFragment_ViewBinding implements Unbinder {
  private ComicIntroduceFragment target;

  /**
   * Kept so that unbind can remove the click listener it installs.
   */
  private View imgAdView;

  @UiThread
  public ComicIntroduceFragment_ViewBinding(final ComicIntroduceFragment target, View source) {
    this.target = target;

    View view;
    // Each lookup throws if the id is absent or the view has another type. The quoted field name
    // appears in that error message.
    target.mTvIntroduce = Utils.findRequiredViewAsType(source, R.id.tvIntroduce, "field 'mTvIntroduce'", TextView.class);
    target.mTvAuthor = Utils.findRequiredViewAsType(source, R.id.tvAuthor, "field 'mTvAuthor'", TextView.class);
    target.mTvOne = Utils.findRequiredViewAsType(source, R.id.tvOne, "field 'mTvOne'", TextView.class);
    target.mTvThree = Utils.findRequiredViewAsType(source, R.id.tvThree, "field 'mTvThree'", TextView.class);
    target.mNewestChapterTitle = Utils.findRequiredViewAsType(source, R.id.newestChapterTitle, "field 'mNewestChapterTitle'", TextView.class);
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recycler, "field 'recyclerView'", RecyclerView.class);
    view = Utils.findRequiredView(source, R.id.imgAd, "field 'mAdView' and method 'onAdClick'");
    target.mAdView = Utils.castView(view, R.id.imgAd, "field 'mAdView'", ImageView.class);
    imgAdView = view;
    // The debouncing listener drops rapid repeated taps, so the ad action is not started twice by
    // a double tap.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onAdClick();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    ComicIntroduceFragment target = this.target;
    // A second call finds target already null and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTvIntroduce = null;
    target.mTvAuthor = null;
    target.mTvOne = null;
    target.mTvThree = null;
    target.mNewestChapterTitle = null;
    target.recyclerView = null;
    target.mAdView = null;

    // Removing the listener ensures the ad view no longer references the fragment once unbinding
    // is done.
    imgAdView.setOnClickListener(null);
    imgAdView = null;
  }
}
