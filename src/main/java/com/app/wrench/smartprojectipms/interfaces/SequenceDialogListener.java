/*
 * Callbacks for a sequence dialog: one receives the ordered workflow user list, the other signals
 * cancel.
 */
package com.app.wrench.smartprojectipms.interfaces;

import com.app.wrench.smartprojectipms.customDataClasses.WorkflowUserDetails;

import java.util.List;

public interface SequenceDialogListener {

    void sequenceDiloagValue(List<WorkflowUserDetails> sequenceDialogsting);

    void sequenceDialogCancel();
}
