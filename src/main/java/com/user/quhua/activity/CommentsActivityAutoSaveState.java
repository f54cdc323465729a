/*
 * Saves CommentsActivity's workId and chapterId to a Bundle and restores them, so both methods
 * must use the same two key strings.
 */
package com.user.quhua.activity;

import android.os.Bundle;

public class CommentsActivityAutoSaveState {

    static void onRestoreInstanceState(CommentsActivity host, Bundle savedInstanceState) {
        // A key missing from the Bundle reads back as 0.
        host.workId = savedInstanceState.getInt("commentsWorkId");
        host.chapterId = savedInstanceState.getInt("commentsChapterId");
    }

    static void onSaveInstanceState(CommentsActivity host, Bundle outState) {
        outState.putInt("commentsWorkId", host.workId);
        outState.putInt("commentsChapterId", host.chapterId);
    }
}
