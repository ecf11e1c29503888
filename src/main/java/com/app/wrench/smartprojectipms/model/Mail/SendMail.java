/*
 * Carries the content and routing values of one outgoing mail: subject, message text, sender
 * address and password, and integer codes for object, priority, operation and mail type. It is a
 * plain holder that makes no checks, and SendMailRequest sends it as a list beside the recipient
 * and attachment lists. Field names start with a capital letter, so a serializer that reads field
 * names directly, as Gson does by default, emits keys such as Subject and FromEmailId.
 */
package com.app.wrench.smartprojectipms.model.Mail;

public class SendMail {
    private Integer ProcessId;
    private String Subject;
    private String Message;
    /**
     * ObjectId and ObjectType are set separately, and nothing here ties one to the other or checks
     * that both are present.
     */
    private Integer ObjectId;
    private Integer ObjectType;
    /**
     * Priority is a nullable Integer, and no range is enforced here.
     */
    private Integer Priority;
    private Integer OperationId;
    private Integer ExternalMailType;
    private Integer MailId;
    private String FromEmailId;
    private String FromEmailPwd;


    public Integer getProcessId() {
        return ProcessId;
    }

    public void setProcessId(Integer processId) {
        ProcessId = processId;
    }

    public String getSubject() {
        return Subject;
    }

    public void setSubject(String subject) {
        Subject = subject;
    }

    public String getMessage() {
        return Message;
    }

    public void setMessage(String message) {
        Message = message;
    }

    public Integer getObjectId() {
        return ObjectId;
    }

    public void setObjectId(Integer objectId) {
        ObjectId = objectId;
    }

    public Integer getObjectType() {
        return ObjectType;
    }

    public void setObjectType(Integer objectType) {
        ObjectType = objectType;
    }

    public Integer getPriority() {
        return Priority;
    }

    public void setPriority(Integer priority) {
        Priority = priority;
    }

    public Integer getOperationId() {
        return OperationId;
    }

    public void setOperationId(Integer operationId) {
        OperationId = operationId;
    }

    public Integer getExternalMailType() {
        return ExternalMailType;
    }

    public void setExternalMailType(Integer externalMailType) {
        ExternalMailType = externalMailType;
    }

    public Integer getMailId() {
        return MailId;
    }

    public void setMailId(Integer mailId) {
        MailId = mailId;
    }

    public String getFromEmailId() {
        return FromEmailId;
    }

    public void setFromEmailId(String fromEmailId) {
        FromEmailId = fromEmailId;
    }

    public String getFromEmailPwd() {
        return FromEmailPwd;
    }

    public void setFromEmailPwd(String fromEmailPwd) {
        FromEmailPwd = fromEmailPwd;
    }
}
