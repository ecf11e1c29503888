/*
 * Holds one mail notification tied to a WBS: its id, an Integer event code, a subject and a
 * message body.
 */
package com.app.wrench.smartprojectipms.model.Wbs;

public class MailNotification {

    /**
     * With no Gson annotations, any JSON mapping uses these field names as keys: WBSId, MailEvent,
     * MailSubject and MailMessage.
     */
    private Integer WBSId;
    private Integer MailEvent;
    private String MailSubject;
    private String MailMessage;

    public Integer getWBSId() {
        return WBSId;
    }

    public void setWBSId(Integer wbsId) {
        WBSId = wbsId;
    }

    public Integer getMailEvent() {
        return MailEvent;
    }

    public void setMailEvent(Integer mailEvent) {
        MailEvent = mailEvent;
    }

    public String getMailSubject() {
        return MailSubject;
    }

    public void setMailSubject(String mailSubject) {
        MailSubject = mailSubject;
    }

    public String getMailMessage() {
        return MailMessage;
    }

    public void setMailMessage(String mailMessage) {
        MailMessage = mailMessage;
    }
}
