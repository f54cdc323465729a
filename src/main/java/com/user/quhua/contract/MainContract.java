/*
 * The main screen's presenter shows the privacy prompt ahead of the update check and is told when
 * the user cancels an update. The view only supplies a Context.
 */
package com.user.quhua.contract;

import android.app.Activity;
import android.content.Context;

import io.xujiaji.xmvp.contracts.XContract;

/**
 * The main screen: privacy prompt and update check.
 */
public interface MainContract {
    interface MainView extends XContract.View {
        Context getContext();
    }

    interface Presenter extends XContract.Presenter {
        void checkForUpdate(Activity activity);
        void onUpdateCancelled();
        void showPrivacyThenUpdate(Activity activity);
    }

    interface Model extends XContract.Model {
    }
}
