/*
 * Response model for a document association operation, filled by Gson: association id and type,
 * document number and sheet, linked object version and internal revision, description, file name,
 * parent document id, and a process status with its error message. The class has getters but no
 * setters, so values arrive only through deserialization or reflection.
 */
package com.app.wrench.smartprojectipms.model.Documents;

import com.app.wrench.smartprojectipms.model.Utilities.BaseResponse;
import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class AssociatedDocumentOperationResponse extends BaseResponse {

    @SerializedName("AssociatedId")
    @Expose
    private int AssociatedId;

    @SerializedName("AssociatedType")
    @Expose
    private int AssociatedType;

    @SerializedName("DocumentNumber")
    @Expose
    private String DocumentNumber;

    @SerializedName("SheetNumber")
    @Expose
    private String SheetNumber;

    /**
     * The keys linkObjectVersionNo and linkObjectIntRevsionNo start lower-case and the second
     * keeps the spelling shown. Changing either string stops Gson from mapping that value.
     */
    @SerializedName("linkObjectVersionNo")
    @Expose
    private int linkObjectVersionNo;

    @SerializedName("linkObjectIntRevsionNo")
    @Expose
    private int linkObjectIntRevsionNo;

    @SerializedName("DocumentDescription")
    @Expose
    private String DocumentDescription;

    /**
     * ProcessStatus is a primitive int, so a missing key reads as 0 and cannot be told apart from
     * an explicit 0.
     */
    @SerializedName("ProcessStatus")
    @Expose
    private int ProcessStatus;

    @SerializedName("FileName")
    @Expose
    private String FileName;

    @SerializedName("ProcessErrorMessage")
    @Expose
    private String ProcessErrorMessage;

    @SerializedName("ParentDocumentId")
    @Expose
    private int ParentDocumentId;

    public int getAssociatedType() {
        return AssociatedType;
    }

    public int getAssociatedId() {
        return AssociatedId;
    }

    public String getDocumentNumber() {
        return DocumentNumber;
    }

    public String getSheetNumber() {
        return SheetNumber;
    }

    public String getDocumentDescription() {
        return DocumentDescription;
    }

    public String getFileName() {
        return FileName;
    }

    public int getProcessStatus() {
        return ProcessStatus;
    }

    public String getProcessErrorMessage() {
        return ProcessErrorMessage;
    }

    public int getLinkObjectVersionNo() {
        return linkObjectVersionNo;
    }

    public int getLinkObjectIntRevsionNo() {
        return linkObjectIntRevsionNo;
    }

    public int getParentDocumentId() {
        return ParentDocumentId;
    }
}
