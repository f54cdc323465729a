/*
 * Links SetPasswordActivity to its layout. Required views are found by id and cast to the field
 * types. The finish and back buttons send debounced clicks to onViewClicked, and the eye checkbox
 * sends each change and its new state to onEyeCheckedChanged. The three views with listeners are
 * kept privately so unbind can detach them. unbind clears fields and listeners once and throws if
 * called again.
 */
package com.user.quhua.activity;

import android.view.View;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.user.quhua.R;

public class SetPasswordActivity_ViewBinding implements Unbinder {
    /**
     * Nulled by unbind; null means the bindings are cleared.
     */
    private SetPasswordActivity target;

    private View finishButtonView;

    private View eyeCheckBoxView;

    private View backButtonView;

    @UiThread
    public SetPasswordActivity_ViewBinding(SetPasswordActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public SetPasswordActivity_ViewBinding(final SetPasswordActivity target, View source) {
        this.target = target;

        View view;
        // findRequiredViewAsType finds and casts in one step, and throws if the id is missing or
        // the view has the wrong type.
        target.mEtPassword = Utils.findRequiredViewAsType(source, R.id.etPassword, "field 'mEtPassword'", EditText.class);
        view = Utils.findRequiredView(source, R.id.btFinish, "field 'btFinish' and method 'onViewClicked'");
        target.btFinish = Utils.castView(view, R.id.btFinish, "field 'btFinish'", ImageView.class);
        finishButtonView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        target.layoutSetPassword = Utils.findRequiredViewAsType(source, R.id.layoutSetPassword, "field 'layoutSetPassword'", RelativeLayout.class);
        // The eye checkbox has no activity field; only its stored view and listener are set.
        view = Utils.findRequiredView(source, R.id.cbEye, "method 'onEyeCheckedChanged'");
        eyeCheckBoxView = view;
        ((CompoundButton) view).setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton button, boolean checked) {
                // The checkbox is cast to CheckBox, and the checked flag is passed on as the
                // second argument.
                target.onEyeCheckedChanged(Utils.castParam(button, "onCheckedChanged", 0, "onEyeCheckedChanged", 0, CheckBox.class), checked);
            }
        });
        // The back button uses the same onViewClicked as the finish button; the handler tells them
        // apart by id.
        view = Utils.findRequiredView(source, R.id.btnBlack, "method 'onViewClicked'");
        backButtonView = view;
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
        SetPasswordActivity target = this.target;
        // A second unbind finds target already null and throws.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mEtPassword = null;
        target.btFinish = null;
        target.layoutSetPassword = null;

        // Each listener is removed before its stored view is dropped.
        finishButtonView.setOnClickListener(null);
        finishButtonView = null;
        ((CompoundButton) eyeCheckBoxView).setOnCheckedChangeListener(null);
        eyeCheckBoxView = null;
        backButtonView.setOnClickListener(null);
        backButtonView = null;
    }
}
