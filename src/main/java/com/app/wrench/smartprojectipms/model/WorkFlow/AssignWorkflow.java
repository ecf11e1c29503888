/*
 * Holds one per-object result of a workflow assignment: the object id and type, the routing ids it
 * was placed on, an integer success value and an error message. It is a plain mutable bean with no
 * logic, and AssignWorkflowResponse carries a list of these.
 */
package com.app.wrench.smartprojectipms.model.WorkFlow;

public class AssignWorkflow {

    /**
     * These are primitive ints, so they are 0 when never set, and a zero id or success value
     * cannot be told apart from a missing one.
     */
    private int ObjectId,ObjectType,AssignWFSuccess;
    private int RoutingId,RoutingSubId;
    private String ErrorMessage;

    public int getRoutingId() {
        return RoutingId;
    }

    public void setRoutingId(int routingId) {
        RoutingId = routingId;
    }

    public int getRoutingSubId() {
        return RoutingSubId;
    }

    public void setRoutingSubId(int routingSubId) {
        RoutingSubId = routingSubId;
    }

    public int getObjectId() {
        return ObjectId;
    }

    public void setObjectId(int objectId) {
        ObjectId = objectId;
    }

    public int getObjectType() {
        return ObjectType;
    }

    public void setObjectType(int objectType) {
        ObjectType = objectType;
    }

    public String getErrorMessage() {
        return ErrorMessage;
    }

    public void setErrorMessage(String errorMessage) {
        ErrorMessage = errorMessage;
    }

    public int getAssignWFSuccess() {
        return AssignWFSuccess;
    }

    public void setAssignWFSuccess(int assignWFSuccess) {
        AssignWFSuccess = assignWFSuccess;
    }
}
