/*
 * Carries the values that select stage resource rows: an object id and type, a stage and a
 * process. Gson maps each field to the key in its @SerializedName, and any field left unset stays
 * null.
 */
package com.app.wrench.smartprojectipms.model.WorkFlow;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class StageResourceDetailsBulkCriteria {
    /**
     * The key here is spelled "ObjectId", while StageResourceDetailsBulk uses "ObjectID", so the
     * same JSON does not fill both classes alike.
     */
    @SerializedName("ObjectId")
    @Expose
    private Integer ObjectId;

    @SerializedName("ObjectType")
    @Expose
    private Integer ObjectType;
    @SerializedName("StageID")
    @Expose
    private Integer StageID;
    @SerializedName("ProcessId")
    @Expose
    private Integer ProcessId;

    public Integer getProcessId() {
        return ProcessId;
    }

    public void setProcessId(Integer processId) {
        ProcessId = processId;
    }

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

    public Integer getStageID() {
        return StageID;
    }

    public void setStageID(Integer stageID) {
        StageID = stageID;
    }

}
