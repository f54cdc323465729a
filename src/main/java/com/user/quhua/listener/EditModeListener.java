/*
 * Callbacks a list uses to tell its host about edit mode and whether it holds entries.
 */
package com.user.quhua.listener;

public interface EditModeListener {
    /** The list entered (true) or left (false) edit mode. */
    void onEditModeChanged(boolean edit);

    /** Whether the list has any entry to edit. */
    void onDataAvailable(boolean available);
}
