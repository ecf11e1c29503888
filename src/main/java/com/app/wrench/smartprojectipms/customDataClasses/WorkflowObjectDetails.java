/*
 * Holds a workflow object's type, its two routing ids and a workflow team id and name, each read
 * or written through a plain accessor.
 */
package com.app.wrench.smartprojectipms.customDataClasses;

public class WorkflowObjectDetails {

    /**
     * These int fields default to 0 rather than null, so an unset id cannot be told apart from one
     * set to 0; only workflowTeamName defaults to null.
     */
    private int objectType;
    private int routingId;
    private int routingSubId;

    public int getWorkflowTeamId() {
        return workflowTeamId;
    }

    public void setWorkflowTeamId(int workflowTeamId) {
        this.workflowTeamId = workflowTeamId;
    }

    public String getWorkflowTeamName() {
        return workflowTeamName;
    }

    public void setWorkflowTeamName(String workflowTeamName) {
        this.workflowTeamName = workflowTeamName;
    }

    private int workflowTeamId;
    private String workflowTeamName;

    public int getRoutingId() {

        return routingId;
    }

    public void setRoutingId(int routingId) {
        this.routingId = routingId;
    }

    public int getRoutingSubId() {
        return routingSubId;
    }

    public void setRoutingSubId(int routingSubId) {
        this.routingSubId = routingSubId;
    }

    public int getObjectType() {
        return objectType;
    }

    public void setObjectType(int objectType) {
        this.objectType = objectType;
    }


}
