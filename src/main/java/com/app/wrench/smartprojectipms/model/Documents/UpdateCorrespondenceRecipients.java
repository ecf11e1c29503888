/*
 * Describes one correspondence recipient row to update: process and document ids, a recipient type
 * and recipients text, a read status and read time, a recipient mode, and a user group id and
 * type. All nine fields are boxed types, so each reads null until set. Accessors only store and
 * return values.
 */
package com.app.wrench.smartprojectipms.model.Documents;

public class UpdateCorrespondenceRecipients {
    /**
     * Unlike SaveCorrespondenceExternalRecipients, whose ids are primitive ints defaulting to 0,
     * these ids stay null when they are not given.
     */
    private Integer ProcessId;
    private Integer DocumentId;
    private Integer RecipientType;
    /**
     * Recipients is one String, so several recipients must be packed into this value by the
     * caller.
     */
    private String Recipients;
    private Integer ReadStatus;
    /**
     * ReadOn is a String in the caller's format. ReadStatus is a separate Integer, and nothing
     * keeps the two consistent.
     */
    private String ReadOn;
    private Integer RecipientMode;
    /**
     * UserGroupId and UserGroupType are independent nullable values, and setting one does not set
     * the other.
     */
    private Integer UserGroupId;
    private Integer UserGroupType;

    public Integer getUserGroupId() {
        return UserGroupId;
    }

    public void setUserGroupId(Integer userGroupId) {
        UserGroupId = userGroupId;
    }

    public Integer getUserGroupType() {
        return UserGroupType;
    }

    public void setUserGroupType(Integer userGroupType) {
        UserGroupType = userGroupType;
    }

    public Integer getRecipientMode() {
        return RecipientMode;
    }

    public void setRecipientMode(Integer recipientMode) {
        RecipientMode = recipientMode;
    }

    public Integer getProcessId() {
        return ProcessId;
    }

    public void setProcessId(Integer processId) {
        ProcessId = processId;
    }

    public Integer getDocumentId() {
        return DocumentId;
    }

    public void setDocumentId(Integer documentId) {
        DocumentId = documentId;
    }

    public Integer getRecipientType() {
        return RecipientType;
    }

    public void setRecipientType(Integer recipientType) {
        RecipientType = recipientType;
    }

    public String getRecipients() {
        return Recipients;
    }

    public void setRecipients(String recipients) {
        Recipients = recipients;
    }

    public Integer getReadStatus() {
        return ReadStatus;
    }

    public void setReadStatus(Integer readStatus) {
        ReadStatus = readStatus;
    }

    public String getReadOn() {
        return ReadOn;
    }

    public void setReadOn(String readOn) {
        ReadOn = readOn;
    }
}
