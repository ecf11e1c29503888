/*
 * Response carrying a list of task property records, a flag for whether the revision is the
 * latest, and an edit-denied flag with its message, alongside the BaseResponse fields.
 */
package com.app.wrench.smartprojectipms.model.Wbs;

import com.app.wrench.smartprojectipms.model.Utilities.BaseResponse;
import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

public class TaskBasicDetailsResponse extends BaseResponse {

    @SerializedName("TaskBasicProperties")
    @Expose
    private List<TaskBasicProperties> TaskBasicProperties;
    /**
     * The key keeps the spelling IsLatesetRevision and must match the JSON exactly; the accessors
     * drop the Is prefix, as getLatesetRevision and setLatesetRevision.
     */
    @SerializedName("IsLatesetRevision")
    @Expose
    private Boolean IsLatesetRevision;
    /**
     * Boxed Boolean, so it is null when the key is absent; unboxing it in an if test would then
     * throw NullPointerException, so check for null first.
     */
    @SerializedName("EditPermissionDenied")
    @Expose
    private Boolean EditPermissionDenied;
    @SerializedName("EditPermissionDeniedMessage")
    @Expose
    private String EditPermissionDeniedMessage;

    public List<TaskBasicProperties> getTaskBasicProperties() {
        return TaskBasicProperties;
    }

    public void setTaskBasicProperties(List<TaskBasicProperties> taskBasicProperties) {
        TaskBasicProperties = taskBasicProperties;
    }

    public Boolean getLatesetRevision() {
        return IsLatesetRevision;
    }

    public void setLatesetRevision(Boolean latesetRevision) {
        IsLatesetRevision = latesetRevision;
    }

    public Boolean getEditPermissionDenied() {
        return EditPermissionDenied;
    }

    public void setEditPermissionDenied(Boolean editPermissionDenied) {
        EditPermissionDenied = editPermissionDenied;
    }

    public String getEditPermissionDeniedMessage() {
        return EditPermissionDeniedMessage;
    }

    public void setEditPermissionDeniedMessage(String editPermissionDeniedMessage) {
        EditPermissionDeniedMessage = editPermissionDeniedMessage;
    }
}
