/*
 * Saves FollowedActivity's userId as a long in a Bundle and restores it under the same key; a
 * missing key restores 0.
 */
package com.user.quhua.activity;

import android.os.Bundle;

public class FollowedActivityAutoSaveState {

    static void onRestoreInstanceState(FollowedActivity host, Bundle savedInstanceState) {
        host.userId = savedInstanceState.getLong("followedUserId");
    }

    static void onSaveInstanceState(FollowedActivity host, Bundle outState) {
        outState.putLong("followedUserId", host.userId);
    }
}
