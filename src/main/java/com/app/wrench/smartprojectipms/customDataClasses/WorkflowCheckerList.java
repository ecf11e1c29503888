package com.app.wrench.smartprojectipms.customDataClasses;

/**
 * A stage whose resources were already copied to the other documents.
 */
public class WorkflowCheckerList {

    private int stageId;

    public int getStageId() {
        return stageId;
    }

    public void setStageId(int stageId) {
        this.stageId = stageId;
    }
}
