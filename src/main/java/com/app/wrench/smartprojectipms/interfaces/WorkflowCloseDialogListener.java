/*
 * Callback contract for a workflow close dialog, reporting either dismissal or a message string.
 */
package com.app.wrench.smartprojectipms.interfaces;

public interface WorkflowCloseDialogListener {
        void workflowCloseDialogDismiss();
        void workflowCloseDialog(String message);
}
