/*
 * Extends BaseRequest with an object id, an object type and a workflow team id, each bound by
 * @SerializedName to a fixed JSON key.
 */
package com.app.wrench.smartprojectipms.model.WorkFlow;

import com.app.wrench.smartprojectipms.model.Utilities.BaseRequest;
import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class WFRunStageStatusRequest extends BaseRequest {
    /**
     * The key is spelled ObjectId, the same as in StageResourceDetailsBulkCriteria and unlike the
     * ObjectID key in StageResourceDetailsBulk.
     */
    @Expose
    @SerializedName("ObjectId")
    private Integer ObjectId;
    @Expose
    @SerializedName("ObjectType")
    private Integer ObjectType;
    @Expose
    @SerializedName("WorkflowTeamId")
    private Integer WorkflowTeamId;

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

    public Integer getWorkflowTeamId() {
        return WorkflowTeamId;
    }

    public void setWorkflowTeamId(Integer workflowTeamId) {
        WorkflowTeamId = workflowTeamId;
    }
}
