/*
 * Holds one recipient entry for a correspondence being added; a caller sets the fields and a
 * serializer reads them.
 */
package com.app.wrench.smartprojectipms.model.Documents;

public class AddCorrespondenceRecipients {
    /**
     * ProcessId and RecipientType are primitive ints, so they start at 0 and are always
     * serialized; the remaining values are Integers that stay null, and are omitted by default,
     * until set.
     */
    private int ProcessId;
    private int RecipientType;
    private String Recipients;
    private Integer ReadStatus;
    private Integer UserGroupId;
    private Integer UserGroupType;
    private Integer RecipientMode;

    public void setProcessId(int processId) {
        ProcessId = processId;
    }

    public void setRecipientType(int recipientType) {
        RecipientType = recipientType;
    }

    public void setRecipients(String recipients) {
        Recipients = recipients;
    }

    /**
     * There are two setReadStatus overloads: an int argument such as 1 selects this one and is
     * boxed into the field, while an Integer variable or a null literal selects the Integer
     * version below, and both write the same field.
     */
    public void setReadStatus(int readStatus) {
        ReadStatus = readStatus;
    }

    public int getProcessId() {
        return ProcessId;
    }

    public int getRecipientType() {
        return RecipientType;
    }

    public String getRecipients() {
        return Recipients;
    }

    public Integer getReadStatus() {
        return ReadStatus;
    }


    public void setReadStatus(Integer readStatus) {
        ReadStatus = readStatus;
    }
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
}
