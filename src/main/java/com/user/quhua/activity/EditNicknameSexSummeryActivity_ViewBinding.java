/*
 * Looks up seven views of EditNicknameSexSummeryActivity and stores them in the activity's fields:
 * the title, the nickname and summary inputs, an edit counter, the sex radio group, the save
 * button and an error label. This class installs no click handlers.
 */
package com.user.quhua.activity;

import android.view.View;
import android.widget.EditText;
import android.widget.RadioGroup;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.user.quhua.R;

public class EditNicknameSexSummeryActivity_ViewBinding implements Unbinder {
  /**
   * Cleared by unbind(); a null value here makes any later unbind() throw.
   */
  private EditNicknameSexSummeryActivity target;

  @UiThread
  public EditNicknameSexSummeryActivity_ViewBinding(EditNicknameSexSummeryActivity target, View source) {
    this.target = target;

    // Every lookup is required, so a missing id or a view of the wrong class throws
    // IllegalStateException; the layout must contain all seven views.
    target.mTvTitle = Utils.findRequiredViewAsType(source, R.id.tvTitle, "field 'mTvTitle'", TextView.class);
    target.mEtNickName = Utils.findRequiredViewAsType(source, R.id.etNickName, "field 'mEtNickName'", EditText.class);
    target.mTvEditNum = Utils.findRequiredViewAsType(source, R.id.tvEditNum, "field 'mTvEditNum'", TextView.class);
    target.mEtSummery = Utils.findRequiredViewAsType(source, R.id.etSummery, "field 'mEtSummery'", EditText.class);
    target.mSexGroup = Utils.findRequiredViewAsType(source, R.id.sexGroup, "field 'mSexGroup'", RadioGroup.class);
    target.mBtnEditSave = Utils.findRequiredViewAsType(source, R.id.btnEditSave, "field 'mBtnEditSave'", TextView.class);
    target.mTvErrMessage = Utils.findRequiredViewAsType(source, R.id.tvErrMessage, "field 'mTvErrMessage'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    EditNicknameSexSummeryActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTvTitle = null;
    target.mEtNickName = null;
    target.mTvEditNum = null;
    target.mEtSummery = null;
    target.mSexGroup = null;
    target.mBtnEditSave = null;
    target.mTvErrMessage = null;
  }
}
