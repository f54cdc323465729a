/*
 * Binds CommentsActivity's tab strip, pager and comment box from the inflated view tree, and
 * routes the back and send buttons to one onViewClicked(View) handler that receives the clicked
 * view. The constructor fills the activity's fields and installs the listeners. unbind() reverses
 * both and may run only once; after it, the activity's view fields are null.
 */
package com.user.quhua.activity;

import android.view.View;
import android.widget.EditText;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ogaclejapan.smarttablayout.SmartTabLayout;
import com.user.quhua.R;

public class CommentsActivity_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind(), and that null is how a second unbind() is detected.
   */
  private CommentsActivity target;

  private View viewBtnBack;

  private View viewBtnSendComment;

  @UiThread
  public CommentsActivity_ViewBinding(final CommentsActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType throws IllegalStateException, quoting the given description, if the
    // id is absent or the view has another class.
    target.mTab = Utils.findRequiredViewAsType(source, R.id.tab, "field 'mTab'", SmartTabLayout.class);
    target.mViewPager = Utils.findRequiredViewAsType(source, R.id.viewPager, "field 'mViewPager'", ViewPager.class);
    target.mEditComment = Utils.findRequiredViewAsType(source, R.id.editComment, "field 'mEditComment'", EditText.class);
    view = Utils.findRequiredView(source, R.id.btnBack, "method 'onViewClicked'");
    viewBtnBack = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.btnSendComment, "method 'onViewClicked'");
    viewBtnSendComment = view;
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
    CommentsActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTab = null;
    target.mViewPager = null;
    target.mEditComment = null;

    viewBtnBack.setOnClickListener(null);
    viewBtnBack = null;
    viewBtnSendComment.setOnClickListener(null);
    viewBtnSendComment = null;
  }
}
