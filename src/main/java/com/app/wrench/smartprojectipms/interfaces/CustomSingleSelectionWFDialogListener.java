/*
 * Callback passing back a list of PreValidatedWorkflowOperationObjectInfo items; the signature
 * takes a whole list, which may hold one entry or more.
 */
package com.app.wrench.smartprojectipms.interfaces;

import com.app.wrench.smartprojectipms.model.WorkFlow.PreValidatedWorkflowOperationObjectInfo;

import java.util.List;

public interface CustomSingleSelectionWFDialogListener {
    void customSingleSelectionWFDialogValue(List<PreValidatedWorkflowOperationObjectInfo> preValidatedWorkflowOperationObjectInfoList);
}
