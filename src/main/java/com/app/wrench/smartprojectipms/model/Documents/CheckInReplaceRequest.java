/*
 * Mutable request describing a check-in that replaces a document's file. It holds process,
 * document and file ids, system and user revision numbers each given as an index and a text value
 * with their series ids, plus a temporary file URL, source location, original name, modification
 * time, composition, type, flags, comments, issue purpose and a new file id. Unlike the other
 * request models here, it does not extend BaseRequest, so it carries only these fields. Every
 * field is boxed or a String and starts null, so unset values stay distinct from zero.
 */
package com.app.wrench.smartprojectipms.model.Documents;

public class CheckInReplaceRequest {

    private Integer ProcessId;
    public Integer getProcessId() {
        return ProcessId;
    }

    public void setProcessId(Integer processId) {
        ProcessId = processId;
    }

    private Integer DocumentId;
    public Integer getDocumentId() {
        return DocumentId;
    }

    public void setDocumentId(Integer documentId) {
        DocumentId = documentId;
    }

    private Integer FileId;
    public Integer getFileId() {
        return FileId;
    }

    public void setFileId(Integer fileId) {
        FileId = fileId;
    }

    /**
     * The revision number is held both as RevisionNoIndex and as the text RevisionNoValue. The
     * class keeps no link between them, so nothing here keeps the two consistent.
     */
    private Integer RevisionNoIndex;
    public Integer getRevisionNoIndex() {
        return RevisionNoIndex;
    }

    public void setRevisionNoIndex(Integer revisionNoIndex) {
        RevisionNoIndex = revisionNoIndex;
    }


    /**
     * The user revision follows the same index-plus-value pattern, with UserRevisionNoValue as the
     * text form. The two fields are set independently.
     */
    private Integer UserRevisionNoIndex;
    public Integer getUserRevisionNoIndex() {
        return UserRevisionNoIndex;
    }

    public void setUserRevisionNoIndex(Integer userRevisionNoIndex) {
        UserRevisionNoIndex = userRevisionNoIndex;
    }

    private String UserRevisionNoValue;
    public String getUserRevisionNoValue() {
        return UserRevisionNoValue;
    }

    public void setUserRevisionNoValue(String userRevisionNoValue) {
        UserRevisionNoValue = userRevisionNoValue;
    }

    private String TemporaryFileUrl;
    public String getTemporaryFileUrl() {
        return TemporaryFileUrl;
    }

    public void setTemporaryFileUrl(String temporaryFileUrl) {
        TemporaryFileUrl = temporaryFileUrl;
    }

    private String Comments;
    public String getComments() {
        return Comments;
    }

    public void setComments(String comments) {
        Comments = comments;
    }

    private String SourceLocation;
    public String getSourceLocation() {
        return SourceLocation;
    }

    public void setSourceLocation(String sourceLocation) {
        SourceLocation = sourceLocation;
    }

    private Integer FileComposition;
    public Integer getFileComposition() {
        return FileComposition;
    }

    public void setFileComposition(Integer fileComposition) {
        FileComposition = fileComposition;
    }

    private String OriginalFileName;
    public String getOriginalFileName() {
        return OriginalFileName;
    }

    public void setOriginalFileName(String originalFileName) {
        OriginalFileName = originalFileName;
    }

    /**
     * The last-modified time is a plain String, so whatever format the caller supplies is stored
     * without parsing.
     */
    private String FileLastModifiedOn;
    public String getFileLastModifiedOn() {
        return FileLastModifiedOn;
    }

    public void setFileLastModifiedOn(String fileLastModifiedOn) {
        FileLastModifiedOn = fileLastModifiedOn;
    }

    /**
     * IsPublished and IsEncrypted are Integer flags rather than booleans, so null, 0 and any other
     * value pass through unchanged.
     */
    private Integer IsPublished;
    public Integer getIsPublished() {
        return IsPublished;
    }

    public void setIsPublished(Integer isPublished) {
        IsPublished = isPublished;
    }


    private String FileType;
    public String getFileType() {
        return FileType;
    }

    public void setFileType(String fileType) {
        FileType = fileType;
    }

    private Integer IsEncrypted;
    public Integer getIsEncrypted() {
        return IsEncrypted;
    }

    public void setIsEncrypted(Integer isEncrypted) {
        IsEncrypted = isEncrypted;
    }

    private String IssuePurpose;

    public String getIssuePurpose() {
        return IssuePurpose;
    }

    public void setIssuePurpose(String issuePurpose) {
        IssuePurpose = issuePurpose;
    }

    /**
     * UserRevisionSeriesId is a String while RevisionSeriesId is an Integer, so the two series ids
     * are not interchangeable.
     */
    private String UserRevisionSeriesId;
    public String getUserRevisionSeriesId() {
        return UserRevisionSeriesId;
    }

    public void setUserRevisionSeriesId(String userRevisionSeriesId) {
        UserRevisionSeriesId = userRevisionSeriesId;
    }

    private Integer RevisionSeriesId;
    public Integer getRevisionSeriesId() {
        return RevisionSeriesId;
    }

    public void setRevisionSeriesId(Integer revisionSeriesId) {
        RevisionSeriesId = revisionSeriesId;
    }

    private String RevisionNoValue;
    public String getRevisionNoValue() {
        return RevisionNoValue;
    }

    public void setRevisionNoValue(String revisionNoValue) {
        RevisionNoValue = revisionNoValue;
    }


    /**
     * NewFileId is separate from FileId, so setting one never changes the other.
     */
    private Integer NewFileId;
    public Integer getNewFileId() {
        return NewFileId;
    }

    public void setNewFileId(Integer newFileId) {
        NewFileId = newFileId;
    }
}
