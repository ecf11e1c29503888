/*
 * Identifies one workflow item to close by its object id and type and its process, run and routing
 * ids, with its own comment text. @SerializedName maps each field to a JSON key of the same name,
 * so renaming a Java field leaves the wire format unchanged.
 */
package com.app.wrench.smartprojectipms.model.WorkFlow;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class CloseRequestInfo {
    /**
     * All the ids are boxed Integers, so unset ones stay null. With Gson's default settings, null
     * fields are left out of the serialized JSON rather than sent as null.
     */
    @SerializedName("ObjectId")
    @Expose
    private Integer ObjectId;
    @SerializedName("ObjectType")
    @Expose
    private Integer ObjectType;
    @SerializedName("ProcessId")
    @Expose
    private Integer ProcessId;
    @SerializedName("RunId")
    @Expose
    private Integer RunId;
    @SerializedName("RoutingId")
    @Expose
    private Integer RoutingId;
    @SerializedName("RoutingSubId")
    @Expose
    private Integer RoutingSubId;
    /**
     * This per-item comment is separate from the Comments field on CloseRequest.
     */
    @SerializedName("Comments")
    @Expose
    private String Comments;

    public Integer getObjectId() {
        return ObjectId;
    }

    public void setObjectId(Integer objectId) {
        ObjectId = objectId;
    }

    public Integer getObjectType() {
        return ObjectType;
    }

    public void setObjectType(Integer objectType) {
        ObjectType = objectType;
    }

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

    public String getComments() {
        return Comments;
    }

    public void setComments(String comments) {
        Comments = comments;
    }
}
