package com.user.quhua.listener;

/**
 * Lets a list page drive its host's edit button and edit controls.
 */
public interface EditStateListener {
    /** Show the edit button only while there is something to edit. */
    void onEditButtonVisible(boolean visible);

    /** The list entered (true) or left (false) edit mode. */
    void onEditModeChanged(boolean edit);
}
