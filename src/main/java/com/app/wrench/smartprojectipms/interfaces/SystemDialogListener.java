/*
 * Single callback delivering the list of systems chosen in a dialog.
 */
package com.app.wrench.smartprojectipms.interfaces;

import com.app.wrench.smartprojectipms.model.Utilities.SystemList;

import java.util.List;

public interface SystemDialogListener {
    void getSystemData(List<SystemList> systemList);
}
