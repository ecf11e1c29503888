/*
 * Callback delivering the selected project details together with the index of the checked
 * position.
 */
package com.app.wrench.smartprojectipms.interfaces;

import com.app.wrench.smartprojectipms.customDataClasses.ProjectDetails;

import java.util.List;

public interface ProjectSelectionDialogListener {

    void projectSelectedReturn(List<ProjectDetails> checkedItemsforproject, int checkedPosition);
}
