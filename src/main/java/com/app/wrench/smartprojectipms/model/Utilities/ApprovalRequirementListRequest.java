/*
 * Request that adds project, selection mode and multiSelection values to BaseRequest; it has only
 * setters, and its primitive fields default to 0 and false when left unset.
 */
package com.app.wrench.smartprojectipms.model.Utilities;

public class ApprovalRequirementListRequest extends BaseRequest {

    private int ProjectId;
    private boolean multiSelection;
    private int SelectionMode;

    public void setProjectId(int projectId) {
        ProjectId = projectId;
    }

    public void setSelectionMode(int selectionMode) {
        SelectionMode = selectionMode;
    }

    public void setMultiSelection(boolean multiSelection) {
        this.multiSelection = multiSelection;
    }



}
