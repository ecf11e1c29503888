/*
 * Single callback delivering the sub-activity list chosen in a dialog.
 */
package com.app.wrench.smartprojectipms.interfaces;

import com.app.wrench.smartprojectipms.model.Utilities.SubActivityList;

import java.util.List;

public interface SubActivityDialogListener {
    void getSubActivityDialogData(List<SubActivityList> subActivityList);
}
