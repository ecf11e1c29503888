/*
 * Carries a list of Integer task ids, kept as the caller's own list reference and returned
 * unchanged.
 */
package com.app.wrench.smartprojectipms.event;

import java.util.List;

public class IssueTabTaskEvent {
    List<Integer> taskIdList;

    public IssueTabTaskEvent(List<Integer> taskIdList) {
        this.taskIdList = taskIdList;
    }

    public List<Integer> getTaskIdList() {
        return taskIdList;
    }
}
