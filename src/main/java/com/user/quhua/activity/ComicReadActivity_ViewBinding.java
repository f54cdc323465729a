/*
 * Connects a reading screen's layout views to fields of a ComicReadActivity and later detaches
 * them again. The constructor looks up each view by id under the given root and stores it in the
 * activity's package-visible fields. It sends every clickable view's click to the single
 * target.onViewClicked, which tells them apart by the view passed in. It also keeps its own
 * reference to each clickable view so that unbind can remove the listeners. unbind clears the
 * fields and listeners, and the binding must not be used after that.
 */
package com.user.quhua.activity;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.user.quhua.R;
import com.user.quhua.widget.ReadThreeClickView;

public class ComicReadActivity_ViewBinding implements Unbinder {
  @UiThread
  public ComicReadActivity_ViewBinding(ComicReadActivity target) {
    // Uses the window's decor view as the search root, so the ids are found only if the activity's
    // layout has already been set on the window.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ComicReadActivity_ViewBinding(final ComicReadActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType throws when the id is absent or the view has another type, naming the
    // quoted field in the message, so a layout change fails here rather than later with a null
    // field.
    target.mRecycler = Utils.findRequiredViewAsType(source, R.id.recycler, "field 'mRecycler'", ReadThreeClickView.class);
    target.mTvTitle = Utils.findRequiredViewAsType(source, R.id.tvTitle, "field 'mTvTitle'", TextView.class);
    target.mLayoutTop = Utils.findRequiredViewAsType(source, R.id.layoutTop, "field 'mLayoutTop'", RelativeLayout.class);
    target.mTvCommentNum = Utils.findRequiredViewAsType(source, R.id.tvCommentNum, "field 'mTvCommentNum'", TextView.class);
    target.mLayoutBottom = Utils.findRequiredViewAsType(source, R.id.layoutBottom, "field 'mLayoutBottom'", RelativeLayout.class);
    target.adView = Utils.findRequiredView(source, R.id.adView, "field 'adView'");
    // The description string names both the field and the click method because this one view
    // serves both; it appears only in the error thrown when the view is missing.
    view = Utils.findRequiredView(source, R.id.imgAd, "field 'mImgAd' and method 'onViewClicked'");
    target.mImgAd = Utils.castView(view, R.id.imgAd, "field 'mImgAd'", ImageView.class);
    // Kept only so unbind can detach the listener; the remaining buttons have no activity field,
    // so these private references are the only handles to them.
    imgAdView = view;
    // DebouncingOnClickListener drops a click that arrives while an earlier one is still being
    // handled, so a rapid double tap reaches onViewClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.mBannerAd = Utils.findRequiredViewAsType(source, R.id.BannerAd, "field 'mBannerAd'", FrameLayout.class);
    view = Utils.findRequiredView(source, R.id.btnBack, "method 'onViewClicked'");
    btnBackView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.btnLookList, "method 'onViewClicked'");
    btnLookListView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.btnWritComment, "method 'onViewClicked'");
    btnWritCommentView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.btnComment, "method 'onViewClicked'");
    btnCommentView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.btnShare, "method 'onViewClicked'");
    btnShareView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.btnNext, "method 'onViewClicked'");
    btnNextView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.btnPre, "method 'onViewClicked'");
    btnPreView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.btnSetting, "method 'onViewClicked'");
    btnSettingView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.btnCloseAd, "method 'onViewClicked'");
    btnCloseAdView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    ComicReadActivity target = this.target;
    // A null target means unbind already ran, so a second call fails instead of quietly clearing
    // nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared first, so the check above rejects any later call even if a following step throws.
    this.target = null;

    target.mRecycler = null;
    target.mTvTitle = null;
    target.mLayoutTop = null;
    target.mTvCommentNum = null;
    target.mLayoutBottom = null;
    target.adView = null;
    target.mImgAd = null;
    target.mBannerAd = null;

    // Removing each listener drops the anonymous class's captured reference to the activity, so
    // the views no longer keep it reachable.
    imgAdView.setOnClickListener(null);
    imgAdView = null;
    btnBackView.setOnClickListener(null);
    btnBackView = null;
    btnLookListView.setOnClickListener(null);
    btnLookListView = null;
    btnWritCommentView.setOnClickListener(null);
    btnWritCommentView = null;
    btnCommentView.setOnClickListener(null);
    btnCommentView = null;
    btnShareView.setOnClickListener(null);
    btnShareView = null;
    btnNextView.setOnClickListener(null);
    btnNextView = null;
    btnPreView.setOnClickListener(null);
    btnPreView = null;
    btnSettingView.setOnClickListener(null);
    btnSettingView = null;
    btnCloseAdView.setOnClickListener(null);
    btnCloseAdView = null;
  }

  /**
   * Non-null from construction until unbind, and used as the marker that the bindings are live.
   */
  private ComicReadActivity target;

  private View imgAdView;

  private View btnBackView;

  private View btnLookListView;

  private View btnWritCommentView;

  private View btnCommentView;

  private View btnShareView;

  private View btnNextView;

  private View btnPreView;

  private View btnSettingView;

  private View btnCloseAdView;
}
