/*
 * One entry in a ReassignRequest, naming a process, run and stage by integer id, with free-text
 * routing comments, all through plain get/set pairs.
 */
package com.app.wrench.smartprojectipms.model.WorkFlow;

public class ReassignRequestInfo {

    private Integer ProcessId;

    private Integer RunId;

    private Integer StageId;

    /**
     * Under default Gson naming these field names double as the JSON keys, so their capital first
     * letters matter.
     */
    private String RoutingComments;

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

    public Integer getStageId() {
        return StageId;
    }

    public void setStageId(Integer stageId) {
        StageId = stageId;
    }

    public String getRoutingComments() {
        return RoutingComments;
    }

    public void setRoutingComments(String routingComments) {
        RoutingComments = routingComments;
    }
}
