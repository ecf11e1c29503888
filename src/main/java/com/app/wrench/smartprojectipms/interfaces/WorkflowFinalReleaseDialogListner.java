/*
 * Single callback that passes a message string from the workflow final release dialog.
 */
package com.app.wrench.smartprojectipms.interfaces;

public interface WorkflowFinalReleaseDialogListner {
    void workflowFinalReleaseDialogListner(String message);
}
