/*
 * Links SetActivity's fields and handlers to views in its layout. Each required view is found by
 * id, stored in the matching activity field where there is one, and kept in a private field so its
 * listener can be removed later. Ten buttons send their clicks to onViewClicked, which tells them
 * apart by view id. The auto-buy switch sends its changes to autoBuyChange. unbind undoes all of
 * this once: it clears the activity's fields and every listener, and any later call throws.
 */
package com.user.quhua.activity;

import android.view.View;
import android.widget.CompoundButton;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.appcompat.widget.SwitchCompat;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.user.quhua.R;

public class SetActivity_ViewBinding implements Unbinder {
    /**
     * Set by the constructor and nulled by unbind; null means the bindings are already cleared.
     */
    private SetActivity target;

    /**
     * These private view fields exist only so unbind can detach each listener. btnLogout has no
     * listener here, so it is not kept.
     */
    private View autoBuySwitchView;

    private View protocolView;

    private View privacyView;

    private View editPersonInfoView;

    private View manageAndSafeView;

    private View goAppStoreView;

    private View feedbackView;

    private View shareView;

    private View clearCacheView;

    private View aboutOurView;

    private View deleteAccountView;

    @UiThread
    public SetActivity_ViewBinding(SetActivity target) {
        // Searches from the window's decor view, which contains the whole activity layout.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public SetActivity_ViewBinding(final SetActivity target, View source) {
        this.target = target;

        View view;
        // findRequiredView throws if the id is not in the layout. The quoted text names the field
        // or method that needed the view, for the error message.
        target.btnLogout = Utils.findRequiredView(source, R.id.btnLogout, "field 'btnLogout'");
        view = Utils.findRequiredView(source, R.id.switchAutoBuyNextChapter, "field 'autoBuySwitch' and method 'autoBuyChange'");
        // castView checks that the view found is a SwitchCompat. The uncast view is also kept for
        // unbind.
        target.autoBuySwitch = Utils.castView(view, R.id.switchAutoBuyNextChapter, "field 'autoBuySwitch'", SwitchCompat.class);
        autoBuySwitchView = view;
        ((CompoundButton) view).setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton button, boolean checked) {
                // castParam casts the CompoundButton to SwitchCompat. The checked flag is dropped
                // because autoBuyChange reads isChecked itself.
                target.autoBuyChange(Utils.castParam(button, "onCheckedChanged", 0, "autoBuyChange", 0, SwitchCompat.class));
            }
        });
        // Protocol and privacy are both activity fields and click targets, so each gets a field
        // assignment and a listener.
        view = Utils.findRequiredView(source, R.id.btnProtocol, "field 'mBtnProtocol' and method 'onViewClicked'");
        target.mBtnProtocol = view;
        protocolView = view;
        // DebouncingOnClickListener drops a second click that arrives before the first one has
        // been handled, so a double tap does not start two screens.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.btnPrivacy, "field 'mBtnPrivacy' and method 'onViewClicked'");
        target.mBtnPrivacy = view;
        privacyView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        // From here on each button is only a click target with no activity field, so only the
        // stored view and the listener are set.
        view = Utils.findRequiredView(source, R.id.btnEditPersonInfo, "method 'onViewClicked'");
        editPersonInfoView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.btnManageAndSafe, "method 'onViewClicked'");
        manageAndSafeView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.btnGoAppStore, "method 'onViewClicked'");
        goAppStoreView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.btnFeedback, "method 'onViewClicked'");
        feedbackView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.btnShare, "method 'onViewClicked'");
        shareView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.btnClearCache, "method 'onViewClicked'");
        clearCacheView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.btnAboutOur, "method 'onViewClicked'");
        aboutOurView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.btnDeleteAccount, "method 'onViewClicked'");
        deleteAccountView = view;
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
        SetActivity target = this.target;
        // The first call nulls target, so a second unbind fails here instead of clearing things
        // twice.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // Nulling the activity's fields keeps them from pointing at views after unbind.
        target.btnLogout = null;
        target.autoBuySwitch = null;
        target.mBtnProtocol = null;
        target.mBtnPrivacy = null;

        ((CompoundButton) autoBuySwitchView).setOnCheckedChangeListener(null);
        autoBuySwitchView = null;
        // Each listener is removed before its view is dropped, so no later click can call into the
        // activity after unbind.
        protocolView.setOnClickListener(null);
        protocolView = null;
        privacyView.setOnClickListener(null);
        privacyView = null;
        editPersonInfoView.setOnClickListener(null);
        editPersonInfoView = null;
        manageAndSafeView.setOnClickListener(null);
        manageAndSafeView = null;
        goAppStoreView.setOnClickListener(null);
        goAppStoreView = null;
        feedbackView.setOnClickListener(null);
        feedbackView = null;
        shareView.setOnClickListener(null);
        shareView = null;
        clearCacheView.setOnClickListener(null);
        clearCacheView = null;
        aboutOurView.setOnClickListener(null);
        aboutOurView = null;
        deleteAccountView.setOnClickListener(null);
        deleteAccountView = null;
    }
}
