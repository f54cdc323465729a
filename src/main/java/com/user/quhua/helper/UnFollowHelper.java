/*
 * Shows a confirm dialog with the cancel-follow message. Only when the user confirms does it ask
 * the given presenter to unfollow the work, and then it closes the dialog. One form serves the
 * followed list's FollowedPresenter and also passes the row position. The other serves a
 * WorkFollowContract presenter and sends only the work id.
 */
package com.user.quhua.helper;

import android.app.Activity;

import com.user.quhua.R;
import com.user.quhua.contract.feed.WorkFollowContract;
import com.user.quhua.presenter.FollowedPresenter;
import com.xdialog.ConfirmDialogBuilder;

/**
 * Unfollowing a work asks first; only the confirm button unfollows.
 */
public class UnFollowHelper {

    /**
     * For a row of the followed list: the row's position goes with the request.
     */
    public static void confirmUnFollow(Activity activity, int workId, int position, FollowedPresenter presenter) {
        new ConfirmDialogBuilder(activity).setMessage(activity.getString(R.string.cancel_follow)).setOnConfirmListener(dialog -> {
            presenter.unfollowItem(workId, position);
            dialog.dismiss();
        }).show();
    }

    public static void showUnFollowDialog(Activity activity, int workId, WorkFollowContract.FollowPresenter presenter) {
        new ConfirmDialogBuilder(activity).setMessage(activity.getString(R.string.cancel_follow)).setOnConfirmListener(dialog -> {
            presenter.unfollow(workId);
            dialog.dismiss();
        }).show();
    }
}
