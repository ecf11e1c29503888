/*
 * Reads one result entry of an add-document reply; Gson fills the fields by the exact keys in
 * @SerializedName, and the class offers getters only.
 */
package com.app.wrench.smartprojectipms.model.Documents;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class AddDocumentResponseInfo {
    /**
     * The six numeric fields are primitive ints, so a key missing from the reply reads as 0, which
     * cannot be told apart from a real 0; the three String fields read as null instead.
     */
    @Expose
    @SerializedName("ProcessId")
    private int ProcessId;

    @Expose
    @SerializedName("ProcessStatus")
    private int ProcessStatus;

    @Expose
    @SerializedName("ProcessErrorMessage")
    private String ProcessErrorMessage;

    /**
     * DocumentId and FileId come back as ints, whereas AddBasicDocument holds WrenchDocumentId and
     * FileId as nullable Integers.
     */
    @Expose
    @SerializedName("DocumentId")
    private int DocumentId;

    @Expose
    @SerializedName("FileId")
    private int FileId;

    @Expose
    @SerializedName("CorrespondenceId")
    private int CorrespondenceId;

    @Expose
    @SerializedName("AddRevisions")
    private int AddRevisions;

    @Expose
    @SerializedName("DocumentNumber")
    private String DocumentNumber;

    @Expose
    @SerializedName("SheetNumber")
    private String SheetNumber;


    public int getProcessId() {
        return ProcessId;
    }

    public int getProcessStatus() {
        return ProcessStatus;
    }

    public String getProcessErrorMessage() {
        return ProcessErrorMessage;
    }

    public int getDocumentId() {
        return DocumentId;
    }

    public int getFileId() {
        return FileId;
    }

    public int getCorrespondenceId() {
        return CorrespondenceId;
    }

    public int getAddRevisions() {
        return AddRevisions;
    }

    public String getDocumentNumber() {
        return DocumentNumber;
    }

    public String getSheetNumber() {
        return SheetNumber;
    }
}
