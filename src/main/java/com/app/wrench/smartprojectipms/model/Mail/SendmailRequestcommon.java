/*
 * Wraps a list of SendMailRequest objects with a single integer mailOperation beside them. Its
 * fields are lower camel case, unlike the capitalised fields of the mail types, so field-name keys
 * differ in style: sendMailRequest versus Subject.
 */
package com.app.wrench.smartprojectipms.model.Mail;

import java.util.List;

public class SendmailRequestcommon {
    private List<SendMailRequest> sendMailRequest;

    private Integer mailOperation;

    public List<SendMailRequest> getSendMailRequest() {
        return sendMailRequest;
    }

    public void setSendMailRequest(List<SendMailRequest> sendMailRequest) {
        this.sendMailRequest = sendMailRequest;
    }

    public Integer getMailOperation() {
        return mailOperation;
    }

    public void setMailOperation(Integer mailOperation) {
        this.mailOperation = mailOperation;
    }
}
