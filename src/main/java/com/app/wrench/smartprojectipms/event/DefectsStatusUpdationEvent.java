/*
 * Bundles a new status, a rectification status and rectification remarks into one object. Both
 * statuses are boxed Integers, so either may be null, and the getters return the values exactly as
 * passed in.
 */
package com.app.wrench.smartprojectipms.event;

public class DefectsStatusUpdationEvent {

    Integer newStatus;
    Integer rectification_Status;
    String rectification_remarks;

    public DefectsStatusUpdationEvent(Integer newStatus, Integer rectification_Status, String rectification_remarks) {
        this.newStatus = newStatus;
        this.rectification_Status = rectification_Status;
        this.rectification_remarks = rectification_remarks;
    }

    public Integer getNewStatus() {
        return newStatus;
    }

    public Integer getRectification_Status() {
        return rectification_Status;
    }

    public String getRectification_remarks() {
        return rectification_remarks;
    }
}
