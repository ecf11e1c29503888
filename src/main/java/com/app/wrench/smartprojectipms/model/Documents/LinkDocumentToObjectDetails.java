/*
 * Describes one document to link to an object: its ids, revision and version numbers, reference
 * text, GenoKey, parent WBS level, process and association sub-type. Each field has an explicit
 * JSON key, and all are wrapper types, so any field left unset stays null.
 */
package com.app.wrench.smartprojectipms.model.Documents;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class LinkDocumentToObjectDetails {
    @SerializedName("DocumentId")
    @Expose
    private Integer DocumentId;
    @SerializedName("DocumentDescription")
    @Expose
    private String DocumentDescription;
    @SerializedName("CorrespondenceId")
    @Expose
    private Integer CorrespondenceId;
    @SerializedName("FileId")
    @Expose
    private Integer FileId;
    /**
     * InternalRevisionNumber and VersionNumber are kept as separate nullable values; with Gson's
     * default settings a null one is left out of the JSON rather than sent as null.
     */
    @SerializedName("InternalRevisionNumber")
    @Expose
    private Integer InternalRevisionNumber;
    @SerializedName("VersionNumber")
    @Expose
    private Integer VersionNumber;
    @SerializedName("CorrRefNumber")
    @Expose
    private String CorrRefNumber;
    @SerializedName("GenoKey")
    @Expose
    private Integer GenoKey;
    /**
     * From here the annotations come in the opposite order; that has no effect on the mapping.
     */
    @Expose
    @SerializedName("ParentWBSLevel")
    private Integer ParentWBSLevel;
    /**
     * A per-document Boolean, separate from the primitive flag of the same name on
     * LinkDocumentToObjectRequest; this one can be null, and Gson's default settings then omit it.
     */
    @Expose
    @SerializedName("ExecuteAutoTaskLinking")
    private Boolean ExecuteAutoTaskLinking;
    @Expose
    @SerializedName("ProcessId")
    private Integer ProcessId;
    @Expose
    @SerializedName("AssoSubType")
    private Integer AssoSubType;

    public Integer getDocumentId() {
        return DocumentId;
    }

    public void setDocumentId(Integer documentId) {
        DocumentId = documentId;
    }

    public String getDocumentDescription() {
        return DocumentDescription;
    }

    public void setDocumentDescription(String documentDescription) {
        DocumentDescription = documentDescription;
    }

    public Integer getCorrespondenceId() {
        return CorrespondenceId;
    }

    public void setCorrespondenceId(Integer correspondenceId) {
        CorrespondenceId = correspondenceId;
    }

    public Integer getFileId() {
        return FileId;
    }

    public void setFileId(Integer fileId) {
        FileId = fileId;
    }

    public Integer getInternalRevisionNumber() {
        return InternalRevisionNumber;
    }

    public void setInternalRevisionNumber(Integer internalRevisionNumber) {
        InternalRevisionNumber = internalRevisionNumber;
    }

    public Integer getVersionNumber() {
        return VersionNumber;
    }

    public void setVersionNumber(Integer versionNumber) {
        VersionNumber = versionNumber;
    }

    public String getCorrRefNumber() {
        return CorrRefNumber;
    }

    public void setCorrRefNumber(String corrRefNumber) {
        CorrRefNumber = corrRefNumber;
    }

    public Integer getGenoKey() {
        return GenoKey;
    }

    public void setGenoKey(Integer genoKey) {
        GenoKey = genoKey;
    }

    public Integer getParentWBSLevel() {
        return ParentWBSLevel;
    }

    public void setParentWBSLevel(Integer parentWBSLevel) {
        ParentWBSLevel = parentWBSLevel;
    }

    /**
     * Returns Boolean, not boolean, so using it straight in a condition throws
     * NullPointerException when it was never set.
     */
    public Boolean getExecuteAutoTaskLinking() {
        return ExecuteAutoTaskLinking;
    }

    public void setExecuteAutoTaskLinking(Boolean executeAutoTaskLinking) {
        ExecuteAutoTaskLinking = executeAutoTaskLinking;
    }

    public Integer getProcessId() {
        return ProcessId;
    }

    public void setProcessId(Integer processId) {
        ProcessId = processId;
    }

    public Integer getAssoSubType() {
        return AssoSubType;
    }

    public void setAssoSubType(Integer assoSubType) {
        AssoSubType = assoSubType;
    }
}
