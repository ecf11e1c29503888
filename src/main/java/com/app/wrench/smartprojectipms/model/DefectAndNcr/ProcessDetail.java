/*
 * Describes the result of one process in a response. It holds the process id, description and
 * integer status, the type, id and description of the object it acted on, and a list of error
 * details. ProcessResponse carries a list of these under "ProcessDetails", and each maps to
 * PascalCase JSON keys.
 */
package com.app.wrench.smartprojectipms.model.DefectAndNcr;

import com.app.wrench.smartprojectipms.model.SmartFolder.NucleusErrorDetail;
import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

public class ProcessDetail {

    @SerializedName("ProcessId")
    @Expose
    private Integer ProcessId;

    @SerializedName("ProcessDesc")
    @Expose
    private String ProcessDesc;

    /**
     * An integer status code stored as received, with no mapping from codes to meanings in this
     * class.
     */
    @SerializedName("ProcessStatus")
    @Expose
    private Integer ProcessStatus;

    /**
     * ObjectType and ObjectId together identify the object the process acted on, and ObjectDesc
     * gives its text.
     */
    @SerializedName("ObjectType")
    @Expose
    private Integer ObjectType;

    @SerializedName("ObjectId")
    @Expose
    private Integer ObjectId;

    @SerializedName("ObjectDesc")
    @Expose
    private String ObjectDesc;

    /**
     * Null when the JSON has no "ErrorDetails" key, so check for null before iterating, not just
     * for emptiness.
     */
    @SerializedName("ErrorDetails")
    @Expose
    private List<NucleusErrorDetail> ErrorDetails;

    public Integer getProcessId() {
        return ProcessId;
    }

    public void setProcessId(Integer processId) {
        ProcessId = processId;
    }

    public String getProcessDesc() {
        return ProcessDesc;
    }

    public void setProcessDesc(String processDesc) {
        ProcessDesc = processDesc;
    }

    public Integer getProcessStatus() {
        return ProcessStatus;
    }

    public void setProcessStatus(Integer processStatus) {
        ProcessStatus = processStatus;
    }

    public Integer getObjectType() {
        return ObjectType;
    }

    public void setObjectType(Integer objectType) {
        ObjectType = objectType;
    }

    public Integer getObjectId() {
        return ObjectId;
    }

    public void setObjectId(Integer objectId) {
        ObjectId = objectId;
    }

    public String getObjectDesc() {
        return ObjectDesc;
    }

    public void setObjectDesc(String objectDesc) {
        ObjectDesc = objectDesc;
    }

    /**
     * Returns the list it holds, not a copy, so changes made through this reference alter this
     * object.
     */
    public List<NucleusErrorDetail> getErrorDetails() {
        return ErrorDetails;
    }

    /**
     * Stores the given list by reference, and later changes the caller makes to it show up here.
     */
    public void setErrorDetails(List<NucleusErrorDetail> errorDetails) {
        ErrorDetails = errorDetails;
    }

}
