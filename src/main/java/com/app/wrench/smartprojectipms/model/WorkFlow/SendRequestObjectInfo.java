/*
 * Identifies one object in a SendRequest by process, run, routing and routing-sub ids plus its
 * object id and type. It has setters only, so the values are read back only when it is serialized
 * to JSON under its @SerializedName keys.
 */
package com.app.wrench.smartprojectipms.model.WorkFlow;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class SendRequestObjectInfo {

    @SerializedName("ProcessId")
    @Expose
    private Integer processId;
    @SerializedName("RunId")
    @Expose
    private Integer runId;
    @SerializedName("RoutingId")
    @Expose
    private Integer routingId;
    @SerializedName("RoutingSubId")
    @Expose
    private Integer routingSubId;
    /**
     * ObjectId and ObjectType are boxed, so an object left without them is sent without those keys
     * rather than with 0.
     */
    @SerializedName("ObjectId")
    @Expose
    private Integer objectId;
    @SerializedName("ObjectType")
    @Expose
    private Integer objectType;

    public void setProcessId(Integer processId) {
        this.processId = processId;
    }

    public void setRunId(Integer runId) {
        this.runId = runId;
    }

    public void setRoutingId(Integer routingId) {
        this.routingId = routingId;
    }

    public void setRoutingSubId(Integer routingSubId) {
        this.routingSubId = routingSubId;
    }

    public void setObjectId(Integer objectId) {
        this.objectId = objectId;
    }

    public void setObjectType(Integer objectType) {
        this.objectType = objectType;
    }

}
