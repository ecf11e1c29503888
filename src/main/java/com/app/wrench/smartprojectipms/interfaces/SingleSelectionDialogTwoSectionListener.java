/*
 * Callbacks for a two-section single-selection dialog: a value with its position, a group, system
 * and activity ID triple as Strings, or a cancel signal.
 */
package com.app.wrench.smartprojectipms.interfaces;

public interface SingleSelectionDialogTwoSectionListener {

    void singleSelectedDialogValue(String  singledialogsting,int position);

    void singleSelectionDialogValueString(String  singledialogGroupID, String singledialogSystemID, String  singledialogActivityID);

    void singleSelectionDialogCancel();
}
