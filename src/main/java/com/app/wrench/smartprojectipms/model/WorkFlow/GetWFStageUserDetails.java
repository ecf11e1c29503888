/*
 * One per-user row for a stage, read from JSON through the Gson key on each field. A list of these
 * rows arrives inside GetWFStageUserResponse. The getters and setters only pass values through.
 */
package com.app.wrench.smartprojectipms.model.WorkFlow;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class GetWFStageUserDetails {

    @SerializedName("RouteSubID")
    @Expose
    private Integer RouteSubID;
    @SerializedName("Status")
    @Expose
    private Integer Status;
    /**
     * SentTo and SentToUserName are separate keys, so a row can carry one without the other. Each
     * stays null when its key is missing.
     */
    @SerializedName("SentTo")
    @Expose
    private String SentTo;
    @SerializedName("SentToUserName")
    @Expose
    private String SentToUserName;
    /**
     * RouteSubType is a bare Integer code. Nothing in this class maps its values.
     */
    @SerializedName("RouteSubType")
    @Expose
    private Integer RouteSubType;

    public String getSentTo() {
        return SentTo;
    }

    public void setSentTo(String sentTo) {
        SentTo = sentTo;
    }

    public String getSentToUserName() {
        return SentToUserName;
    }

    public void setSentToUserName(String sentToUserName) {
        SentToUserName = sentToUserName;
    }

    public Integer getRouteSubID() {
        return RouteSubID;
    }

    public void setRouteSubID(Integer routeSubID) {
        RouteSubID = routeSubID;
    }

    public Integer getStatus() {
        return Status;
    }

    public void setStatus(Integer status) {
        Status = status;
    }

    public Integer getRouteSubType() {
        return RouteSubType;
    }

    public void setRouteSubType(Integer routeSubType) {
        RouteSubType = routeSubType;
    }
}
