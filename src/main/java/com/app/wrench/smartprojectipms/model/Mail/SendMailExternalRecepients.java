/*
 * Names one external recipient by an address string, tagged with a ProcessId and an integer
 * MailMode. SendMailRequest holds a list of these beside the internal-recipient list.
 */
package com.app.wrench.smartprojectipms.model.Mail;

public class SendMailExternalRecepients {
    private Integer ProcessId;
    private String ExternalMailId;
    /**
     * No MailMode values are defined or checked here.
     */
    private Integer MailMode;

    public Integer getProcessId() {
        return ProcessId;
    }

    public void setProcessId(Integer processId) {
        ProcessId = processId;
    }

    public String getExternalMailId() {
        return ExternalMailId;
    }

    public void setExternalMailId(String externalMailId) {
        ExternalMailId = externalMailId;
    }

    public Integer getMailMode() {
        return MailMode;
    }

    public void setMailMode(Integer mailMode) {
        MailMode = mailMode;
    }
}
