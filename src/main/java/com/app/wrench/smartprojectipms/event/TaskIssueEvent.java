/*
 * Wraps a list of SmartFolderTaskDetail objects. The constructor keeps the caller's list
 * reference, so items added to or removed from that list later are visible through the getter.
 */
package com.app.wrench.smartprojectipms.event;

import com.app.wrench.smartprojectipms.model.SmartFolder.SmartFolderTaskDetail;

import java.util.List;

public class TaskIssueEvent {

    List<SmartFolderTaskDetail> smartFolderTaskDetails;

    public TaskIssueEvent(List<SmartFolderTaskDetail> smartFolderTaskDetails) {
        this.smartFolderTaskDetails = smartFolderTaskDetails;
    }

    public List<SmartFolderTaskDetail> getSmartFolderTaskDetails() {
        return smartFolderTaskDetails;
    }
}
