/*
 * Callback pair for number-picker results: one takes the chosen String, the other signals cancel.
 */
package com.app.wrench.smartprojectipms.interfaces;

public interface NumberPickerDialogListener {

    void numberpickerdialogvalue(String numberdialogsting);


    void numberpickerdialogCanceled();

}
