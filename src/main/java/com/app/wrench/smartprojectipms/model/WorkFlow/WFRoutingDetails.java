/*
 * Holds one routing row for a workflow run: the run and routing ids, a sub id with its sub type, a
 * sequence number, and two flags for whether the sequence and the user are active. There are no
 * Gson annotations, so the JSON keys are the field names as written. WFRoutingDetailsResponse
 * carries a list of these rows.
 */
package com.app.wrench.smartprojectipms.model.WorkFlow;

public class WFRoutingDetails {
    private Integer RunId;
    private Integer RoutingId;
    private Integer RoutingSubId;
    private Integer RouteSubType;
    /**
     * The IsActive fields are Integers, not booleans, so they hold numeric flags and are null when
     * the value is missing.
     */
    private Integer IsActiveSequence;
    private Integer Sequence;
    private Integer IsActiveUser;

    public Integer getIsActiveUser() {
        return IsActiveUser;
    }

    public void setIsActiveUser(Integer isActiveUser) {
        IsActiveUser = isActiveUser;
    }

    public Integer getRunId() {
        return RunId;
    }

    public void setRunId(Integer runId) {
        RunId = runId;
    }

    public Integer getRoutingId() {
        return RoutingId;
    }

    public void setRoutingId(Integer routingId) {
        RoutingId = routingId;
    }

    public Integer getRoutingSubId() {
        return RoutingSubId;
    }

    public void setRoutingSubId(Integer routingSubId) {
        RoutingSubId = routingSubId;
    }

    public Integer getRouteSubType() {
        return RouteSubType;
    }

    public void setRouteSubType(Integer routeSubType) {
        RouteSubType = routeSubType;
    }

    public Integer getSequence() {
        return Sequence;
    }

    public void setSequence(Integer sequence) {
        Sequence = sequence;
    }

    public Integer getIsActiveSequence() {
        return IsActiveSequence;
    }

    public void setIsActiveSequence(Integer isActiveSequence) {
        IsActiveSequence = isActiveSequence;
    }
}
