/*
 * Mutable model for one correspondence item: its ids and number, sender, recipients, subject and
 * body, issue date, status, mode, tracking flag, linked document and order. It carries no Gson
 * annotations, so under Gson's default naming the JSON keys match these capitalised field names.
 * Every field is boxed or a String, so unset values are null.
 */
package com.app.wrench.smartprojectipms.model.Documents;

public class CorrespondenceDetails {
    private Integer CorrespondenceId;
    public Integer getCorrespondenceId() {
        return CorrespondenceId;
    }

    public void setCorrespondenceId(Integer correspondenceId) {
        CorrespondenceId = correspondenceId;
    }

    /**
     * From, To and CC each hold addressing as a single string, and any separator format inside
     * them is not interpreted here.
     */
    private String From;
    public String getFrom() {
        return From;
    }

    public void setFrom(String from) {
        From = from;
    }

    private String To;
    public String getTo() {
        return To;
    }

    public void setTo(String to) {
        To = to;
    }

    /**
     * setCC assigns through this.CC because its parameter has the same name as the field; the
     * other setters differ from their fields only in case and assign directly.
     */
    private String CC;
    public String getCC() {
        return CC;
    }

    public void setCC(String CC) {
        this.CC = CC;
    }


    private String Subject;
    public String getSubject() {
        return Subject;
    }

    public void setSubject(String subject) {
        Subject = subject;
    }

    private String MailBody;
    public String getMailBody() {
        return MailBody;
    }

    public void setMailBody(String mailBody) {
        MailBody = mailBody;
    }

    /**
     * IssueDate stays a string, so no parsing or validation happens here.
     */
    private String IssueDate;
    public String getIssueDate() {
        return IssueDate;
    }

    public void setIssueDate(String issueDate) {
        IssueDate = issueDate;
    }

    private Integer CorrespondenceGenealogyId;
    public Integer getCorrespondenceGenealogyId() {
        return CorrespondenceGenealogyId;
    }

    public void setCorrespondenceGenealogyId(Integer correspondenceGenealogyId) {
        CorrespondenceGenealogyId = correspondenceGenealogyId;
    }

    private Integer CorrespondenceDocumentStatus;
    public Integer getCorrespondenceDocumentStatus() {
        return CorrespondenceDocumentStatus;
    }

    public void setCorrespondenceDocumentStatus(Integer correspondenceDocumentStatus) {
        CorrespondenceDocumentStatus = correspondenceDocumentStatus;
    }


    /**
     * TrackMail is an Integer, not a boolean, so any value, including null, is stored as given.
     */
    private Integer TrackMail;
    public Integer getTrackMail() {
        return TrackMail;
    }

    public void setTrackMail(Integer trackMail) {
        TrackMail = trackMail;
    }

    private Integer CorrespondenceMode;
    public Integer getCorrespondenceMode() {
        return CorrespondenceMode;
    }

    public void setCorrespondenceMode(Integer correspondenceMode) {
        CorrespondenceMode = correspondenceMode;
    }


    private String CorrespondenceNumber;
    public String getCorrespondenceNumber() {
        return CorrespondenceNumber;
    }

    public void setCorrespondenceNumber(String correspondenceNumber) {
        CorrespondenceNumber = correspondenceNumber;
    }

    private Integer DocumentID;
    public Integer getDocumentID() {
        return DocumentID;
    }

    public void setDocumentID(Integer documentID) {
        DocumentID = documentID;
    }


    /**
     * Bcc is cased differently from CC. Because keys follow field names under default naming,
     * renaming either field changes its JSON key.
     */
    private String Bcc;
    public String getBcc() {
        return Bcc;
    }

    public void setBcc(String bcc) {
        Bcc = bcc;
    }


    /**
     * Recipients appear twice, as To/CC/Bcc and as the CorrespondenceRecipients strings. The class
     * does not keep the two sets in step, so each setter updates only its own field.
     */
    private String CorrespondenceRecipientsBCC;
    public String getCorrespondenceRecipientsBCC() {
        return CorrespondenceRecipientsBCC;
    }

    public void setCorrespondenceRecipientsBCC(String correspondenceRecipientsBCC) {
        CorrespondenceRecipientsBCC = correspondenceRecipientsBCC;
    }



    private String CorrespondenceRecipientsTo;
    public String getCorrespondenceRecipientsTo() {
        return CorrespondenceRecipientsTo;
    }

    public void setCorrespondenceRecipientsTo(String correspondenceRecipientsTo) {
        CorrespondenceRecipientsTo = correspondenceRecipientsTo;
    }

    private String CorrespondenceRecipientsCC;
    public String getCorrespondenceRecipientsCC() {
        return CorrespondenceRecipientsCC;
    }

    public void setCorrespondenceRecipientsCC(String correspondenceRecipientsCC) {
        CorrespondenceRecipientsCC = correspondenceRecipientsCC;
    }


    private String FromUserName;
    public String getFromUserName() {
        return FromUserName;
    }

    public void setFromUserName(String fromUserName) {
        FromUserName = fromUserName;
    }



    /**
     * OrderID is numeric and OrderNo is text, and setting one leaves the other unchanged.
     */
    private Integer OrderID;
    public Integer getOrderID() {
        return OrderID;
    }

    public void setOrderID(Integer orderID) {
        OrderID = orderID;
    }


    private String OrderNo;
    public String getOrderNo() {
        return OrderNo;
    }

    public void setOrderNo(String orderNo) {
        OrderNo = orderNo;
    }
}
