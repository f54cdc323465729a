/*
 * Connects the toolbar, pager, filter button, three radio groups and tab list of CategoryActivity
 * to a source view, and sends clicks from the filter button and eight radio buttons to the
 * activity. Every click listener is a DebouncingOnClickListener, and the view it was set on is
 * kept in a field here so that unbind can take the listener off again. unbind nulls the activity
 * fields first, then detaches and drops each saved view.
 */
package com.user.quhua.activity;

import android.view.View;
import android.widget.RadioGroup;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.user.quhua.R;

public class CategoryActivity_ViewBinding implements Unbinder {
  private CategoryActivity target;

  /**
   * These saved views are private, so only unbind uses them.
   */
  private View viewBtnFilter;

  private View viewRbBuy;

  private View viewRbBuyAll;

  private View viewRbBuyFree;

  private View viewRbHottest;

  private View viewRbNewest;

  private View viewRbOverAll;

  private View viewRbOverNo;

  private View viewRbOverYes;

  @UiThread
  public CategoryActivity_ViewBinding(final CategoryActivity target, View source) {
    this.target = target;

    // Reused for every lookup that also needs a listener.
    View view;
    target.mToolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'mToolbar'", Toolbar.class);
    target.mViewPager = Utils.findRequiredViewAsType(source, R.id.viewPager, "field 'mViewPager'", ViewPager.class);
    // One lookup serves both the click listener and the mBtnFilter field, and the description
    // string names both for the error message.
    view = Utils.findRequiredView(source, R.id.btnFilter, "field 'mBtnFilter' and method 'onClickFilter'");
    target.mBtnFilter = Utils.castView(view, R.id.btnFilter, "field 'mBtnFilter'", TextView.class);
    viewBtnFilter = view;
    // Debounced: further clicks are ignored until the main thread has re-enabled clicking after
    // this one.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClickFilter(v);
      }
    });
    // The radio groups are bound as fields only, and no listener is attached to them here.
    target.mRgBuy = Utils.findRequiredViewAsType(source, R.id.rgBuy, "field 'mRgBuy'", RadioGroup.class);
    target.mRgOver = Utils.findRequiredViewAsType(source, R.id.rgOver, "field 'mRgOver'", RadioGroup.class);
    target.mRgNewHot = Utils.findRequiredViewAsType(source, R.id.rgNewHot, "field 'mRgNewHot'", RadioGroup.class);
    // tabRecycler is typed as a RecyclerView; a view of another class under that id makes the
    // typed lookup throw.
    target.mTabRecycler = Utils.findRequiredViewAsType(source, R.id.tabRecycler, "field 'mTabRecycler'", RecyclerView.class);
    // The eight radio buttons are not stored on the activity. They all call the same onClick,
    // which has to tell them apart by the view it receives.
    view = Utils.findRequiredView(source, R.id.rbBuy, "method 'onClick'");
    viewRbBuy = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.rbBuyAll, "method 'onClick'");
    viewRbBuyAll = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.rbBuyFree, "method 'onClick'");
    viewRbBuyFree = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.rbHottest, "method 'onClick'");
    viewRbHottest = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.rbNewest, "method 'onClick'");
    viewRbNewest = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.rbOverAll, "method 'onClick'");
    viewRbOverAll = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.rbOverNo, "method 'onClick'");
    viewRbOverNo = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.rbOverYes, "method 'onClick'");
    viewRbOverYes = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    CategoryActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Nulling target first makes any second unbind fail at the check above.
    this.target = null;

    target.mToolbar = null;
    target.mViewPager = null;
    target.mBtnFilter = null;
    target.mRgBuy = null;
    target.mRgOver = null;
    target.mRgNewHot = null;
    target.mTabRecycler = null;

    // Listeners come off before the references are dropped, so the views stop holding the activity
    // through the target each listener captured.
    viewBtnFilter.setOnClickListener(null);
    viewBtnFilter = null;
    viewRbBuy.setOnClickListener(null);
    viewRbBuy = null;
    viewRbBuyAll.setOnClickListener(null);
    viewRbBuyAll = null;
    viewRbBuyFree.setOnClickListener(null);
    viewRbBuyFree = null;
    viewRbHottest.setOnClickListener(null);
    viewRbHottest = null;
    viewRbNewest.setOnClickListener(null);
    viewRbNewest = null;
    viewRbOverAll.setOnClickListener(null);
    viewRbOverAll = null;
    viewRbOverNo.setOnClickListener(null);
    viewRbOverNo = null;
    viewRbOverYes.setOnClickListener(null);
    viewRbOverYes = null;
  }
}
