/*
 * Binds the comment popup holder's submit button, input box and counter text to views found by id,
 * and clears them on unbind. findRequiredViewAsType throws, naming the field from its string, when
 * an id is missing or the view has another type. Binding must run on the UI thread, and unbind may
 * run only once.
 */
package com.user.quhua.popupwindow;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.user.quhua.R;

/**
 * Binding for the nested CommentPopupWindow.ViewHolder. ButterKnife looks it up by the holder's
 * binary name plus "_ViewBinding", hence the '$' in this class name.
 */
public class CommentPopupWindow$ViewHolder_ViewBinding implements Unbinder {
  private CommentPopupWindow.ViewHolder target;

  @UiThread
  public CommentPopupWindow$ViewHolder_ViewBinding(CommentPopupWindow.ViewHolder target, View source) {
    this.target = target;

    // The holder's fields must not be private, because this class assigns them directly from
    // another class in the same package.
    target.mBtnSubmit = Utils.findRequiredViewAsType(source, R.id.btnSubmit, "field 'mBtnSubmit'", TextView.class);
    target.mEditComment = Utils.findRequiredViewAsType(source, R.id.editComment, "field 'mEditComment'", EditText.class);
    target.mTextNum = Utils.findRequiredViewAsType(source, R.id.textNum, "field 'mTextNum'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    CommentPopupWindow.ViewHolder target = this.target;
    // A second unbind throws, so callers must unbind exactly once per binding.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The target is cleared before its fields. After this line the check above catches any further
    // unbind.
    this.target = null;

    // Setting the fields to null drops the holder's references to the views, so the views no
    // longer stay reachable through the holder.
    target.mBtnSubmit = null;
    target.mEditComment = null;
    target.mTextNum = null;
  }
}
