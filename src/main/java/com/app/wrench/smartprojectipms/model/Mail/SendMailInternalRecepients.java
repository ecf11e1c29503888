/*
 * Names one internal recipient by login name rather than by address, with the same ProcessId and
 * MailMode fields as the external-recipient type.
 */
package com.app.wrench.smartprojectipms.model.Mail;

public class SendMailInternalRecepients {
    private Integer ProcessId;
    /**
     * The login name is stored as given, with no trimming or validation.
     */
    private String LoginName;
    private Integer MailMode;

    public Integer getProcessId() {
        return ProcessId;
    }

    public void setProcessId(Integer processId) {
        ProcessId = processId;
    }

    public String getLoginName() {
        return LoginName;
    }

    public void setLoginName(String loginName) {
        LoginName = loginName;
    }

    public Integer getMailMode() {
        return MailMode;
    }

    public void setMailMode(Integer mailMode) {
        MailMode = mailMode;
    }
}
