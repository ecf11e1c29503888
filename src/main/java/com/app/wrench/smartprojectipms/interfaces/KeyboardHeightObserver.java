package com.app.wrench.smartprojectipms.interfaces;

/**
 * Implementers receive the keyboard height together with the current orientation.
 */
public interface KeyboardHeightObserver {
    /**
     * Called when the keyboard height has changed.
     */
    void onKeyboardHeightChanged(int height, int orientation);
}
