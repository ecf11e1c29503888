/*
 * Callback pair returning a chosen search-selection String or signalling cancel.
 */
package com.app.wrench.smartprojectipms.interfaces;

public interface SearchSelectionDialogListener {

    void getSearchSelectionDialogvalue(String searchSelectionDialogsting);

    void getSearchSelectionDialogCancel();
}
