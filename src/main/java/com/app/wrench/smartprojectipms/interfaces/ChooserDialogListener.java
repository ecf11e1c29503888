/*
 * Callback handing a single chosen String value to its implementer.
 */
package com.app.wrench.smartprojectipms.interfaces;

public interface ChooserDialogListener {
    void userSelectedAValue(String value);
}
