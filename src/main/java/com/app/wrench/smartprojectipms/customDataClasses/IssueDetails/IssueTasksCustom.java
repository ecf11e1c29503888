/*
 * Holds one task linked to an issue, as an issue id, a task id and a task name. Equality and
 * hashing look only at TASK_ID, so hash-based collections treat two entries with the same task as
 * one even when their issue or name differ.
 */
package com.app.wrench.smartprojectipms.customDataClasses.IssueDetails;

public class IssueTasksCustom {

    private Integer ISSUE_ID;
    private Integer TASK_ID;
    private String TASK_NAME;

    public Integer getISSUE_ID() {
        return ISSUE_ID;
    }
    public void setISSUE_ID(Integer value) {
        this.ISSUE_ID = value;
    }
    public Integer getTASK_ID() {
        return TASK_ID;
    }
    public void setTASK_ID(Integer value) {
        this.TASK_ID = value;
    }
    public String getTASK_NAME() {
        return TASK_NAME;
    }
    public void setTASK_NAME(String value) {
        this.TASK_NAME = value;
    }

    /**
     * Two objects are equal when both task ids are null or both hold the same value; ISSUE_ID and
     * TASK_NAME are ignored.
     */
    @Override
    public boolean equals(Object obj) {
        if (obj instanceof IssueTasksCustom) {
            IssueTasksCustom p = (IssueTasksCustom) obj;
            return p.TASK_ID == null ? this.TASK_ID == null : p.TASK_ID.equals(this.TASK_ID);
        } else {
            return false;
        }
    }

    /**
     * Auto-unboxes TASK_ID, so a null id makes this throw NullPointerException; a set id is its
     * own hash, e.g. task 7 hashes to 7.
     */
    @Override
    public int hashCode() {
        return this.TASK_ID;
    }
}
