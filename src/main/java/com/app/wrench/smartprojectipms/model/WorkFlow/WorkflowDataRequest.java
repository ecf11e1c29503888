/*
 * Request base holding an object id, an object type and a workflow team id. The fields are set
 * through setters only, and WorkflowTeamRequest extends the class.
 */
package com.app.wrench.smartprojectipms.model.WorkFlow;

import com.app.wrench.smartprojectipms.model.Utilities.BaseRequest;

public class WorkflowDataRequest extends BaseRequest {

    private Integer ObjectId;
    private Integer ObjectType;
    private Integer WorkflowTeamId;

    public void setWorkflowTeamId(Integer workflowTeamId) {
        WorkflowTeamId = workflowTeamId;
    }

    public void setObjectId(Integer objectId) {
        ObjectId = objectId;
    }

    public void setObjectType(Integer objectType) {
        ObjectType = objectType;
    }
}
