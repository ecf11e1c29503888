/*
 * Request carrying one optional WorkflowOperation value next to the BaseRequest fields.
 */
package com.app.wrench.smartprojectipms.model.Utilities;

public class GetWebLinkConfigurationRequest extends BaseRequest {
    /**
     * The field has no annotation, so Gson uses the field name as the JSON key.
     */
    private Integer WorkflowOperation;

    public Integer getWorkflowOperation() {
        return WorkflowOperation;
    }

    public void setWorkflowOperation(Integer workflowOperation) {
        WorkflowOperation = workflowOperation;
    }
}
