/*
 * A mutable id-and-name pair with plain getters and setters. stageId defaults to 0 and stageName
 * to null until set, and nothing validates them.
 */
package com.app.wrench.smartprojectipms.customDataClasses;

/**
 * An unguided workflow stage: its id and name.
 */
public class NucleusCustomClass {

    private int stageId;

    private String stageName;

    public int getStageId() {
        return stageId;
    }

    public void setStageId(int stageId) {
        this.stageId = stageId;
    }

    public String getStageName() {
        return stageName;
    }

    public void setStageName(String stageName) {
        this.stageName = stageName;
    }
}
