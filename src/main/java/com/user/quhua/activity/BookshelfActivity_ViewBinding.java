/*
 * Connects BookshelfActivity's annotated fields and click handlers to the views in its layout, and
 * releases them again. The constructor looks up each view by id under the source view and fails
 * when a required one is missing or of the wrong type. Taps on the choose and delete buttons go to
 * onBtnChooseClick and onBtnDeleteClick. unbind may run at most once; it clears the fields and
 * listeners set here.
 */
package com.user.quhua.activity;

import android.view.View;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.LinearLayout;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.user.quhua.R;

import github.chenupt.springindicator.SpringIndicator;

public class BookshelfActivity_ViewBinding implements Unbinder {
  private BookshelfActivity target;

  private View chooseView;
  private View deleteView;

  @UiThread
  public BookshelfActivity_ViewBinding(BookshelfActivity target) {
    // Uses the window's decor view as the search root, so the activity's content view must already
    // be set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public BookshelfActivity_ViewBinding(final BookshelfActivity target, View source) {
    this.target = target;

    target.mIndicator = Utils.findRequiredViewAsType(source, R.id.indicator, "field 'mIndicator'", SpringIndicator.class);
    target.mViewPager = Utils.findRequiredViewAsType(source, R.id.viewPager, "field 'mViewPager'", ViewPager.class);
    target.status = Utils.findRequiredView(source, R.id.status, "field 'status'");
    target.mBtnEdit = Utils.findRequiredViewAsType(source, R.id.btnEdit, "field 'mBtnEdit'", ImageButton.class);
    target.mBtnCancel = Utils.findRequiredViewAsType(source, R.id.btnCancel, "field 'mBtnCancel'", ImageButton.class);
    target.mLayoutEditControl = Utils.findRequiredViewAsType(source, R.id.layoutEditControl, "field 'mLayoutEditControl'", LinearLayout.class);
    View view;
    view = Utils.findRequiredView(source, R.id.btnChoose, "field 'mBtnChoose' and method 'onBtnChooseClick'");
    target.mBtnChoose = Utils.castView(view, R.id.btnChoose, "field 'mBtnChoose'", Button.class);
    chooseView = view;
    // The debouncing listener drops a tap that follows another too quickly, so a fast double tap
    // does not run the handler twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onBtnChooseClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.btnDelete, "field 'mBtnDelete' and method 'onBtnDeleteClick'");
    target.mBtnDelete = Utils.castView(view, R.id.btnDelete, "field 'mBtnDelete'", Button.class);
    deleteView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onBtnDeleteClick();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    BookshelfActivity target = this.target;
    // target is cleared on the first call, so a second unbind throws instead of clearing again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mIndicator = null;
    target.mViewPager = null;
    target.status = null;
    target.mBtnEdit = null;
    target.mBtnCancel = null;
    target.mLayoutEditControl = null;
    target.mBtnChoose = null;
    target.mBtnDelete = null;

    // Detaching the listeners removes the buttons' references back to the activity.
    chooseView.setOnClickListener(null);
    chooseView = null;
    deleteView.setOnClickListener(null);
    deleteView = null;
  }
}
