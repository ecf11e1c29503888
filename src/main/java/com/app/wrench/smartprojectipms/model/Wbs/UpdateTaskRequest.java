/*
 * Bundles every change for one task update call into a single JSON body that Gson builds, on top
 * of the fields BaseRequest supplies. Each list covers one kind of change: rules, request info,
 * task details, related files to attach, update or remove, related items to remove, resources to
 * create or remove, and custom property values. Every list starts null, so a caller fills only the
 * ones it needs. Gson by default omits null fields, so the keys of unused lists are left out of
 * the body.
 */
package com.app.wrench.smartprojectipms.model.Wbs;

import com.app.wrench.smartprojectipms.model.Documents.SaveCustomProperty;
import com.app.wrench.smartprojectipms.model.Utilities.BaseRequest;
import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

public class UpdateTaskRequest extends BaseRequest {

    @SerializedName("UpdateRule")
    @Expose
    private List<UpdateRule> updateRule = null;
    @SerializedName("UpdateTaskRequestInfo")
    @Expose
    private List<UpdateTaskRequestInfo> updateTaskRequestInfo = null;
    /**
     * From here on each field has the same name as its element type. In expressions the bare name
     * means the field, while inside generic brackets it still means the type.
     */
    @Expose
    @SerializedName("AttachTaskRelatedFile")
    private List<AttachTaskRelatedFile> AttachTaskRelatedFile = null;
    @SerializedName("RemoveTaskRelatedFile")
    @Expose
    private List<RemoveTaskRelatedFile> RemoveTaskRelatedFile = null;
    @SerializedName("RemoveTaskRelatedItem")
    @Expose
    private List<RemoveTaskRelatedItem> RemoveTaskRelatedItem = null;
    @SerializedName("TaskDetails")
    @Expose
    private List<TaskDetails> TaskDetails = null;
    @SerializedName("UpdateTaskRelatedFile")
    @Expose
    private List<UpdateTaskRelatedFile> UpdateTaskRelatedFile = null;
    @SerializedName("CreateTaskResource")
    @Expose
    private List<CreateTaskResource> CreateTaskResource = null;
    @SerializedName("RemoveTaskResource")
    @Expose
    private List<RemoveTaskResource> RemoveTaskResource = null;
    /**
     * The element type comes from the Documents package; every other list here uses a type from
     * this package. The getter and setter below spell out the full name, which refers to the same
     * class.
     */
    @SerializedName("SaveCustomProperty")
    @Expose
    private List<SaveCustomProperty> SaveCustomProperty = null;

    public List<UpdateRule> getUpdateRule() {
        return updateRule;
    }

    public void setUpdateRule(List<UpdateRule> updateRule) {
        this.updateRule = updateRule;
    }

    public List<UpdateTaskRequestInfo> getUpdateTaskRequestInfo() {
        return updateTaskRequestInfo;
    }

    public void setUpdateTaskRequestInfo(List<UpdateTaskRequestInfo> updateTaskRequestInfo) {
        this.updateTaskRequestInfo = updateTaskRequestInfo;
    }

    public List<AttachTaskRelatedFile> getAttachTaskRelatedFile() {
        return AttachTaskRelatedFile;
    }

    public void setAttachTaskRelatedFile(List<AttachTaskRelatedFile> attachTaskRelatedFile) {
        this.AttachTaskRelatedFile = attachTaskRelatedFile;
    }

    public List<RemoveTaskRelatedFile> getRemoveTaskRelatedFile() {
        return RemoveTaskRelatedFile;
    }

    public void setRemoveTaskRelatedFile(List<RemoveTaskRelatedFile> removeTaskRelatedFile) {
        RemoveTaskRelatedFile = removeTaskRelatedFile;
    }

    public List<UpdateTaskRelatedFile> getUpdateTaskRelatedFile() {
        return UpdateTaskRelatedFile;
    }

    public void setUpdateTaskRelatedFile(List<UpdateTaskRelatedFile> updateTaskRelatedFile) {
        UpdateTaskRelatedFile = updateTaskRelatedFile;
    }

    public List<TaskDetails> getTaskDetails() {
        return TaskDetails;
    }

    public void setTaskDetails(List<TaskDetails> taskDetails) {
        this.TaskDetails = taskDetails;
    }

    /**
     * This getter and its setter are split apart, with the setter further down; both still work on
     * the same field.
     */
    public List<RemoveTaskRelatedItem> getRemoveTaskRelatedItem() {
        return RemoveTaskRelatedItem;
    }

    public List<CreateTaskResource> getCreateTaskResource() {
        return CreateTaskResource;
    }

    public void setCreateTaskResource(List<CreateTaskResource> createTaskResource) {
        CreateTaskResource = createTaskResource;
    }

    public List<RemoveTaskResource> getRemoveTaskResource() {
        return RemoveTaskResource;
    }

    public void setRemoveTaskResource(List<RemoveTaskResource> removeTaskResource) {
        RemoveTaskResource = removeTaskResource;
    }

    /**
     * Pairs with getRemoveTaskRelatedItem above; it replaces the whole list reference.
     */
    public void setRemoveTaskRelatedItem(List<RemoveTaskRelatedItem> removeTaskRelatedItem) {
        RemoveTaskRelatedItem = removeTaskRelatedItem;
    }

    public List<com.app.wrench.smartprojectipms.model.Documents.SaveCustomProperty> getSaveCustomProperty() {
        return SaveCustomProperty;
    }

    public void setSaveCustomProperty(List<com.app.wrench.smartprojectipms.model.Documents.SaveCustomProperty> saveCustomProperty) {
        SaveCustomProperty = saveCustomProperty;
    }
}
