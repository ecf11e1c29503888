/*
 * Callback passing a duration as a String, leaving any parsing to the implementer.
 */
package com.app.wrench.smartprojectipms.interfaces;

public interface DurationDialogListener {
    void getDurationDialogData(String duration);
}
