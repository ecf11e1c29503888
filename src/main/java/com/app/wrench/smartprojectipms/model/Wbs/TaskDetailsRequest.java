/*
 * Adds six Gson-mapped keys to those BaseRequest contributes: RevisionNumber, ViewID, TaskID,
 * GeneologyKey, ApplyGenoDefaultSettings and OrderId. Each is filled through its setter before
 * Gson writes the object, and those left null are omitted under Gson's default settings.
 */
package com.app.wrench.smartprojectipms.model.Wbs;

import com.app.wrench.smartprojectipms.model.Utilities.BaseRequest;
import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class TaskDetailsRequest extends BaseRequest{

    /**
     * The Java name revisionNo differs from the JSON key "RevisionNumber". Only the annotation
     * decides the key, so renaming the field leaves the wire format unchanged.
     */
    @SerializedName("RevisionNumber")
    @Expose
    private String  revisionNo = null;

    @SerializedName("ViewID")
    @Expose
    private String viewID = null;
    /**
     * "TaskID" with a capital D; Gson treats it as a different key from TaskDetail's "TaskId".
     */
    @SerializedName("TaskID")
    @Expose
    private String TaskID;


    public Integer getGeneologyKey() {
        return GeneologyKey;
    }

    public void setGeneologyKey(Integer geneologyKey) {
        // this. is not needed here, because the parameter geneologyKey differs in case from the
        // field GeneologyKey.
        GeneologyKey = geneologyKey;
    }

    public Boolean getApplyGenoDefaultSettings() {
        return ApplyGenoDefaultSettings;
    }

    public void setApplyGenoDefaultSettings(Boolean applyGenoDefaultSettings) {
        ApplyGenoDefaultSettings = applyGenoDefaultSettings;
    }

    public Integer getOrderId() {
        return OrderId;
    }

    public void setOrderId(Integer orderId) {
        OrderId = orderId;
    }

    /**
     * The getters and setters above refer to these fields even though they are declared later,
     * which Java allows for instance fields.
     */
    @SerializedName("GeneologyKey")
    @Expose
    private Integer  GeneologyKey = null;
    @SerializedName("ApplyGenoDefaultSettings")
    @Expose
    private Boolean ApplyGenoDefaultSettings = null;
    @SerializedName("OrderId")
    @Expose
    private Integer OrderId = null;
    public String getRevisionNo() {
        return revisionNo;
    }

    public void setRevisionNo(String revisionNo) {
        this.revisionNo = revisionNo;
    }


    public String getTaskID() {
        return TaskID;
    }

    public void setTaskID(String taskID) {
        TaskID = taskID;
    }

    public String getViewID() {
        return viewID;
    }

    public void setViewID(String viewID) {
        this.viewID = viewID;
    }

}
