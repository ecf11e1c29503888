/*
 * One row of routing details as returned in RoutingDetailsResponse: object, routing and
 * routing-sub ids, an active-sequence value and a sequence number, read and written through
 * get/set pairs. With no @SerializedName, default Gson naming uses keys such as ObjectID and
 * RoutingID, spelled exactly as the fields are.
 */
package com.app.wrench.smartprojectipms.model.WorkFlow;

public class RoutingDetails {

    private Integer ObjectID;

    private Integer RoutingID;

    private Integer RoutingSubID;

    /**
     * An Integer rather than a Boolean, so the JSON sends a number here; it is null when the key
     * is missing.
     */
    private Integer IsActiveSequence;

    private Integer Sequence;


    public Integer getObjectID() {
        return ObjectID;
    }

    public void setObjectID(Integer objectID) {
        ObjectID = objectID;
    }

    public Integer getRoutingID() {
        return RoutingID;
    }

    public void setRoutingID(Integer routingID) {
        RoutingID = routingID;
    }

    public Integer getRoutingSubID() {
        return RoutingSubID;
    }

    public void setRoutingSubID(Integer routingSubID) {
        RoutingSubID = routingSubID;
    }

    public Integer getIsActiveSequence() {
        return IsActiveSequence;
    }

    public void setIsActiveSequence(Integer isActiveSequence) {
        IsActiveSequence = isActiveSequence;
    }

    public Integer getSequence() {
        return Sequence;
    }

    public void setSequence(Integer sequence) {
        Sequence = sequence;
    }

}
