/*
 * Holds the values for one correspondence item to be added: people, subject and body, dates, and
 * status, mode and follow-up codes, set by a caller and read by a serializer. Each accessor only
 * stores or returns its field, with no parsing, defaults or validation. Instances are placed in
 * the AddCorrespondenceDocuments list of AddDocumentRequest, where recipients also travel
 * separately as AddCorrespondenceRecipients. Field names double as JSON keys under Gson's default
 * naming.
 */
package com.app.wrench.smartprojectipms.model.Documents;

public class AddCorrespondenceDocument {

    /**
     * Sender and recipient lists are single Strings; how several users are joined into one string
     * is up to the caller, since nothing here splits or joins them.
     */
    private String SenderName;
    private String ToUsers;
    private String CcUsers;
    /**
     * Every date in this class is a String, so no format, and no ordering between dates such as
     * issue before receipt, is enforced here.
     */
    private String RecievedOn;
    private String MailSubject;
    private String MailContent;
    /**
     * The numeric codes are boxed Integers that start null and are omitted from Gson output until
     * set; their allowed values are not checked here.
     */
    private Integer CorrespondenceType;
    /**
     * Like the other yes/no style values here this is an Integer rather than a boolean, so any
     * number can be stored.
     */
    private Integer ReplyRequired;
    /**
     * Filled only through setCorrespondenceGroupID, whose accessors sit at the end of the class
     * apart from those of the neighbouring fields.
     */
    private Integer CorrespondenceGroupID;
    private String GroupCaption;
    private String ExpectedReplyReceiptDate;
    private String ReplyExpectedFrom;
    private String LetterDate;
    private String ReplyReceivedBy;
    private String CorrespondenceIssueDate;
    private String CorrespondenceReceiptDate;
    private String ToBeRepliedBy;
    private String ExpectedReplyDate;
    private Integer AgeingDaysPriority;
    private Integer CorrespondenceMode;
    private Integer CorrespondenceSource;
    private Integer CorrespondenceStatus;
    private Integer ReadStatus;
    private Integer TrackMail;
    private Integer ConfidentialMail;
    private Integer FetchMode;
    private Integer FollowUpStatus;
    private String FollowUpComments;
    private String FollowUpDueDate;
    private String ShortMessage;
    private String BCCUsers;
    /**
     * A null parent is left out of the JSON, while any number, including 0, is sent.
     */
    private Integer ParentCorrespondenceID;
    /**
     * The one primitive field: it starts at 0 and is always serialized, and the matching ProcessId
     * in AddDocumentResponseInfo is also an int.
     */
    private int ProcessId;

    /**
     * Returns the primitive, so there is no null case to guard, unlike every other getter in this
     * class.
     */
    public int getProcessId() {
        return ProcessId;
    }
    public void setProcessId(int processId) {
        ProcessId = processId;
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
    public String getCcUsers() {
        return CcUsers;
    }
    public void setCcUsers(String ccUsers) {
        CcUsers = ccUsers;
    }
    /**
     * Spelled RecievedOn in field and accessor; under default naming this exact spelling is the
     * JSON key, so renaming it changes the wire format.
     */
    public String getRecievedOn() {
        return RecievedOn;
    }
    public void setRecievedOn(String recievedOn) {
        RecievedOn = recievedOn;
    }
    public String getMailSubject() {
        return MailSubject;
    }
    public void setMailSubject(String mailSubject) {
        MailSubject = mailSubject;
    }
    /**
     * Returns the body as stored; no length limit or escaping is applied here, while Gson escapes
     * special characters itself when writing JSON.
     */
    public String getMailContent() {
        return MailContent;
    }
    public void setMailContent(String mailContent) {
        MailContent = mailContent;
    }
    public Integer getCorrespondenceType() {
        return CorrespondenceType;
    }
    public void setCorrespondenceType(Integer correspondenceType) {
        CorrespondenceType = correspondenceType;
    }
    public Integer getReplyRequired() {
        return ReplyRequired;
    }
    public void setReplyRequired(Integer replyRequired) {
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
    public String getReplyExpectedFrom() {
        return ReplyExpectedFrom;
    }
    public void setReplyExpectedFrom(String replyExpectedFrom) {
        ReplyExpectedFrom = replyExpectedFrom;
    }
    public String getLetterDate() {
        return LetterDate;
    }
    public void setLetterDate(String letterDate) {
        LetterDate = letterDate;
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
    /**
     * May return null until set; unboxing the result without a check throws NullPointerException.
     */
    public Integer getAgeingDaysPriority() {
        return AgeingDaysPriority;
    }
    public void setAgeingDaysPriority(Integer ageingDaysPriority) {
        AgeingDaysPriority = ageingDaysPriority;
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
    public Integer getFetchMode() {
        return FetchMode;
    }
    public void setFetchMode(Integer fetchMode) {
        FetchMode = fetchMode;
    }
    public Integer getFollowUpStatus() {
        return FollowUpStatus;
    }
    public void setFollowUpStatus(Integer followUpStatus) {
        FollowUpStatus = followUpStatus;
    }
    public String getFollowUpComments() {
        return FollowUpComments;
    }
    public void setFollowUpComments(String followUpComments) {
        FollowUpComments = followUpComments;
    }
    public String getFollowUpDueDate() {
        return FollowUpDueDate;
    }
    public void setFollowUpDueDate(String followUpDueDate) {
        FollowUpDueDate = followUpDueDate;
    }
    public String getShortMessage() {
        return ShortMessage;
    }
    public void setShortMessage(String shortMessage) {
        ShortMessage = shortMessage;
    }
    /**
     * The setter below takes a parameter named bCCUsers but writes the capitalised field, and only
     * the field name decides the JSON key, BCCUsers.
     */
    public String getBCCUsers() {
        return BCCUsers;
    }
    public void setBCCUsers(String bCCUsers) {
        BCCUsers = bCCUsers;
    }
    public Integer getParentCorrespondenceID() {
        return ParentCorrespondenceID;
    }
    public void setParentCorrespondenceID(Integer parentCorrespondenceID) {
        ParentCorrespondenceID = parentCorrespondenceID;
    }
    /**
     * The group ID accessors come last but behave like the rest, passing a nullable Integer
     * straight through.
     */
    public Integer getCorrespondenceGroupID() {
        return CorrespondenceGroupID;
    }
    public void setCorrespondenceGroupID(Integer correspondenceGroupID) {
        CorrespondenceGroupID = correspondenceGroupID;
    }
}
