/*
 * Response holding a list of TaskRelatedFiles entries plus the fields BaseResponse carries, filled
 * by Gson.
 */
package com.app.wrench.smartprojectipms.model.Wbs;

import com.app.wrench.smartprojectipms.model.Utilities.BaseResponse;
import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

public class RelatedFileResponse extends BaseResponse {
    /**
     * This key starts lowercase, unlike most keys here, and must match exactly; when it is absent
     * the list stays null, not empty.
     */
    @SerializedName("taskRelatedFiles")
    @Expose
    private List<TaskRelatedFiles> taskRelatedFiles;

    public List<TaskRelatedFiles> getTaskRelatedFiles() {
        return taskRelatedFiles;
    }

    public void setTaskRelatedFiles(List<TaskRelatedFiles> taskRelatedFiles) {
        this.taskRelatedFiles = taskRelatedFiles;
    }

}
