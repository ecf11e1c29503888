/*
 * Identifies one routing of an object by process, object, routing and routing-sub ids and is sent
 * inside RoutingMessagesCriteriaRequest. @SerializedName pins each JSON key to a capitalised name
 * while the Java fields stay camel case.
 */
package com.app.wrench.smartprojectipms.model.WorkFlow;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class RoutingCriteria {

    @SerializedName("ProcessId")
    @Expose
    private Integer processId;
    @SerializedName("ObjectId")
    @Expose
    private Integer objectId;
    @SerializedName("RoutingId")
    @Expose
    private Integer routingId;
    @SerializedName("RoutingSubId")
    @Expose
    private Integer routingSubId;

    public Integer getProcessId() {
        return processId;
    }

    public Integer getObjectId() {
        return objectId;
    }

    public Integer getRoutingId() {
        return routingId;
    }

    public Integer getRoutingSubId() {
        return routingSubId;
    }

    public void setProcessId(Integer processId) {
        this.processId = processId;
    }

    public void setObjectId(Integer objectId) {
        this.objectId = objectId;
    }

    public void setRoutingId(Integer routingId) {
        this.routingId = routingId;
    }

    public void setRoutingSubId(Integer routingSubId) {
        this.routingSubId = routingSubId;
    }

}
