/*
 * Read-only result for one document in a process. It holds identifiers, document and file names, a
 * status and an error code with message, routing and plan data, and copy and view values. Gson
 * fills the private fields from the annotated keys, and the class exposes getters only. It does
 * not extend BaseResponse. Ints default to 0 and Strings to null for absent keys.
 */
package com.app.wrench.smartprojectipms.model.Documents;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class DocumentOperationStatus {
    @Expose
    @SerializedName("ProcessId")
    private int ProcessId;
    @Expose
    @SerializedName("DocumentId")
    private int DocumentId;
    @Expose
    @SerializedName("DocumentNumber")
    private String DocumentNumber;
    @Expose
    @SerializedName("DocumentDescription")
    private String DocumentDescription;
    @Expose
    @SerializedName("SheetNumber")
    private String SheetNumber;
    @Expose
    @SerializedName("FileName")
    private String FileName;
    /**
     * AssociationType is a String here, whereas DocumentOperationParameters holds associationType
     * as an int, so code moving values between the two needs a conversion.
     */
    @Expose
    @SerializedName("AssociationType")
    private String AssociationType;
    /**
     * Status, error message and error code are separate fields, and nothing here links them.
     * ErrorCode reads 0 both when 0 was sent and when the key was absent.
     */
    @Expose
    @SerializedName("ProcessStatus")
    private int ProcessStatus;
    @Expose
    @SerializedName("ProcessErrorMessage")
    private String ProcessErrorMessage;
    @Expose
    @SerializedName("NewFileId")
    private int NewFileId;
    @Expose
    @SerializedName("ErrorCode")
    private int ErrorCode;
    @Expose
    @SerializedName("RoutingID")
    private int RoutingID;
    @Expose
    @SerializedName("ProcessDescription")
    private String ProcessDescription;
    @Expose
    @SerializedName("ObjectNumber")
    private String ObjectNumber;
    /**
     * PlanDate is kept as raw text, so any date parsing and its format are left to the caller.
     */
    @Expose
    @SerializedName("PlanDate")
    private String PlanDate;
    /**
     * CanCopy and CanView are ints, not booleans, so checks compare numbers, and an absent key
     * reads as 0.
     */
    @Expose
    @SerializedName("CanCopy")
    private int CanCopy;
    @Expose
    @SerializedName("CanView")
    private int CanView;

    public int getProcessId() {
        return ProcessId;
    }

    public int getDocumentId() {
        return DocumentId;
    }

    public String getDocumentNumber() {
        return DocumentNumber;
    }

    public String getDocumentDescription() {
        return DocumentDescription;
    }

    public String getSheetNumber() {
        return SheetNumber;
    }

    public String getFileName() {
        return FileName;
    }

    public String getAssociationType() {
        return AssociationType;
    }

    public int getProcessStatus() {
        return ProcessStatus;
    }

    public String getProcessErrorMessage() {
        return ProcessErrorMessage;
    }

    public int getNewFileId() {
        return NewFileId;
    }

    public int getErrorCode() {
        return ErrorCode;
    }

    public int getRoutingID() {
        return RoutingID;
    }

    public String getProcessDescription() {
        return ProcessDescription;
    }

    public String getObjectNumber() {
        return ObjectNumber;
    }

    public String getPlanDate() {
        return PlanDate;
    }

    public int getCanCopy() {
        return CanCopy;
    }

    public int getCanView() {
        return CanView;
    }
}
