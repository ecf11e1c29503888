/*
 * Reports the outcome for one document in an update: ProcessId and DocumentId, a status code, an
 * error message, and the document's number, description and sheet number. All seven fields start
 * as null and are read and written through plain accessors with no checks. ProcessId, DocumentId,
 * DocumentNumber and DocumentDescription match UpdateDocumentDetails in name and type, but nothing
 * here links the two classes, so matching a result to its input is up to the caller.
 */
package com.app.wrench.smartprojectipms.model.Documents;

public class UpdateDocumentResponseInfo {
    private Integer ProcessId = null;

    /**
     * An Integer code whose meaning is not defined in this class. Null means it was never set,
     * which is distinct from any numeric status.
     */
    private Integer ProcessStatus = null;

    private String ProcessErrorMessage = null;

    private Integer DocumentId = null;

    private String DocumentNumber = null;

    private String DocumentDescription = null;

    private String SheetNumber = null;

    /**
     * Gets or Sets ProcessId
     */
    public Integer getProcessId() {
        return ProcessId;
    }

    public void setProcessId(Integer ProcessId) {
        this.ProcessId = ProcessId;
    }

    /**
     * Gets or Sets ProcessStatus
     */
    public Integer getProcessStatus() {
        return ProcessStatus;
    }

    public void setProcessStatus(Integer ProcessStatus) {
        this.ProcessStatus = ProcessStatus;
    }

    /**
     * Gets or Sets ProcessErrorMessage
     */
    public String getProcessErrorMessage() {
        return ProcessErrorMessage;
    }

    public void setProcessErrorMessage(String ProcessErrorMessage) {
        this.ProcessErrorMessage = ProcessErrorMessage;
    }

    /**
     * Gets or Sets DocumentId
     */
    public Integer getDocumentId() {
        return DocumentId;
    }

    public void setDocumentId(Integer DocumentId) {
        this.DocumentId = DocumentId;
    }

    /**
     * Gets or Sets DocumentNumber
     */
    public String getDocumentNumber() {
        return DocumentNumber;
    }

    public void setDocumentNumber(String DocumentNumber) {
        this.DocumentNumber = DocumentNumber;
    }

    /**
     * Gets or Sets DocumentDescription
     */
    public String getDocumentDescription() {
        return DocumentDescription;
    }

    public void setDocumentDescription(String DocumentDescription) {
        this.DocumentDescription = DocumentDescription;
    }

    /**
     * Gets or Sets SheetNumber
     */
    public String getSheetNumber() {
        return SheetNumber;
    }

    public void setSheetNumber(String SheetNumber) {
        this.SheetNumber = SheetNumber;
    }

}
