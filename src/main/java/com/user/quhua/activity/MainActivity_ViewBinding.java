/*
 * Binds MainActivity's views and tab clicks to a given root view and clears them again on unbind.
 * The constructor looks up each required view by id and throws if one is missing or of the wrong
 * type. The five radio buttons get debouncing listeners that call onViewClicked(View). unbind can
 * run only once: it nulls the target first, so a second call throws, and then it clears the
 * activity's fields and detaches every listener.
 */
package com.user.quhua.activity;

import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RadioGroup;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.user.quhua.R;

public class MainActivity_ViewBinding implements Unbinder {
  /**
   * Null after unbind, which marks the bindings as already cleared.
   */
  private MainActivity target;

  /**
   * Kept so that unbind can detach the listener set on this view.
   */
  private View viewHome;

  private View viewTopic;

  private View viewBookshelf;

  private View viewComic;

  private View viewMyself;

  @UiThread
  public MainActivity_ViewBinding(MainActivity target) {
    // Uses the window's decor view as the root, so ids are searched across the whole window.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public MainActivity_ViewBinding(final MainActivity target, View source) {
    this.target = target;

    View view;
    target.mViewPagerHome = Utils.findRequiredViewAsType(source, R.id.viewPagerHome, "field 'mViewPagerHome'", ViewPager.class);
    target.mRadioGroup = Utils.findRequiredViewAsType(source, R.id.radioGroup, "field 'mRadioGroup'", RadioGroup.class);
    target.mLayoutEditControl = Utils.findRequiredViewAsType(source, R.id.layoutEditControl, "field 'mLayoutEditControl'", LinearLayout.class);
    target.mLine = Utils.findRequiredView(source, R.id.mainLine, "field 'mLine'");
    target.mBtnChoose = Utils.findRequiredViewAsType(source, R.id.btnChoose, "field 'mBtnChoose'", Button.class);
    target.mBtnDelete = Utils.findRequiredViewAsType(source, R.id.btnDelete, "field 'mBtnDelete'", Button.class);
    view = Utils.findRequiredView(source, R.id.rbHome, "method 'onViewClicked'");
    viewHome = view;
    // The debouncing listener drops a click that comes right after another, so a quick double tap
    // switches the page once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.rbMyself, "method 'onViewClicked'");
    viewMyself = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.rbBookshelf, "method 'onViewClicked'");
    viewBookshelf = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.rbComic, "method 'onViewClicked'");
    viewComic = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.rbTopic, "method 'onViewClicked'");
    viewTopic = view;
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
    MainActivity target = this.target;
    // Guards against a second unbind.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling these fields lets the views be collected; any later use of them sees null.
    target.mViewPagerHome = null;
    target.mRadioGroup = null;
    target.mLayoutEditControl = null;
    target.mLine = null;
    target.mBtnChoose = null;
    target.mBtnDelete = null;

    viewHome.setOnClickListener(null);
    viewHome = null;
    viewMyself.setOnClickListener(null);
    viewMyself = null;
    viewBookshelf.setOnClickListener(null);
    viewBookshelf = null;
    viewComic.setOnClickListener(null);
    viewComic = null;
    viewTopic.setOnClickListener(null);
    viewTopic = null;
  }
}
