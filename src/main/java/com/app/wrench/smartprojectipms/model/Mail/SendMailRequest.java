/*
 * Bundles a mail send into four parallel lists (mails, internal recipients, external recipients
 * and attachments) on top of the fields inherited from BaseRequest. Each element type carries its
 * own ProcessId field. The setters store the caller's list reference directly, so later changes to
 * that list show through the getters.
 */
package com.app.wrench.smartprojectipms.model.Mail;

import com.app.wrench.smartprojectipms.model.Utilities.BaseRequest;

import java.util.List;

public class SendMailRequest extends BaseRequest {


    /**
     * Each field shares its type's simple name. Java keeps type names and variable names apart, so
     * List<SendMail> still refers to the class.
     */
    private List<SendMail> SendMail;
    private List<SendMailInternalRecepients> SendMailInternalRecepients;
    private List<SendMailExternalRecepients> SendMailExternalRecepients;
    private List<MailAttachments> MailAttachments;


    public List<SendMail> getSendMail() {
        return SendMail;
    }

    public void setSendMail(List<SendMail> sendMail) {
        SendMail = sendMail;
    }

    public List<SendMailInternalRecepients> getSendMailInternalRecepients() {
        return SendMailInternalRecepients;
    }

    public void setSendMailInternalRecepients(List<SendMailInternalRecepients> sendMailInternalRecepients) {
        SendMailInternalRecepients = sendMailInternalRecepients;
    }

    public List<SendMailExternalRecepients> getSendMailExternalRecepients() {
        return SendMailExternalRecepients;
    }

    public void setSendMailExternalRecepients(List<SendMailExternalRecepients> sendMailExternalRecepients) {
        SendMailExternalRecepients = sendMailExternalRecepients;
    }

    public List<MailAttachments> getMailAttachments() {
        return MailAttachments;
    }

    public void setMailAttachments(List<MailAttachments> mailAttachments) {
        MailAttachments = mailAttachments;
    }
}
