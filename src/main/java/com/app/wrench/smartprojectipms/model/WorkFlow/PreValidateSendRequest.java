/*
 * Request that nests an ObjectInfoRequest and an operation-type number on top of BaseRequest. Both
 * setters store their argument directly, and the int parameter autoboxes into the Integer field,
 * so that field cannot be set to null through it.
 */
package com.app.wrench.smartprojectipms.model.WorkFlow;

import com.app.wrench.smartprojectipms.model.Utilities.BaseRequest;

public class PreValidateSendRequest extends BaseRequest {
    private ObjectInfoRequest objectInfoRequest;
    private Integer workflowOperationType;

    public void setObjectInfoRequest(ObjectInfoRequest objectInfoRequest) {
        this.objectInfoRequest = objectInfoRequest;
    }

    public void setWorkflowOperationType(int workflowOperationType) {
        this.workflowOperationType = workflowOperationType;
    }
}
