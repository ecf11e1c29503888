/*
 * Holds the full set of correspondence attributes used to update one correspondence document:
 * process and document ids, sender and recipient lists, subject and content, type and reply
 * tracking, several dates, integer status codes, follow-up data and a parent link. Every field is
 * a reference type explicitly set to null, so an instance reports null for anything not set. The
 * accessors only store and return values. They do not check that dates parse or that codes are in
 * range.
 */
package com.app.wrench.smartprojectipms.model.Documents;

public class UpdateCorrespondenceDocument {

    /**
     * The ids are Integer, so an unset id stays null instead of becoming 0.
     */
    private Integer ProcessId = null;
    private Integer DocumentId = null;
    /**
     * SenderName is free text, and nothing here ties it to any recipient field.
     */
    private String SenderName = null;
    /**
     * The To, CC and BCC recipients are each one String, so several users must be packed into that
     * value by the caller. BCCUsers is declared here, but its accessors sit near the end of the
     * class.
     */
    private String ToUsers = null;
    private String CCUsers = null;
    private String BCCUsers = null;
    /**
     * Every date in this class, such as ReceivedOn, LetterDate and FollowUpDueDate, is a String.
     * Its format is set by whoever fills it, and nothing orders or compares these values as dates.
     */
    private String ReceivedOn = null;
    private String MailSubject = null;
    private String MailContent = null;
    private String CorrespondenceType = null;
    /**
     * ReplyRequired and HasAttachement are Strings, while TrackMail and ConfidentialMail are
     * Integers. Yes/no values do not share one representation here, so check each field's type
     * before setting it.
     */
    private String ReplyRequired = null;
    /**
     * GroupCaption is display text and takes part in no logic here.
     */
    private String GroupCaption = null;
    private String ExpectedReplyReceiptDate = null;
    /**
     * AgeingDaysPriority is an Integer that stays null when unset. No range is enforced, so
     * negative or very large values are stored as given.
     */
    private Integer AgeingDaysPriority = null;
    private String ReplyExpectedFrom = null;
    private String HasAttachement = null;
    /**
     * ReplyStatus is text, while CorrespondenceStatus and FollowUpStatus below are Integer codes,
     * so the three statuses cannot be compared directly.
     */
    private String ReplyStatus = null;
    private String LetterDate = null;
    private String ReplyReceiptDate = null;
    /**
     * ReplyReceivedBy is a String, so it holds whatever name or identifier the caller supplies.
     */
    private String ReplyReceivedBy = null;
    private String CorrespondenceIssueDate = null;
    private String CorrespondenceReceiptDate = null;
    /**
     * ToBeRepliedBy, ExpectedReplyDate and ExpectedReplyReceiptDate are separate fields, and
     * setting one does not update the others.
     */
    private String ToBeRepliedBy = null;
    private String ExpectedReplyDate = null;
    /**
     * Mode, source, status, read, track, confidential and follow-up are Integer codes whose
     * meanings this class does not define. They pass through unchanged.
     */
    private Integer CorrespondenceMode = null;
    private Integer CorrespondenceSource = null;
    private Integer CorrespondenceStatus = null;
    private Integer ReadStatus = null;
    private Integer TrackMail = null;
    private Integer ConfidentialMail = null;
    private Integer FollowUpStatus = null;
    private String FollowUpDueDate = null;
    /**
     * FollowUpComments and MailShortMessage are free text with no length limit in this class.
     */
    private String FollowUpComments = null;
    private String MailShortMessage = null;
    /**
     * ParentCorrespondenceID is a String, although the other ids are Integer. A numeric parent id
     * such as 57 is therefore stored as "57".
     */
    private String ParentCorrespondenceID = null;

    public Integer getProcessId() {
        return ProcessId;
    }

    /**
     * Each setter replaces the previous value, and passing null clears it back to the initial
     * state.
     */
    public void setProcessId(Integer processId) {
        ProcessId = processId;
    }

    public Integer getDocumentId() {
        return DocumentId;
    }

    public void setDocumentId(Integer documentId) {
        DocumentId = documentId;
    }

    public String getSenderName() {
        return SenderName;
    }

    public void setSenderName(String senderName) {
        SenderName = senderName;
    }

    public String getToUsers() {
        return ToUsers;
    }

    public void setToUsers(String toUsers) {
        ToUsers = toUsers;
    }

    public String getCCUsers() {
        return CCUsers;
    }

    /**
     * The parameter shares the field's name, so this. is required. Without it, the parameter would
     * be assigned to itself and the field would stay null.
     */
    public void setCCUsers(String CCUsers) {
        this.CCUsers = CCUsers;
    }

    public String getReceivedOn() {
        return ReceivedOn;
    }

    public void setReceivedOn(String receivedOn) {
        ReceivedOn = receivedOn;
    }

    public String getMailSubject() {
        return MailSubject;
    }

    public void setMailSubject(String mailSubject) {
        MailSubject = mailSubject;
    }

    public String getMailContent() {
        return MailContent;
    }

    public void setMailContent(String mailContent) {
        MailContent = mailContent;
    }

    public String getCorrespondenceType() {
        return CorrespondenceType;
    }

    public void setCorrespondenceType(String correspondenceType) {
        CorrespondenceType = correspondenceType;
    }

    public String getReplyRequired() {
        return ReplyRequired;
    }

    public void setReplyRequired(String replyRequired) {
        ReplyRequired = replyRequired;
    }

    public String getGroupCaption() {
        return GroupCaption;
    }

    public void setGroupCaption(String groupCaption) {
        GroupCaption = groupCaption;
    }

    public String getExpectedReplyReceiptDate() {
        return ExpectedReplyReceiptDate;
    }

    public void setExpectedReplyReceiptDate(String expectedReplyReceiptDate) {
        ExpectedReplyReceiptDate = expectedReplyReceiptDate;
    }

    public Integer getAgeingDaysPriority() {
        return AgeingDaysPriority;
    }

    /**
     * Taking an Integer lets callers clear the priority with null. Unboxing the result into an int
     * while it is null throws a NullPointerException.
     */
    public void setAgeingDaysPriority(Integer ageingDaysPriority) {
        AgeingDaysPriority = ageingDaysPriority;
    }

    public String getReplyExpectedFrom() {
        return ReplyExpectedFrom;
    }

    public void setReplyExpectedFrom(String replyExpectedFrom) {
        ReplyExpectedFrom = replyExpectedFrom;
    }

    public String getHasAttachement() {
        return HasAttachement;
    }

    public void setHasAttachement(String hasAttachement) {
        HasAttachement = hasAttachement;
    }

    public String getReplyStatus() {
        return ReplyStatus;
    }

    public void setReplyStatus(String replyStatus) {
        ReplyStatus = replyStatus;
    }

    public String getLetterDate() {
        return LetterDate;
    }

    public void setLetterDate(String letterDate) {
        LetterDate = letterDate;
    }

    public String getReplyReceiptDate() {
        return ReplyReceiptDate;
    }

    public void setReplyReceiptDate(String replyReceiptDate) {
        ReplyReceiptDate = replyReceiptDate;
    }

    public String getReplyReceivedBy() {
        return ReplyReceivedBy;
    }

    public void setReplyReceivedBy(String replyReceivedBy) {
        ReplyReceivedBy = replyReceivedBy;
    }

    public String getCorrespondenceIssueDate() {
        return CorrespondenceIssueDate;
    }

    public void setCorrespondenceIssueDate(String correspondenceIssueDate) {
        CorrespondenceIssueDate = correspondenceIssueDate;
    }

    public String getCorrespondenceReceiptDate() {
        return CorrespondenceReceiptDate;
    }

    public void setCorrespondenceReceiptDate(String correspondenceReceiptDate) {
        CorrespondenceReceiptDate = correspondenceReceiptDate;
    }

    public String getToBeRepliedBy() {
        return ToBeRepliedBy;
    }

    public void setToBeRepliedBy(String toBeRepliedBy) {
        ToBeRepliedBy = toBeRepliedBy;
    }

    public String getExpectedReplyDate() {
        return ExpectedReplyDate;
    }

    public void setExpectedReplyDate(String expectedReplyDate) {
        ExpectedReplyDate = expectedReplyDate;
    }

    public Integer getCorrespondenceMode() {
        return CorrespondenceMode;
    }

    public void setCorrespondenceMode(Integer correspondenceMode) {
        CorrespondenceMode = correspondenceMode;
    }

    public Integer getCorrespondenceSource() {
        return CorrespondenceSource;
    }

    public void setCorrespondenceSource(Integer correspondenceSource) {
        CorrespondenceSource = correspondenceSource;
    }

    public Integer getCorrespondenceStatus() {
        return CorrespondenceStatus;
    }

    public void setCorrespondenceStatus(Integer correspondenceStatus) {
        CorrespondenceStatus = correspondenceStatus;
    }

    public Integer getReadStatus() {
        return ReadStatus;
    }

    public void setReadStatus(Integer readStatus) {
        ReadStatus = readStatus;
    }

    public Integer getTrackMail() {
        return TrackMail;
    }

    public void setTrackMail(Integer trackMail) {
        TrackMail = trackMail;
    }

    public Integer getConfidentialMail() {
        return ConfidentialMail;
    }

    public void setConfidentialMail(Integer confidentialMail) {
        ConfidentialMail = confidentialMail;
    }

    public Integer getFollowUpStatus() {
        return FollowUpStatus;
    }

    public void setFollowUpStatus(Integer followUpStatus) {
        FollowUpStatus = followUpStatus;
    }

    public String getFollowUpDueDate() {
        return FollowUpDueDate;
    }

    public void setFollowUpDueDate(String followUpDueDate) {
        FollowUpDueDate = followUpDueDate;
    }

    public String getFollowUpComments() {
        return FollowUpComments;
    }

    public void setFollowUpComments(String followUpComments) {
        FollowUpComments = followUpComments;
    }

    public String getMailShortMessage() {
        return MailShortMessage;
    }

    public void setMailShortMessage(String mailShortMessage) {
        MailShortMessage = mailShortMessage;
    }

    public String getBCCUsers() {
        return BCCUsers;
    }

    /**
     * As with setCCUsers, this. separates the field from the same-named parameter.
     */
    public void setBCCUsers(String BCCUsers) {
        this.BCCUsers = BCCUsers;
    }

    public String getParentCorrespondenceID() {
        return ParentCorrespondenceID;
    }

    /**
     * The value is stored as given, with no check that it is numeric or refers to an existing
     * correspondence.
     */
    public void setParentCorrespondenceID(String parentCorrespondenceID) {
        ParentCorrespondenceID = parentCorrespondenceID;
    }

}
