/*
 * Single-selection callbacks: a value with its index, a pair of Strings, or a cancel signal.
 */
package com.app.wrench.smartprojectipms.interfaces;

public interface SingleSelectionDialogListener {

    void singleSelectedDialogValue(String  singledialogsting,int position);

    void singleSelecedDialogStringValue(String singledialogsting,String singledialogstring);

    void singleSelectedDialogCancel();
}
