/*
 * Pairs a process id with a run id as one routing entry in UpdateRoutingDetailsRequest. Both are
 * nullable Integers with plain accessors.
 */
package com.app.wrench.smartprojectipms.model.WorkFlow;

public class UpdateRoutingDetails {
    private Integer ProcessId;
    private Integer RunId;

    public Integer getProcessId() {
        return ProcessId;
    }

    public void setProcessId(Integer processId) {
        ProcessId = processId;
    }

    public Integer getRunId() {
        return RunId;
    }

    public void setRunId(Integer runId) {
        RunId = runId;
    }
}
