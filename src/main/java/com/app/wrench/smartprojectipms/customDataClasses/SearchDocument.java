/*
 * Seventeen String fields with plain getters and setters that store and return values as given,
 * null included. There are no defaults, checks or conversions.
 */
package com.app.wrench.smartprojectipms.customDataClasses;

/**
 * One document row of a search result. Every field holds the property text as the server sent it.
 */
public class SearchDocument {

    /**
     * Ids are text as well, so a caller that needs a number must parse them, and Integer.parseInt
     * on an empty or non-numeric value throws NumberFormatException.
     */
    private String documentId;
    private String documentNumber;
    private String documentDescription;
    /**
     * The three revision numbers and the version number are set one by one, and nothing here keeps
     * them consistent with each other.
     */
    private String revisionNumber;
    /**
     * The doubled l stays in the accessor names, so callers use getExternallRevisionNumber and
     * setExternallRevisionNumber.
     */
    private String externallRevisionNumber;
    private String internalRevisionNumber;
    private String versionNumber;
    /**
     * genoKey, projectId and orderId are separate fields with no link checked between them, so a
     * row can carry any mix of them.
     */
    private String genoKey;
    private String projectId;
    private String orderId;
    /**
     * documentStatus and currentStage are text, and no status id is kept here, so matching a
     * status means comparing strings.
     */
    private String documentStatus;
    private String currentStage;
    /**
     * createdOn is a string, not a date, so comparing or sorting two rows by it compares
     * characters, not points in time.
     */
    private String createdOn;
    private String fileType;
    /**
     * Any of these fields that the caller never sets stays null, so code that shows a row must
     * handle null values.
     */
    private String correspondenceSource;
    private String mailSubject;
    private String mailFrom;

    public String getDocumentId() {
        return documentId;
    }

    public void setDocumentId(String documentId) {
        this.documentId = documentId;
    }

    public String getDocumentNumber() {
        return documentNumber;
    }

    public void setDocumentNumber(String documentNumber) {
        this.documentNumber = documentNumber;
    }

    public String getDocumentDescription() {
        return documentDescription;
    }

    public void setDocumentDescription(String documentDescription) {
        this.documentDescription = documentDescription;
    }

    public String getRevisionNumber() {
        return revisionNumber;
    }

    public void setRevisionNumber(String revisionNumber) {
        this.revisionNumber = revisionNumber;
    }

    public String getExternallRevisionNumber() {
        return externallRevisionNumber;
    }

    public void setExternallRevisionNumber(String externallRevisionNumber) {
        this.externallRevisionNumber = externallRevisionNumber;
    }

    public String getInternalRevisionNumber() {
        return internalRevisionNumber;
    }

    public void setInternalRevisionNumber(String internalRevisionNumber) {
        this.internalRevisionNumber = internalRevisionNumber;
    }

    public String getVersionNumber() {
        return versionNumber;
    }

    public void setVersionNumber(String versionNumber) {
        this.versionNumber = versionNumber;
    }

    public String getGenoKey() {
        return genoKey;
    }

    public void setGenoKey(String genoKey) {
        this.genoKey = genoKey;
    }

    public String getProjectId() {
        return projectId;
    }

    public void setProjectId(String projectId) {
        this.projectId = projectId;
    }

    public String getOrderId() {
        return orderId;
    }

    public void setOrderId(String orderId) {
        this.orderId = orderId;
    }

    public String getDocumentStatus() {
        return documentStatus;
    }

    public void setDocumentStatus(String documentStatus) {
        this.documentStatus = documentStatus;
    }

    public String getCurrentStage() {
        return currentStage;
    }

    public void setCurrentStage(String currentStage) {
        this.currentStage = currentStage;
    }

    public String getCreatedOn() {
        return createdOn;
    }

    public void setCreatedOn(String createdOn) {
        this.createdOn = createdOn;
    }

    public String getFileType() {
        return fileType;
    }

    public void setFileType(String fileType) {
        this.fileType = fileType;
    }

    public String getCorrespondenceSource() {
        return correspondenceSource;
    }

    public void setCorrespondenceSource(String correspondenceSource) {
        this.correspondenceSource = correspondenceSource;
    }

    public String getMailSubject() {
        return mailSubject;
    }

    public void setMailSubject(String mailSubject) {
        this.mailSubject = mailSubject;
    }

    public String getMailFrom() {
        return mailFrom;
    }

    public void setMailFrom(String mailFrom) {
        this.mailFrom = mailFrom;
    }
}
