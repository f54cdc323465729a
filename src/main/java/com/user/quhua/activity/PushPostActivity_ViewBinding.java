/*
 * Looks up PushPostActivity's media list, post text box, three topic buttons and upload progress
 * views in the given root view, and stores them in the activity's fields. unbind clears them
 * again. Each lookup throws if the id is missing or the view has a different type, and the message
 * names the field.
 */
package com.user.quhua.activity;

import android.view.View;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.user.quhua.R;
import com.vector.update_app.view.NumberProgressBar;

public class PushPostActivity_ViewBinding implements Unbinder {
  /**
   * Non-null between construction and unbind. unbind sets it to null first, so a second call
   * throws.
   */
  private PushPostActivity target;

  @UiThread
  public PushPostActivity_ViewBinding(PushPostActivity target, View source) {
    this.target = target;

    target.mChooseList = Utils.findRequiredViewAsType(source, R.id.chooseList, "field 'mChooseList'", RecyclerView.class);
    target.mPostContent = Utils.findRequiredViewAsType(source, R.id.postContent, "field 'mPostContent'", EditText.class);
    target.mBtnChooseTopic = Utils.findRequiredViewAsType(source, R.id.btnChooseTopic, "field 'mBtnChooseTopic'", TextView.class);
    target.mBtnChooseTopicOne = Utils.findRequiredViewAsType(source, R.id.btnChooseTopicOne, "field 'mBtnChooseTopicOne'", TextView.class);
    target.mBtnChooseTopicTwo = Utils.findRequiredViewAsType(source, R.id.btnChooseTopicTwo, "field 'mBtnChooseTopicTwo'", TextView.class);
    target.mUploadProgressContainer = Utils.findRequiredViewAsType(source, R.id.uploadProgressContainer, "field 'mUploadProgressContainer'", FrameLayout.class);
    target.mNumberProgressBar = Utils.findRequiredViewAsType(source, R.id.numberProgressBar, "field 'mNumberProgressBar'", NumberProgressBar.class);
    target.mTvUploadInfo = Utils.findRequiredViewAsType(source, R.id.tvUploadInfo, "field 'mTvUploadInfo'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    PushPostActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Nulling the fields drops the activity's references to its views, so activity code that runs
    // after unbind and touches them meets null.
    this.target = null;

    target.mChooseList = null;
    target.mPostContent = null;
    target.mBtnChooseTopic = null;
    target.mBtnChooseTopicOne = null;
    target.mBtnChooseTopicTwo = null;
    target.mUploadProgressContainer = null;
    target.mNumberProgressBar = null;
    target.mTvUploadInfo = null;
  }
}
