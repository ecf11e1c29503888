/*
 * Mutable holder for the details of one file to be associated with a document: file identity and
 * type, name, temporary URLs, source and user paths, description and purpose, run and routing ids,
 * association and document type, and size. Each property has a plain getter and setter with no
 * validation or conversion. No Gson annotations appear, so under Gson's default naming the JSON
 * keys would be the field names as written.
 */
package com.app.wrench.smartprojectipms.model.Documents;

public class AssociatedDocumentDetails {

    /**
     * Boxed Integer fields start as null so a caller can leave a value unset, which stays distinct
     * from an explicit 0.
     */
    Integer FileId=null;
    String FileType=null;
    String FileName;
    String TempFileURL;
    String SourceLocation;
    String Description;
    String AssociationPurpose;
    Integer RunId=null;
    Integer RoutingId=null;
    Integer RoutingSubId=null;
    Integer AutoAttach=null;
    Integer AssociationType=null;
    Integer documentType=null;
    String PDFCommentFileName;
    Integer WrenchDocumentId_Of_ExistingFile=null;
    /**
     * ProcessId is a primitive int, so unlike the boxed fields it can never be null and reads 0
     * until setProcessId is called.
     */
    int ProcessId;
    String TempWebFileURL;

    /**
     * For lower-case fields such as userFilePath, documentType and fileSize, the setters assign
     * through this because the parameter has the same name as the field.
     */
    String userFilePath;

    public int getProcessId() {
        return ProcessId;
    }

    public void setProcessId(int processId) {
        ProcessId = processId;
    }

    /**
     * The file size is kept as text, so no numeric parsing or range check happens here.
     */
    String fileSize;

    public Integer getFileId() {
        return FileId;
    }

    public void setFileId(Integer fileId) {
        FileId = fileId;
    }

    public String getFileType() {
        return FileType;
    }

    public void setFileType(String fileType) {
        FileType = fileType;
    }

    public String getFileName() {
        return FileName;
    }

    public void setFileName(String fileName) {
        FileName = fileName;
    }

    public String getTempFileURL() {
        return TempFileURL;
    }

    public void setTempFileURL(String tempFileURL) {
        TempFileURL = tempFileURL;
    }

    public String getSourceLocation() {
        return SourceLocation;
    }

    public void setSourceLocation(String sourceLocation) {
        SourceLocation = sourceLocation;
    }

    public String getDescription() {
        return Description;
    }

    public void setDescription(String description) {
        Description = description;
    }

    public String getAssociationPurpose() {
        return AssociationPurpose;
    }

    public void setAssociationPurpose(String associationPurpose) {
        AssociationPurpose = associationPurpose;
    }

    public Integer getRunId() {
        return RunId;
    }

    public void setRunId(Integer runId) {
        RunId = runId;
    }

    public Integer getRoutingId() {
        return RoutingId;
    }

    public void setRoutingId(Integer routingId) {
        RoutingId = routingId;
    }

    public Integer getRoutingSubId() {
        return RoutingSubId;
    }

    public void setRoutingSubId(Integer routingSubId) {
        RoutingSubId = routingSubId;
    }

    public Integer getAutoAttach() {
        return AutoAttach;
    }

    public void setAutoAttach(Integer autoAttach) {
        AutoAttach = autoAttach;
    }

    public Integer getAssociationType() {
        return AssociationType;
    }

    public void setAssociationType(Integer associationType) {
        AssociationType = associationType;
    }

    public Integer getDocumentType() {
        return documentType;
    }

    public void setDocumentType(Integer documentType) {
        this.documentType = documentType;
    }

    public String getPDFCommentFileName() {
        return PDFCommentFileName;
    }

    public void setPDFCommentFileName(String PDFCommentFileName) {
        this.PDFCommentFileName = PDFCommentFileName;
    }

    public Integer getWrenchDocumentId_Of_ExistingFile() {
        return WrenchDocumentId_Of_ExistingFile;
    }

    public void setWrenchDocumentId_Of_ExistingFile(Integer wrenchDocumentId_Of_ExistingFile) {
        WrenchDocumentId_Of_ExistingFile = wrenchDocumentId_Of_ExistingFile;
    }

    public String getTempWebFileURL() {
        return TempWebFileURL;
    }

    public void setTempWebFileURL(String tempWebFileURL) {
        TempWebFileURL = tempWebFileURL;
    }

    public String getUserFilePath() {
        return userFilePath;
    }

    public void setUserFilePath(String userFilePath) {
        this.userFilePath = userFilePath;
    }

    public String getFileSize() {
        return fileSize;
    }

    public void setFileSize(String fileSize) {
        this.fileSize = fileSize;
    }


    /**
     * downloadFileid has no initializer but, as an Integer field, still defaults to null like the
     * fields explicitly set to null above.
     */
    Integer downloadFileid;

    public Integer getDownloadFileid() {
        return downloadFileid;
    }

    public void setDownloadFileid(Integer downloadFileid) {
        this.downloadFileid = downloadFileid;
    }
}
