/*
 * One resource entry for ReassignRequest's ResourcesToReassign list, giving process and
 * routing-sub ids, a login name, resource and operation type codes, a sequence number and a plan
 * date through get/set pairs.
 */
package com.app.wrench.smartprojectipms.model.WorkFlow;

public class ReassignUserInfo {

    private Integer ProcessId;

    private Integer RoutingSubId;

    private String LoginName;

    private Integer ResourceType;

    private Integer OperationType;

    /**
     * Integer, not int, so an unset sequence stays null and Gson's default settings drop it
     * instead of sending 0.
     */
    private Integer Sequence;

    /**
     * A String, so any date text passes through unchecked; sender and receiver must agree on its
     * format.
     */
    private String PlanDate;

    public Integer getProcessId() {
        return ProcessId;
    }

    public void setProcessId(Integer processId) {
        ProcessId = processId;
    }

    public Integer getRoutingSubId() {
        return RoutingSubId;
    }

    public void setRoutingSubId(Integer routingSubId) {
        RoutingSubId = routingSubId;
    }

    public String getLoginName() {
        return LoginName;
    }

    public void setLoginName(String loginName) {
        LoginName = loginName;
    }

    public Integer getResourceType() {
        return ResourceType;
    }

    public void setResourceType(Integer resourceType) {
        ResourceType = resourceType;
    }

    public Integer getOperationType() {
        return OperationType;
    }

    public void setOperationType(Integer operationType) {
        OperationType = operationType;
    }

    public Integer getSequence() {
        return Sequence;
    }

    public void setSequence(Integer sequence) {
        Sequence = sequence;
    }

    public String getPlanDate() {
        return PlanDate;
    }

    public void setPlanDate(String planDate) {
        PlanDate = planDate;
    }
}
