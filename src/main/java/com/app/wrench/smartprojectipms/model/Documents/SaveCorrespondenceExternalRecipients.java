/*
 * Holds one external-recipient entry for a correspondence process: a process id, a recipient type
 * code and the recipients text.
 */
package com.app.wrench.smartprojectipms.model.Documents;

public class SaveCorrespondenceExternalRecipients {
    /**
     * The ints are primitive and default to 0, so an entry built without setProcessId reports
     * process 0 rather than null.
     */
    private int ProcessId;
    private int RecipientType;
    /**
     * Recipients is one String, so any set of recipients must be packed into this single value by
     * the caller.
     */
    private String Recipients;

    public void setProcessId(int processId) {
        this.ProcessId = processId;
    }

    public void setRecipientType(int recipientType) {
        this.RecipientType = recipientType;
    }

    public void setRecipients(String recipients) {
        this.Recipients = recipients;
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

}
