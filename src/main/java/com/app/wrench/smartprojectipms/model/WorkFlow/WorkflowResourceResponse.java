/*
 * Reply wrapper holding WorkflowResource rows under the key WorkflowResourceList. It has only a
 * getter, since Gson fills the field.
 */
package com.app.wrench.smartprojectipms.model.WorkFlow;

import com.app.wrench.smartprojectipms.model.Utilities.BaseResponse;
import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

public class WorkflowResourceResponse extends BaseResponse {
    /**
     * The list starts null and stays null if the key is absent.
     */
    @SerializedName("WorkflowResourceList")
    @Expose
    private List<WorkflowResource> workflowResourceList = null;

    public List<WorkflowResource> getWorkflowResourceList() {
        return workflowResourceList;
    }

}
