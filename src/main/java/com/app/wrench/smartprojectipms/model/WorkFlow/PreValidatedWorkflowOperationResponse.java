/*
 * Carries the answer to a workflow-operation pre-check, read from JSON. It holds a set of Boolean
 * flags, integer codes for operation type, object type, order and team, and two lists of
 * per-object details and reassign permissions. Gson maps each field to the key in its
 * @SerializedName, so the Java names can differ from the keys. Apart from ShowAttachComments,
 * every field is set only by deserialization and read through getters. Boxed fields stay null when
 * their key is missing from the JSON.
 */
package com.app.wrench.smartprojectipms.model.WorkFlow;

import com.app.wrench.smartprojectipms.model.Utilities.BaseResponse;
import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * Gson also reads the fields declared in BaseResponse from the same JSON object as these.
 */
public class PreValidatedWorkflowOperationResponse extends BaseResponse {


    /**
     * Boolean rather than boolean, so a missing key leaves null. Callers must check for null
     * before using any of these flags in a condition, since unboxing null throws a
     * NullPointerException.
     */
    @SerializedName("CanPerformSend")
    @Expose
    private Boolean canPerformSend;
    @SerializedName("EnableProgressAndClosure")
    @Expose
    private Boolean enableProgressAndClosure;


    @SerializedName("IsTransmittalReleasedObject")
    @Expose
    private Boolean isTransmittalReleasedObject;
    @SerializedName("IsWorkFlowCompletedObject")
    @Expose
    private Boolean isWorkFlowCompletedObject;
    @SerializedName("ObjectsType")
    @Expose
    private Integer objectsType;
    @SerializedName("OrderId")
    @Expose
    private Integer orderId;
    @SerializedName("ReassignResourcePermission")
    @Expose
    private Boolean reassignResourcePermission;
    @SerializedName("ReassignResourcePermissionForPlanDate")
    @Expose
    private Boolean reassignResourcePermissionForPlanDate;
    @SerializedName("RelatedTaskHasWF")
    @Expose
    private Boolean relatedTaskHasWF;
    @SerializedName("ShowAllOptions")
    @Expose
    private Boolean showAllOptions;
    @SerializedName("ShowApproveByAllUI")
    @Expose
    private Boolean showApproveByAllUI;
    @SerializedName("ShowCloseUI")
    @Expose
    private Boolean showCloseUI;
    @SerializedName("ShowIntermediateUI")
    @Expose
    private Boolean showIntermediateUI;
    @SerializedName("ShowOptionComplete")
    @Expose
    private Boolean showOptionComplete;
    @SerializedName("ShowSendUI")
    @Expose
    private Boolean showSendUI;
    @SerializedName("ShowSequenceUI")
    @Expose
    private Boolean showSequenceUI;
    @SerializedName("WFTeamIdAssignedToStart")
    @Expose
    private Integer wFTeamIdAssignedToStart;
    @SerializedName("WorkflowOperationType")
    @Expose
    private Integer workflowOperationType;

    /**
     * Declared ahead of its field; member order in a Java class changes neither access nor Gson
     * mapping.
     */
    public Boolean getShowAttachComments() {
        return ShowAttachComments;
    }

    /**
     * The only setter in the class, so this is the one flag code can change after the response is
     * parsed.
     */
    public void setShowAttachComments(Boolean showAttachComments) {
        ShowAttachComments = showAttachComments;
    }

    @SerializedName("ShowAttachComments")
    @Expose
    private Boolean ShowAttachComments;
    /**
     * Starts null and stays null when the key is absent, so a result with no objects is not
     * guaranteed to be an empty list.
     */
    @SerializedName("PreValidatedWorkflowOperationObjectInfo")
    @Expose
    private List<PreValidatedWorkflowOperationObjectInfo> preValidatedWorkflowOperationObjectInfo = null;
    /**
     * Likewise null when the JSON has no ReassignPermission key; check for null before iterating.
     */
    @SerializedName("ReassignPermission")
    @Expose
    private List<CheckSecurity> reassignPermission = null;

    /**
     * Gson can build the object through this no-argument constructor and then fill the fields by
     * reflection.
     */
    public PreValidatedWorkflowOperationResponse() {

    }

    public Boolean getCanPerformSend() {
        return canPerformSend;
    }

    public Boolean getEnableProgressAndClosure() {
        return enableProgressAndClosure;
    }

    /**
     * The getter drops the is prefix of its field, as getWorkFlowCompletedObject does too; the
     * JSON keys still carry it.
     */
    public Boolean getTransmittalReleasedObject() {
        return isTransmittalReleasedObject;
    }

    public Boolean getWorkFlowCompletedObject() {
        return isWorkFlowCompletedObject;
    }

    public Integer getObjectsType() {
        return objectsType;
    }

    public Integer getOrderId() {
        return orderId;
    }

    public List<PreValidatedWorkflowOperationObjectInfo> getPreValidatedWorkflowOperationObjectInfo() {
        return preValidatedWorkflowOperationObjectInfo;
    }

    public List<CheckSecurity> getReassignPermission() {
        return reassignPermission;
    }

    public Boolean getReassignResourcePermission() {
        return reassignResourcePermission;
    }

    public Boolean getReassignResourcePermissionForPlanDate() {
        return reassignResourcePermissionForPlanDate;
    }

    public Boolean getRelatedTaskHasWF() {
        return relatedTaskHasWF;
    }

    public Boolean getShowAllOptions() {
        return showAllOptions;
    }

    public Boolean getShowApproveByAllUI() {
        return showApproveByAllUI;
    }

    public Boolean getShowCloseUI() {
        return showCloseUI;
    }

    public Boolean getShowIntermediateUI() {
        return showIntermediateUI;
    }

    public Boolean getShowOptionComplete() {
        return showOptionComplete;
    }

    public Boolean getShowSendUI() {
        return showSendUI;
    }

    public Boolean getShowSequenceUI() {
        return showSequenceUI;
    }

    public Integer getwFTeamIdAssignedToStart() {
        return wFTeamIdAssignedToStart;
    }

    public Integer getWorkflowOperationType() {
        return workflowOperationType;
    }
}
