/*
 * Callback pair returning a chosen String with its position ID, or signalling cancel.
 */
package com.app.wrench.smartprojectipms.interfaces;

public interface SingleItemDialogListener {

    void singleItemDialogValue(String singledialogsting, int position_id);

    void singleItemDialogCancel();
}
