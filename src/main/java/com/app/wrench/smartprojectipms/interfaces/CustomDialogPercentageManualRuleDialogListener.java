/*
 * Callback passing an UpdateTaskCustom together with an int groupPosition.
 */
package com.app.wrench.smartprojectipms.interfaces;

import com.app.wrench.smartprojectipms.customDataClasses.UpdateTaskCustom;

public interface CustomDialogPercentageManualRuleDialogListener {
    void updateCustompercentage(UpdateTaskCustom customdata, int groupPosition);
}
