/*
 * Holds one flat, mutable record of document, mail and transmittal data that Gson fills from JSON
 * by reflection. Each annotated field is bound by @SerializedName to one fixed key, and @Expose
 * keeps it in use when Gson is built to exclude fields without that annotation. No logic sits
 * between the JSON and the fields except plain getters and setters, so every value keeps the text
 * or number the payload carried. Identity rests only on the int DocId: equals and hashCode read
 * nothing else, so hash-based collections treat records with the same DocId as one entry. Three
 * trailing int fields have no annotations and are set only through their setters when an
 * expose-only Gson is used, while Java serialization through Serializable writes every
 * non-transient field.
 */
package com.app.wrench.smartprojectipms.model.Documents;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.List;

/**
 * Implements Serializable without a serialVersionUID, so the JVM derives one from the class's
 * shape. Adding, removing or retyping a field changes that value, and byte streams written before
 * the change can no longer be read back as this class. Only the implicit no-argument constructor
 * exists, which Gson calls before it writes fields directly.
 */
public class SmartFolderDocDetails implements Serializable {

    @Expose
    @SerializedName("ActionPerformed")
    String ActionPerformed;

    /**
     * A String field is left null when its key is missing or holds JSON null. Gson assigns the
     * field directly, so no setter runs while parsing, and any check added to a setter would not
     * apply to parsed records.
     */
    @Expose
    @SerializedName("ActualReplyReceiptString")
    String ActualReplyReceiptString;

    @Expose
    @SerializedName("ActualReplyString")
    String ActualReplyString;

    @Expose
    @SerializedName("ApprovalRequirementCode")
    String ApprovalRequirementCode;

    @Expose
    @SerializedName("ApprovalRequirementDescription")
    String ApprovalRequirementDescription;

    @Expose
    @SerializedName("ApprovalStatusCode")
    String ApprovalStatusCode;

    @Expose
    @SerializedName("ApprovalStatusCodeClient")
    String ApprovalStatusCodeClient;

    @Expose
    @SerializedName("ApprovalStatusDescription")
    String ApprovalStatusDescription;

    /**
     * AreaCode and AreaCodeSentItems are two separate keys. Gson never falls back from one to the
     * other, so either can be null while the other is set.
     */
    @Expose
    @SerializedName("AreaCode")
    String AreaCode;

    @Expose
    @SerializedName("AreaCodeSentItems")
    String AreaCodeSentItems;

    @Expose
    @SerializedName("AreaDescription")
    String AreaDescription;

    @Expose
    @SerializedName("AreaDescriptionSentItems")
    String AreaDescriptionSentItems;

    @Expose
    @SerializedName("AttachedBy")
    String AttachedBy;

    @Expose
    @SerializedName("AttachmentDescription")
    String AttachmentDescription;

    @Expose
    @SerializedName("AttachmentFilename")
    String AttachmentFilename;

    /**
     * A missing key or a JSON null leaves a primitive int at 0, so a parsed 0 cannot be told apart
     * from an absent value. Only the boxed fields, such as Confidential, keep that difference as
     * null.
     */
    @Expose
    @SerializedName("AttachmentId")
    int AttachmentId;

    /**
     * Read from its own key, independent of AttachmentId, so one can be 0 while the other holds a
     * value.
     */
    @Expose
    @SerializedName("AttachmentIdocId")
    int AttachmentIdocId;

    @Expose
    @SerializedName("AttachmentPurpose")
    String AttachmentPurpose;

    /**
     * A single String, not a list. A JSON string or number under this key is stored as text, but a
     * JSON array or object makes Gson fail with a syntax error instead of flattening it.
     */
    @Expose
    @SerializedName("Attachments")
    String Attachments;

    @Expose
    @SerializedName("BBSessionExpiry")
    String BBSessionExpiry;

    @Expose
    @SerializedName("BBSessionId")
    String BBSessionId;

    @Expose
    @SerializedName("BBSessionRemarks")
    String BBSessionRemarks;

    /**
     * Declared int, unlike the other BBSession fields, which are text. A JSON string that is not a
     * number under this key makes parsing fail rather than yielding 0.
     */
    @Expose
    @SerializedName("BBSessionStatus")
    int BBSessionStatus;

    @Expose
    @SerializedName("CheckedoutBy")
    String CheckedoutBy;

    @Expose
    @SerializedName("CheckedoutOn")
    String CheckedoutOn;

    @Expose
    @SerializedName("CheckoutStatus")
    String CheckoutStatus;

    @Expose
    @SerializedName("ClientDocNumber")
    String ClientDocNumber;

    /**
     * Boxed Integer, so an absent key leaves null and getConfidential returns that null. Unboxing
     * the result straight into an int then throws NullPointerException, so callers must test for
     * null first.
     */
    @Expose
    @SerializedName("Confidential")
    Integer Confidential;

    @Expose
    @SerializedName("CorrType")
    String CorrType;

    @Expose
    @SerializedName("CorrespondenceReferenceNumber")
    String CorrespondenceReferenceNumber;

    @Expose
    @SerializedName("CreatedBy")
    String CreatedBy;

    /**
     * Kept as raw text with no parsing or validation, so the format is whatever the payload sends.
     * Ordering these values as strings only matches time order if the payload uses a fixed-width,
     * most-significant-first layout.
     */
    @Expose
    @SerializedName("CreatedOn")
    String CreatedOn;

    @Expose
    @SerializedName("CurrentStage")
    String CurrentStage;

    @Expose
    @SerializedName("CurrentStageUser")
    String CurrentStageUser;

    @Expose
    @SerializedName("CustomerCode")
    String CustomerCode;

    @Expose
    @SerializedName("DocDescr")
    String DocDescr;

    @Expose
    @SerializedName("DocGenealogy")
    String DocGenealogy;

    /**
     * The only input to equals and hashCode. When the payload has no DocId the field stays 0, so
     * all records parsed without one compare equal to each other and collapse to a single entry in
     * a HashSet.
     */
    @Expose
    @SerializedName("DocId")
    int DocId;

    @Expose
    @SerializedName("DocNumber")
    String DocNumber;

    @Expose
    @SerializedName("DocStatus")
    String DocStatus;

    /**
     * A numeric revision held as int, while DocumentVersionNumber below is text. Neither is
     * derived from the other in this class, and they may disagree.
     */
    @Expose
    @SerializedName("DocumentInternalRevisionNumber")
    int DocumentInternalRevisionNumber;

    @Expose
    @SerializedName("DocumentVersionNumber")
    String DocumentVersionNumber;

    @Expose
    @SerializedName("ExpReceiveBackString")
    String ExpReceiveBackString;

    @Expose
    @SerializedName("ExpReplyString")
    String ExpReplyString;

    @Expose
    @SerializedName("ExtAgencyTransNumber")
    String ExtAgencyTransNumber;

    @Expose
    @SerializedName("ExtAgencyTransReceiptString")
    String ExtAgencyTransReceiptString;

    @Expose
    @SerializedName("FileIcons")
    String FileIcons;

    @Expose
    @SerializedName("FileName")
    String FileName;

    /**
     * Held as text rather than a number, so summing or comparing sizes needs parsing elsewhere.
     * Gson still accepts a JSON number here and stores its literal text, so 1024 arrives as
     * "1024".
     */
    @Expose
    @SerializedName("FileSize")
    String FileSize;

    @Expose
    @SerializedName("FileType")
    String FileType;

    @Expose
    @SerializedName("FirstRepliedBy")
    String FirstRepliedBy;

    @Expose
    @SerializedName("FirstRepliedOn")
    String FirstRepliedOn;

    @Expose
    @SerializedName("FollowUpComments")
    String FollowUpComments;
    @Expose
    @SerializedName("FollowUpDueDate")
    String FollowUpDueDate;
    @Expose
    @SerializedName("FollowUpStatus")
    String FollowUpStatus;

    /**
     * Boxed like Confidential, so it is null when absent. It is unrelated to the unannotated
     * mailDocGenoKey int further down, which an expose-only Gson never fills.
     */
    @Expose
    @SerializedName("GenoKey")
    Integer GenoKey;

    @Expose
    @SerializedName("InternalApprovalStatusCode")
    String InternalApprovalStatusCode;

    @Expose
    @SerializedName("InternalApprovalStatusDescription")
    String InternalApprovalStatusDescription;

    /**
     * An int rather than a boolean, so Gson expects a JSON number here. A JSON true or false under
     * this key fails parsing with a syntax error.
     */
    @Expose
    @SerializedName("IsForwarded")
    int IsForwarded;

    @Expose
    @SerializedName("IssueDate")
    String IssueDate;

    @Expose
    @SerializedName("IssueString")
    String IssueString;

    @Expose
    @SerializedName("LastEditedBy")
    String LastEditedBy;

    @Expose
    @SerializedName("LastEditedOn")
    String LastEditedOn;

    @Expose
    @SerializedName("LatestReleasedTransmittal")
    String LatestReleasedTransmittal;

    @Expose
    @SerializedName("LatestReleasedTransmittalReleasedOn")
    String LatestReleasedTransmittalReleasedOn;

    /**
     * The ws-suffixed transmittal keys are separate entries from their unsuffixed partners. Gson
     * fills each only from its own key, so either of a pair can be null independently.
     */
    @Expose
    @SerializedName("LatestReleasedTransmittalReleasedOnws")
    String LatestReleasedTransmittalReleasedOnws;

    @Expose
    @SerializedName("LatestReleasedTransmittalType")
    String LatestReleasedTransmittalType;

    @Expose
    @SerializedName("LatestReleasedTransmittalTypews")
    String LatestReleasedTransmittalTypews;

    @Expose
    @SerializedName("LatestReleasedTransmittalws")
    String LatestReleasedTransmittalws;

    @Expose
    @SerializedName("LatestSavedTransmittal")
    String LatestSavedTransmittal;

    @Expose
    @SerializedName("LatestSavedTransmittalCreatedOn")
    String LatestSavedTransmittalCreatedOn;

    @Expose
    @SerializedName("LatestSavedTransmittalType")
    String LatestSavedTransmittalType;

    @Expose
    @SerializedName("LetterDate")
    String LetterDate;

    @Expose
    @SerializedName("LetterString")
    String LetterString;

    @Expose
    @SerializedName("LifeCycleStatus")
    String LifeCycleStatus;

    @Expose
    @SerializedName("MailCc")
    String MailCc;

    @Expose
    @SerializedName("MailFrom")
    String MailFrom;

    @Expose
    @SerializedName("MailReadReplyStatus")
    int MailReadReplyStatus;

    @Expose
    @SerializedName("MailSubject")
    String MailSubject;

    @Expose
    @SerializedName("MailTo")
    String MailTo;

    /**
     * The Main-prefixed keys from here on form a second set alongside the unprefixed ones, for
     * example MainDocumentId next to DocId. Nothing in this class copies one set into the other,
     * and equals ignores all of them.
     */
    @Expose
    @SerializedName("MainASCClient")
    String MainASCClient;

    @Expose
    @SerializedName("MainApprovalRequirementCode")
    String MainApprovalRequirementCode;

    @Expose
    @SerializedName("MainApprovalRequirementDescription")
    String MainApprovalRequirementDescription;

    @Expose
    @SerializedName("MainCheckedoutBy")
    String MainCheckedoutBy;

    @Expose
    @SerializedName("MainCheckedoutOn")
    String MainCheckedoutOn;

    @Expose
    @SerializedName("MainClientDocNumber")
    String MainClientDocNumber;

    @Expose
    @SerializedName("MainCreatedBy")
    String MainCreatedBy;

    @Expose
    @SerializedName("MainCreatedOn")
    String MainCreatedOn;

    @Expose
    @SerializedName("MainCurrentStage")
    String MainCurrentStage;

    @Expose
    @SerializedName("MainCurrentStageUser")
    String MainCurrentStageUser;

    @Expose
    @SerializedName("MainDocSheetNo")
    String MainDocSheetNo;

    /**
     * Gson builds this list from a JSON array using the declared element type. A missing key or
     * JSON null leaves it null, and an empty array gives an empty list, so callers must check for
     * null before iterating.
     */
    @Expose
    @SerializedName("MainDoccustomPropertyDetails")
    List<CustomPropertyBasicDetails> MainDoccustomPropertyDetails;

    @Expose
    @SerializedName("MainDocumentDescription")
    String MainDocumentDescription;

    @Expose
    @SerializedName("MainDocumentGenealogy")
    String MainDocumentGenealogy;

    /**
     * Plays no part in equality: a record with DocId 5 and MainDocumentId 7 equals one with DocId
     * 5 and MainDocumentId 9.
     */
    @Expose
    @SerializedName("MainDocumentId")
    int MainDocumentId;

    @Expose
    @SerializedName("MainDocumentInternalRevisionNumber")
    int MainDocumentInternalRevisionNumber;

    @Expose
    @SerializedName("MainDocumentNumber")
    String MainDocumentNumber;

    @Expose
    @SerializedName("MainDocumentStatus")
    String MainDocumentStatus;

    @Expose
    @SerializedName("MainDocumentVersionNumber")
    String MainDocumentVersionNumber;

    @Expose
    @SerializedName("MainExpectedReceiveBackString")
    String MainExpectedReceiveBackString;

    @Expose
    @SerializedName("MainExternalAgencyTransNumber")
    String MainExternalAgencyTransNumber;

    @Expose
    @SerializedName("MainExternalAgencyTransReceiptString")
    String MainExternalAgencyTransReceiptString;

    @Expose
    @SerializedName("MainFileIcons")
    String MainFileIcons;

    @Expose
    @SerializedName("MainFileName")
    String MainFileName;

    @Expose
    @SerializedName("MainFileSize")
    String MainFileSize;

    @Expose
    @SerializedName("MainInternalApprovalStatusCode")
    String MainInternalApprovalStatusCode;

    /**
     * The key string must stay identical to the key the payload sends. Making it follow the
     * field-name pattern of nearby keys would leave this field null on every parse.
     */
    @Expose
    @SerializedName("MainInternalApprovalStatusDescripion")
    String MainInternalApprovalStatusDescripion;

    @Expose
    @SerializedName("MainIssueString")
    String MainIssueString;

    @Expose
    @SerializedName("MainLetterString")
    String MainLetterString;

    @Expose
    @SerializedName("MainLifeCycleStatus")
    String MainLifeCycleStatus;

    @Expose
    @SerializedName("MainOriginName")
    String MainOriginName;

    @Expose
    @SerializedName("MainProjectDescription")
    String MainProjectDescription;

    @Expose
    @SerializedName("MainProjectNumber")
    String MainProjectNumber;

    @Expose
    @SerializedName("MainReceiptString")
    String MainReceiptString;

    @Expose
    @SerializedName("MainReplyRequired")
    String MainReplyRequired;

    @Expose
    @SerializedName("MainRevisionNumber")
    String MainRevisionNumber;

    @Expose
    @SerializedName("MainSendBy")
    String MainSendBy;

    @Expose
    @SerializedName("MainSheetSize")
    String MainSheetSize;

    @Expose
    @SerializedName("MainVendorDocNumber")
    String MainVendorDocNumber;

    @Expose
    @SerializedName("MainWorkflowTeam")
    String MainWorkflowTeam;

    @Expose
    @SerializedName("Message")
    String Message;

    /**
     * A separate key from Message. Setting or parsing one never changes the other.
     */
    @Expose
    @SerializedName("MessageOrg")
    String MessageOrg;

    @Expose
    @SerializedName("ObjectDescription")
    String ObjectDescription;

    @Expose
    @SerializedName("ObjectId")
    String ObjectId;

    @Expose
    @SerializedName("ObjectName")
    String ObjectName;

    @Expose
    @SerializedName("ObjectType")
    String ObjectType;

    @Expose
    @SerializedName("OperationType")
    String OperationType;

    /**
     * Typed int, while OperationType above is a String. The two cannot be compared directly
     * without converting one of them.
     */
    @Expose
    @SerializedName("OperationTypeSentItem")
    int OperationTypeSentItem;

    @Expose
    @SerializedName("OriginName")
    String OriginName;

    @Expose
    @SerializedName("PlannedString")
    String PlannedString;

    @Expose
    @SerializedName("PreviousReleasedTransmittal")
    String PreviousReleasedTransmittal;

    @Expose
    @SerializedName("PreviousReleasedTransmittalReleasedOn")
    String PreviousReleasedTransmittalReleasedOn;

    @Expose
    @SerializedName("PreviousReleasedTransmittalType")
    String PreviousReleasedTransmittalType;

    @Expose
    @SerializedName("ProjectDescription")
    String ProjectDescription;

    @Expose
    @SerializedName("ProjectId")
    String ProjectId;

    @Expose
    @SerializedName("ProjectNumber")
    String ProjectNumber;

    @Expose
    @SerializedName("ReadStatus")
    String ReadStatus;

    @Expose
    @SerializedName("ReceiptDate")
    String ReceiptDate;

    @Expose
    @SerializedName("ReceiptString")
    String ReceiptString;

    @Expose
    @SerializedName("ReplyExpectedFrom")
    String ReplyExpectedFrom;

    /**
     * Gson's int reading rejects a fractional JSON number. A value such as 2.5 throws a syntax
     * error instead of being truncated to 2.
     */
    @Expose
    @SerializedName("ReplyPendingSince")
    int ReplyPendingSince;

    @Expose
    @SerializedName("ReplyRequired")
    String ReplyRequired;

    @Expose
    @SerializedName("ReplyToBeReceivedBy")
    String ReplyToBeReceivedBy;

    @Expose
    @SerializedName("RevisionNumber")
    String RevisionNumber;

    /**
     * RoutingId, RoutingSubId and RoutingSubType are three independent ints. Nothing here checks
     * that they fit together, and any of them may be 0 because it was missing.
     */
    @Expose
    @SerializedName("RoutingId")
    int RoutingId;

    @Expose
    @SerializedName("RoutingSubId")
    int RoutingSubId;

    @Expose
    @SerializedName("RoutingSubType")
    int RoutingSubType;

    /**
     * A JSON number outside the int range, such as 3000000000, fails parsing rather than wrapping
     * to a negative value.
     */
    @Expose
    @SerializedName("RunId")
    int RunId;

    @Expose
    @SerializedName("SendBy")
    String SendBy;

    @Expose
    @SerializedName("SendDate")
    String SendDate;

    @Expose
    @SerializedName("SendOn")
    String SendOn;

    @Expose
    @SerializedName("SendString")
    String SendString;

    @Expose
    @SerializedName("SendTo")
    String SendTo;

    @Expose
    @SerializedName("SendingComments")
    String SendingComments;

    @Expose
    @SerializedName("SendingCommentsOrg")
    String SendingCommentsOrg;

    @Expose
    @SerializedName("SheetNumber")
    String SheetNumber;

    @Expose
    @SerializedName("SheetSize")
    String SheetSize;

    @Expose
    @SerializedName("ShortMessage")
    String ShortMessage;

    @Expose
    @SerializedName("SystemCode")
    String SystemCode;

    @Expose
    @SerializedName("SystemDescription")
    String SystemDescription;

    @Expose
    @SerializedName("TaskDelayReason")
    String TaskDelayReason;

    @Expose
    @SerializedName("TaskDelayed")
    String TaskDelayed;

    @Expose
    @SerializedName("ToBeRepliedBy")
    String ToBeRepliedBy;

    /**
     * Like the other int fields, a missing key gives 0. A JSON string holding digits may still be
     * read, but non-numeric text throws a syntax error.
     */
    @Expose
    @SerializedName("TrackMail")
    int TrackMail;

    @Expose
    @SerializedName("UserRevisionNumber")
    String UserRevisionNumber;

    @Expose
    @SerializedName("VendorDocNumber")
    String VendorDocNumber;

    @Expose
    @SerializedName("WorkflowTeam")
    String WorkflowTeam;

    /**
     * Lowercase key, unlike most keys in this class. Because matching is case-sensitive, a payload
     * that sends AreaDetails leaves this list null.
     */
    @Expose
    @SerializedName("areaDetails")
    List<LevelDetails> areaDetails;

    /**
     * Distinct from MainDoccustomPropertyDetails. Each list is filled only from its own key, so
     * one can be populated while the other is null.
     */
    @Expose
    @SerializedName("customPropertyDetails")
    List<CustomPropertyBasicDetails> customPropertyDetails;


    int newelyAdded;
    /**
     * Unannotated like newelyAdded, so it starts at 0 in every freshly parsed record and holds
     * only what code sets through setCorrSource.
     */
    int corrSource;
    /**
     * Unannotated and primitive, so it defaults to 0. The annotated GenoKey is boxed and defaults
     * to null, so the two do not share a default.
     */
    int mailDocGenoKey;


    /**
     * Returns the stored reference unchanged. Strings are immutable, so a caller cannot alter this
     * record through the returned value.
     */
    public String getSendDate() {
        return SendDate;
    }
    /**
     * Setters store the argument without any check, so null or an empty string is accepted. Field
     * and parameter differ only in the case of the first letter, which is why the assignment needs
     * no this qualifier.
     */
    public void setSendDate(String sendDate) {
        SendDate = sendDate;
    }

    /**
     * May return null whenever the key was absent from the parsed JSON or was never set.
     */
    public Integer getConfidential() {
        return Confidential;
    }
    public void setConfidential(Integer confidential) {
        Confidential = confidential;
    }

    /**
     * Returns null for a record whose payload lacked the key, and never 0 in that case, because
     * the field is boxed.
     */
    public Integer getGenoKey() {
        return GenoKey;
    }
    public void setGenoKey(Integer genoKey) {
        GenoKey = genoKey;
    }

    public String getReceiptDate() {
        return ReceiptDate;
    }
    public void setReceiptDate(String receiptDate) {
        ReceiptDate = receiptDate;
    }

    /**
     * Returns the creation text exactly as parsed, with no formatting applied.
     */
    public String getCreatedOn() {
        return CreatedOn;
    }
    public String getActionPerformed() {
        return ActionPerformed;
    }

    public String getActualReplyReceiptString() {
        return ActualReplyReceiptString;
    }

    public String getActualReplyString() {
        return ActualReplyString;
    }

    public String getApprovalRequirementCode() {
        return ApprovalRequirementCode;
    }

    public String getApprovalRequirementDescription() {
        return ApprovalRequirementDescription;
    }

    public String getApprovalStatusCode() {
        return ApprovalStatusCode;
    }

    public String getApprovalStatusCodeClient() {
        return ApprovalStatusCodeClient;
    }

    public String getApprovalStatusDescription() {
        return ApprovalStatusDescription;
    }

    public String getAreaCode() {
        return AreaCode;
    }

    public String getAreaCodeSentItems() {
        return AreaCodeSentItems;
    }

    public String getAreaDescription() {
        return AreaDescription;
    }

    public String getAreaDescriptionSentItems() {
        return AreaDescriptionSentItems;
    }

    public String getAttachedBy() {
        return AttachedBy;
    }

    public String getAttachmentDescription() {
        return AttachmentDescription;
    }

    public String getAttachmentFilename() {
        return AttachmentFilename;
    }

    /**
     * Returns 0 both when the payload sent 0 and when it sent nothing for this key.
     */
    public int getAttachmentId() {
        return AttachmentId;
    }

    public int getAttachmentIdocId() {
        return AttachmentIdocId;
    }

    public String getAttachmentPurpose() {
        return AttachmentPurpose;
    }

    public String getAttachments() {
        return Attachments;
    }

    public String getBBSessionExpiry() {
        return BBSessionExpiry;
    }

    public String getBBSessionId() {
        return BBSessionId;
    }

    public String getBBSessionRemarks() {
        return BBSessionRemarks;
    }

    public int getBBSessionStatus() {
        return BBSessionStatus;
    }

    public String getCheckedoutBy() {
        return CheckedoutBy;
    }

    public String getCheckedoutOn() {
        return CheckedoutOn;
    }

    public String getCheckoutStatus() {
        return CheckoutStatus;
    }

    public String getClientDocNumber() {
        return ClientDocNumber;
    }

    public String getCorrType() {
        return CorrType;
    }

    public String getCorrespondenceReferenceNumber() {
        return CorrespondenceReferenceNumber;
    }

    public String getCreatedBy() {
        return CreatedBy;
    }

    public String getCurrentStage() {
        return CurrentStage;
    }

    public String getCurrentStageUser() {
        return CurrentStageUser;
    }

    public String getCustomerCode() {
        return CustomerCode;
    }

    public String getDocDescr() {
        return DocDescr;
    }

    public String getDocGenealogy() {
        return DocGenealogy;
    }

    /**
     * Returns the same number hashCode returns, so a DocId of 42 also hashes to 42.
     */
    public int getDocId() {
        return DocId;
    }

    public String getDocNumber() {
        return DocNumber;
    }

    public String getDocStatus() {
        return DocStatus;
    }

    public int getDocumentInternalRevisionNumber() {
        return DocumentInternalRevisionNumber;
    }

    public String getDocumentVersionNumber() {
        return DocumentVersionNumber;
    }

    public String getExpReceiveBackString() {
        return ExpReceiveBackString;
    }

    public String getExpReplyString() {
        return ExpReplyString;
    }

    public String getExtAgencyTransNumber() {
        return ExtAgencyTransNumber;
    }

    public String getExtAgencyTransReceiptString() {
        return ExtAgencyTransReceiptString;
    }

    public String getFileIcons() {
        return FileIcons;
    }

    public String getFileName() {
        return FileName;
    }

    public String getFileSize() {
        return FileSize;
    }

    public String getFileType() {
        return FileType;
    }

    public String getFirstRepliedBy() {
        return FirstRepliedBy;
    }

    public String getFirstRepliedOn() {
        return FirstRepliedOn;
    }

    public String getInternalApprovalStatusCode() {
        return InternalApprovalStatusCode;
    }

    public String getInternalApprovalStatusDescription() {
        return InternalApprovalStatusDescription;
    }

    /**
     * Returns 0 when the key was missing. Any nonzero value is passed through unchanged, as no
     * range is enforced.
     */
    public int getIsForwarded() {
        return IsForwarded;
    }

    public String getIssueString() {
        return IssueString;
    }

    public String getLastEditedBy() {
        return LastEditedBy;
    }

    public String getLastEditedOn() {
        return LastEditedOn;
    }

    public String getLatestReleasedTransmittal() {
        return LatestReleasedTransmittal;
    }

    public String getLatestReleasedTransmittalReleasedOn() {
        return LatestReleasedTransmittalReleasedOn;
    }

    public String getLatestReleasedTransmittalReleasedOnws() {
        return LatestReleasedTransmittalReleasedOnws;
    }

    public String getLatestReleasedTransmittalType() {
        return LatestReleasedTransmittalType;
    }

    public String getLatestReleasedTransmittalTypews() {
        return LatestReleasedTransmittalTypews;
    }

    public String getLatestReleasedTransmittalws() {
        return LatestReleasedTransmittalws;
    }

    public String getLatestSavedTransmittal() {
        return LatestSavedTransmittal;
    }

    public String getLatestSavedTransmittalCreatedOn() {
        return LatestSavedTransmittalCreatedOn;
    }

    public String getLatestSavedTransmittalType() {
        return LatestSavedTransmittalType;
    }

    public String getLetterString() {
        return LetterString;
    }

    public String getLifeCycleStatus() {
        return LifeCycleStatus;
    }

    public String getMailCc() {
        return MailCc;
    }

    public String getMailFrom() {
        return MailFrom;
    }

    public int getMailReadReplyStatus() {
        return MailReadReplyStatus;
    }

    public String getMailSubject() {
        return MailSubject;
    }

    public String getMailTo() {
        return MailTo;
    }

    public String getMainASCClient() {
        return MainASCClient;
    }

    public String getMainApprovalRequirementCode() {
        return MainApprovalRequirementCode;
    }

    public String getMainApprovalRequirementDescription() {
        return MainApprovalRequirementDescription;
    }

    public String getMainCheckedoutBy() {
        return MainCheckedoutBy;
    }

    public String getMainCheckedoutOn() {
        return MainCheckedoutOn;
    }

    public String getMainClientDocNumber() {
        return MainClientDocNumber;
    }

    public String getMainCreatedBy() {
        return MainCreatedBy;
    }

    public String getMainCreatedOn() {
        return MainCreatedOn;
    }

    public String getMainCurrentStage() {
        return MainCurrentStage;
    }

    public String getMainCurrentStageUser() {
        return MainCurrentStageUser;
    }

    public String getMainDocSheetNo() {
        return MainDocSheetNo;
    }

    /**
     * Returns the held list itself, not a copy. Adding to or clearing the result changes this
     * record's contents.
     */
    public List<CustomPropertyBasicDetails> getMainDoccustomPropertyDetails() {
        return MainDoccustomPropertyDetails;
    }

    public String getMainDocumentDescription() {
        return MainDocumentDescription;
    }

    public String getMainDocumentGenealogy() {
        return MainDocumentGenealogy;
    }

    /**
     * Returns 0 for a record parsed without the key. This getter is independent of getDocId.
     */
    public int getMainDocumentId() {
        return MainDocumentId;
    }

    public int getMainDocumentInternalRevisionNumber() {
        return MainDocumentInternalRevisionNumber;
    }

    public String getMainDocumentNumber() {
        return MainDocumentNumber;
    }

    public String getMainDocumentStatus() {
        return MainDocumentStatus;
    }

    public String getMainDocumentVersionNumber() {
        return MainDocumentVersionNumber;
    }

    public String getMainExpectedReceiveBackString() {
        return MainExpectedReceiveBackString;
    }

    public String getMainExternalAgencyTransNumber() {
        return MainExternalAgencyTransNumber;
    }

    public String getMainExternalAgencyTransReceiptString() {
        return MainExternalAgencyTransReceiptString;
    }

    public String getMainFileIcons() {
        return MainFileIcons;
    }

    public String getMainFileName() {
        return MainFileName;
    }

    public String getMainFileSize() {
        return MainFileSize;
    }

    public String getMainInternalApprovalStatusCode() {
        return MainInternalApprovalStatusCode;
    }

    /**
     * The getter and setter names repeat the field name exactly. Renaming any of the three must be
     * done together, or callers stop compiling.
     */
    public String getMainInternalApprovalStatusDescripion() {
        return MainInternalApprovalStatusDescripion;
    }

    public String getMainIssueString() {
        return MainIssueString;
    }

    public String getMainLetterString() {
        return MainLetterString;
    }

    public String getMainLifeCycleStatus() {
        return MainLifeCycleStatus;
    }

    public String getMainOriginName() {
        return MainOriginName;
    }

    public String getMainProjectDescription() {
        return MainProjectDescription;
    }

    public String getMainProjectNumber() {
        return MainProjectNumber;
    }

    public String getMainReceiptString() {
        return MainReceiptString;
    }

    public String getMainReplyRequired() {
        return MainReplyRequired;
    }

    public String getMainRevisionNumber() {
        return MainRevisionNumber;
    }

    public String getMainSendBy() {
        return MainSendBy;
    }

    public String getMainSheetSize() {
        return MainSheetSize;
    }

    public String getMainVendorDocNumber() {
        return MainVendorDocNumber;
    }

    public String getMainWorkflowTeam() {
        return MainWorkflowTeam;
    }

    public String getMessage() {
        return Message;
    }

    public String getMessageOrg() {
        return MessageOrg;
    }

    public String getObjectDescription() {
        return ObjectDescription;
    }

    public String getObjectId() {
        return ObjectId;
    }

    public String getObjectName() {
        return ObjectName;
    }

    public String getObjectType() {
        return ObjectType;
    }

    public String getOperationType() {
        return OperationType;
    }

    public int getOperationTypeSentItem() {
        return OperationTypeSentItem;
    }

    public String getOriginName() {
        return OriginName;
    }

    public String getPlannedString() {
        return PlannedString;
    }

    public String getPreviousReleasedTransmittal() {
        return PreviousReleasedTransmittal;
    }

    public String getPreviousReleasedTransmittalReleasedOn() {
        return PreviousReleasedTransmittalReleasedOn;
    }

    public String getPreviousReleasedTransmittalType() {
        return PreviousReleasedTransmittalType;
    }

    public String getProjectDescription() {
        return ProjectDescription;
    }

    public String getProjectNumber() {
        return ProjectNumber;
    }

    public String getReadStatus() {
        return ReadStatus;
    }

    public String getReceiptString() {
        return ReceiptString;
    }

    public String getReplyExpectedFrom() {
        return ReplyExpectedFrom;
    }

    public int getReplyPendingSince() {
        return ReplyPendingSince;
    }

    public String getReplyRequired() {
        return ReplyRequired;
    }

    public String getReplyToBeReceivedBy() {
        return ReplyToBeReceivedBy;
    }

    public String getRevisionNumber() {
        return RevisionNumber;
    }

    public int getRoutingId() {
        return RoutingId;
    }

    public int getRoutingSubId() {
        return RoutingSubId;
    }

    public int getRoutingSubType() {
        return RoutingSubType;
    }

    public int getRunId() {
        return RunId;
    }

    public String getSendBy() {
        return SendBy;
    }

    public String getSendString() {
        return SendString;
    }

    public String getSendOn() {
        return SendOn;
    }

    public String getSendTo() {
        return SendTo;
    }

    public String getSendingComments() {
        return SendingComments;
    }

    public String getSendingCommentsOrg() {
        return SendingCommentsOrg;
    }

    public String getSheetNumber() {
        return SheetNumber;
    }

    public String getSheetSize() {
        return SheetSize;
    }

    public String getSystemCode() {
        return SystemCode;
    }

    public String getSystemDescription() {
        return SystemDescription;
    }

    public String getTaskDelayReason() {
        return TaskDelayReason;
    }

    public String getTaskDelayed() {
        return TaskDelayed;
    }

    public String getToBeRepliedBy() {
        return ToBeRepliedBy;
    }

    public int getTrackMail() {
        return TrackMail;
    }

    public String getUserRevisionNumber() {
        return UserRevisionNumber;
    }

    public String getVendorDocNumber() {
        return VendorDocNumber;
    }

    public String getWorkflowTeam() {
        return WorkflowTeam;
    }

    /**
     * Hands out the internal list reference, which may be null. Edits through it affect every
     * holder of this record.
     */
    public List<LevelDetails> getAreaDetails() {
        return areaDetails;
    }

    /**
     * Same sharing as getAreaDetails. Changes made to the returned list are visible through this
     * record afterwards.
     */
    public List<CustomPropertyBasicDetails> getCustomPropertyDetails() {
        return customPropertyDetails;
    }

    public void setActionPerformed(String actionPerformed) {
        ActionPerformed = actionPerformed;
    }

    public void setActualReplyReceiptString(String actualReplyReceiptString) {
        ActualReplyReceiptString = actualReplyReceiptString;
    }

    public void setActualReplyString(String actualReplyString) {
        ActualReplyString = actualReplyString;
    }

    public void setApprovalRequirementCode(String approvalRequirementCode) {
        ApprovalRequirementCode = approvalRequirementCode;
    }

    public void setApprovalRequirementDescription(String approvalRequirementDescription) {
        ApprovalRequirementDescription = approvalRequirementDescription;
    }

    public void setApprovalStatusCode(String approvalStatusCode) {
        ApprovalStatusCode = approvalStatusCode;
    }

    public void setApprovalStatusCodeClient(String approvalStatusCodeClient) {
        ApprovalStatusCodeClient = approvalStatusCodeClient;
    }

    public void setApprovalStatusDescription(String approvalStatusDescription) {
        ApprovalStatusDescription = approvalStatusDescription;
    }

    public void setAreaCode(String areaCode) {
        AreaCode = areaCode;
    }

    public void setAreaCodeSentItems(String areaCodeSentItems) {
        AreaCodeSentItems = areaCodeSentItems;
    }

    public void setAreaDescription(String areaDescription) {
        AreaDescription = areaDescription;
    }

    public void setAreaDescriptionSentItems(String areaDescriptionSentItems) {
        AreaDescriptionSentItems = areaDescriptionSentItems;
    }

    public void setAttachedBy(String attachedBy) {
        AttachedBy = attachedBy;
    }

    public void setAttachmentDescription(String attachmentDescription) {
        AttachmentDescription = attachmentDescription;
    }

    public void setAttachmentFilename(String attachmentFilename) {
        AttachmentFilename = attachmentFilename;
    }

    public void setAttachmentId(int attachmentId) {
        AttachmentId = attachmentId;
    }

    public void setAttachmentIdocId(int attachmentIdocId) {
        AttachmentIdocId = attachmentIdocId;
    }

    public void setAttachmentPurpose(String attachmentPurpose) {
        AttachmentPurpose = attachmentPurpose;
    }

    public void setAttachments(String attachments) {
        Attachments = attachments;
    }

    /**
     * The parameter has exactly the field's name, so this is required. Without it, the assignment
     * would copy the parameter onto itself and leave the field unchanged.
     */
    public void setBBSessionExpiry(String BBSessionExpiry) {
        this.BBSessionExpiry = BBSessionExpiry;
    }

    public void setBBSessionId(String BBSessionId) {
        this.BBSessionId = BBSessionId;
    }

    public void setBBSessionRemarks(String BBSessionRemarks) {
        this.BBSessionRemarks = BBSessionRemarks;
    }

    /**
     * Accepts any int, including negatives. No range check applies to the status value.
     */
    public void setBBSessionStatus(int BBSessionStatus) {
        this.BBSessionStatus = BBSessionStatus;
    }

    public void setCheckedoutBy(String checkedoutBy) {
        CheckedoutBy = checkedoutBy;
    }

    public void setCheckedoutOn(String checkedoutOn) {
        CheckedoutOn = checkedoutOn;
    }

    public void setCheckoutStatus(String checkoutStatus) {
        CheckoutStatus = checkoutStatus;
    }

    public void setClientDocNumber(String clientDocNumber) {
        ClientDocNumber = clientDocNumber;
    }

    public void setCorrType(String corrType) {
        CorrType = corrType;
    }

    public void setCorrespondenceReferenceNumber(String correspondenceReferenceNumber) {
        CorrespondenceReferenceNumber = correspondenceReferenceNumber;
    }

    public void setCreatedBy(String createdBy) {
        CreatedBy = createdBy;
    }

    public void setCreatedOn(String createdOn) {
        CreatedOn = createdOn;
    }

    public void setCurrentStage(String currentStage) {
        CurrentStage = currentStage;
    }

    public void setCurrentStageUser(String currentStageUser) {
        CurrentStageUser = currentStageUser;
    }

    public void setCustomerCode(String customerCode) {
        CustomerCode = customerCode;
    }

    public void setDocDescr(String docDescr) {
        DocDescr = docDescr;
    }

    public void setDocGenealogy(String docGenealogy) {
        DocGenealogy = docGenealogy;
    }

    /**
     * Changing DocId changes hashCode. A record already stored in a HashSet, or used as a HashMap
     * key, would then be looked for in the wrong bucket, so DocId has to be set before the record
     * is stored there.
     */
    public void setDocId(int docId) {
        DocId = docId;
    }

    public void setDocNumber(String docNumber) {
        DocNumber = docNumber;
    }

    public void setDocStatus(String docStatus) {
        DocStatus = docStatus;
    }

    /**
     * Accepts any int without checking it against DocumentVersionNumber or
     * MainDocumentInternalRevisionNumber.
     */
    public void setDocumentInternalRevisionNumber(int documentInternalRevisionNumber) {
        DocumentInternalRevisionNumber = documentInternalRevisionNumber;
    }

    public void setDocumentVersionNumber(String documentVersionNumber) {
        DocumentVersionNumber = documentVersionNumber;
    }

    public void setExpReceiveBackString(String expReceiveBackString) {
        ExpReceiveBackString = expReceiveBackString;
    }

    public void setExpReplyString(String expReplyString) {
        ExpReplyString = expReplyString;
    }

    public void setExtAgencyTransNumber(String extAgencyTransNumber) {
        ExtAgencyTransNumber = extAgencyTransNumber;
    }

    public void setExtAgencyTransReceiptString(String extAgencyTransReceiptString) {
        ExtAgencyTransReceiptString = extAgencyTransReceiptString;
    }

    public void setFileIcons(String fileIcons) {
        FileIcons = fileIcons;
    }

    public void setFileName(String fileName) {
        FileName = fileName;
    }

    public void setFileSize(String fileSize) {
        FileSize = fileSize;
    }

    public void setFileType(String fileType) {
        FileType = fileType;
    }

    public void setFirstRepliedBy(String firstRepliedBy) {
        FirstRepliedBy = firstRepliedBy;
    }

    public void setFirstRepliedOn(String firstRepliedOn) {
        FirstRepliedOn = firstRepliedOn;
    }

    public void setInternalApprovalStatusCode(String internalApprovalStatusCode) {
        InternalApprovalStatusCode = internalApprovalStatusCode;
    }

    public void setInternalApprovalStatusDescription(String internalApprovalStatusDescription) {
        InternalApprovalStatusDescription = internalApprovalStatusDescription;
    }

    public void setIsForwarded(int isForwarded) {
        IsForwarded = isForwarded;
    }

    public void setIssueString(String issueString) {
        IssueString = issueString;
    }

    public void setLastEditedBy(String lastEditedBy) {
        LastEditedBy = lastEditedBy;
    }

    public void setLastEditedOn(String lastEditedOn) {
        LastEditedOn = lastEditedOn;
    }

    public void setLatestReleasedTransmittal(String latestReleasedTransmittal) {
        LatestReleasedTransmittal = latestReleasedTransmittal;
    }

    public void setLatestReleasedTransmittalReleasedOn(String latestReleasedTransmittalReleasedOn) {
        LatestReleasedTransmittalReleasedOn = latestReleasedTransmittalReleasedOn;
    }

    public void setLatestReleasedTransmittalReleasedOnws(String latestReleasedTransmittalReleasedOnws) {
        LatestReleasedTransmittalReleasedOnws = latestReleasedTransmittalReleasedOnws;
    }

    public void setLatestReleasedTransmittalType(String latestReleasedTransmittalType) {
        LatestReleasedTransmittalType = latestReleasedTransmittalType;
    }

    public void setLatestReleasedTransmittalTypews(String latestReleasedTransmittalTypews) {
        LatestReleasedTransmittalTypews = latestReleasedTransmittalTypews;
    }

    public void setLatestReleasedTransmittalws(String latestReleasedTransmittalws) {
        LatestReleasedTransmittalws = latestReleasedTransmittalws;
    }

    public void setLatestSavedTransmittal(String latestSavedTransmittal) {
        LatestSavedTransmittal = latestSavedTransmittal;
    }

    public void setLatestSavedTransmittalCreatedOn(String latestSavedTransmittalCreatedOn) {
        LatestSavedTransmittalCreatedOn = latestSavedTransmittalCreatedOn;
    }

    public void setLatestSavedTransmittalType(String latestSavedTransmittalType) {
        LatestSavedTransmittalType = latestSavedTransmittalType;
    }

    public void setLetterString(String letterString) {
        LetterString = letterString;
    }

    public void setLifeCycleStatus(String lifeCycleStatus) {
        LifeCycleStatus = lifeCycleStatus;
    }

    public void setMailCc(String mailCc) {
        MailCc = mailCc;
    }

    public void setMailFrom(String mailFrom) {
        MailFrom = mailFrom;
    }

    public void setMailReadReplyStatus(int mailReadReplyStatus) {
        MailReadReplyStatus = mailReadReplyStatus;
    }

    public void setMailSubject(String mailSubject) {
        MailSubject = mailSubject;
    }

    public void setMailTo(String mailTo) {
        MailTo = mailTo;
    }

    public void setMainASCClient(String mainASCClient) {
        MainASCClient = mainASCClient;
    }

    public void setMainApprovalRequirementCode(String mainApprovalRequirementCode) {
        MainApprovalRequirementCode = mainApprovalRequirementCode;
    }

    public void setMainApprovalRequirementDescription(String mainApprovalRequirementDescription) {
        MainApprovalRequirementDescription = mainApprovalRequirementDescription;
    }

    public void setMainCheckedoutBy(String mainCheckedoutBy) {
        MainCheckedoutBy = mainCheckedoutBy;
    }

    public void setMainCheckedoutOn(String mainCheckedoutOn) {
        MainCheckedoutOn = mainCheckedoutOn;
    }

    public void setMainClientDocNumber(String mainClientDocNumber) {
        MainClientDocNumber = mainClientDocNumber;
    }

    public void setMainCreatedBy(String mainCreatedBy) {
        MainCreatedBy = mainCreatedBy;
    }

    public void setMainCreatedOn(String mainCreatedOn) {
        MainCreatedOn = mainCreatedOn;
    }

    public void setMainCurrentStage(String mainCurrentStage) {
        MainCurrentStage = mainCurrentStage;
    }

    public void setMainCurrentStageUser(String mainCurrentStageUser) {
        MainCurrentStageUser = mainCurrentStageUser;
    }

    public void setMainDocSheetNo(String mainDocSheetNo) {
        MainDocSheetNo = mainDocSheetNo;
    }

    /**
     * Keeps the caller's list reference rather than copying it. Later changes the caller makes to
     * that list show through this record.
     */
    public void setMainDoccustomPropertyDetails(List<CustomPropertyBasicDetails> mainDoccustomPropertyDetails) {
        MainDoccustomPropertyDetails = mainDoccustomPropertyDetails;
    }

    public void setMainDocumentDescription(String mainDocumentDescription) {
        MainDocumentDescription = mainDocumentDescription;
    }

    public void setMainDocumentGenealogy(String mainDocumentGenealogy) {
        MainDocumentGenealogy = mainDocumentGenealogy;
    }

    public void setMainDocumentId(int mainDocumentId) {
        MainDocumentId = mainDocumentId;
    }

    public void setMainDocumentInternalRevisionNumber(int mainDocumentInternalRevisionNumber) {
        MainDocumentInternalRevisionNumber = mainDocumentInternalRevisionNumber;
    }

    public void setMainDocumentNumber(String mainDocumentNumber) {
        MainDocumentNumber = mainDocumentNumber;
    }

    public void setMainDocumentStatus(String mainDocumentStatus) {
        MainDocumentStatus = mainDocumentStatus;
    }

    public void setMainDocumentVersionNumber(String mainDocumentVersionNumber) {
        MainDocumentVersionNumber = mainDocumentVersionNumber;
    }

    public void setMainExpectedReceiveBackString(String mainExpectedReceiveBackString) {
        MainExpectedReceiveBackString = mainExpectedReceiveBackString;
    }

    public void setMainExternalAgencyTransNumber(String mainExternalAgencyTransNumber) {
        MainExternalAgencyTransNumber = mainExternalAgencyTransNumber;
    }

    public void setMainExternalAgencyTransReceiptString(String mainExternalAgencyTransReceiptString) {
        MainExternalAgencyTransReceiptString = mainExternalAgencyTransReceiptString;
    }

    public void setMainFileIcons(String mainFileIcons) {
        MainFileIcons = mainFileIcons;
    }

    public void setMainFileName(String mainFileName) {
        MainFileName = mainFileName;
    }

    public void setMainFileSize(String mainFileSize) {
        MainFileSize = mainFileSize;
    }

    public void setMainInternalApprovalStatusCode(String mainInternalApprovalStatusCode) {
        MainInternalApprovalStatusCode = mainInternalApprovalStatusCode;
    }

    /**
     * Writes only this field. The JSON key stays fixed by the annotation whatever value is set.
     */
    public void setMainInternalApprovalStatusDescripion(String mainInternalApprovalStatusDescripion) {
        MainInternalApprovalStatusDescripion = mainInternalApprovalStatusDescripion;
    }

    public void setMainIssueString(String mainIssueString) {
        MainIssueString = mainIssueString;
    }

    public void setMainLetterString(String mainLetterString) {
        MainLetterString = mainLetterString;
    }

    public void setMainLifeCycleStatus(String mainLifeCycleStatus) {
        MainLifeCycleStatus = mainLifeCycleStatus;
    }

    public void setMainOriginName(String mainOriginName) {
        MainOriginName = mainOriginName;
    }

    public void setMainProjectDescription(String mainProjectDescription) {
        MainProjectDescription = mainProjectDescription;
    }

    public void setMainProjectNumber(String mainProjectNumber) {
        MainProjectNumber = mainProjectNumber;
    }

    public void setMainReceiptString(String mainReceiptString) {
        MainReceiptString = mainReceiptString;
    }

    public void setMainReplyRequired(String mainReplyRequired) {
        MainReplyRequired = mainReplyRequired;
    }

    public void setMainRevisionNumber(String mainRevisionNumber) {
        MainRevisionNumber = mainRevisionNumber;
    }

    public void setMainSendBy(String mainSendBy) {
        MainSendBy = mainSendBy;
    }

    public void setMainSheetSize(String mainSheetSize) {
        MainSheetSize = mainSheetSize;
    }

    public void setMainVendorDocNumber(String mainVendorDocNumber) {
        MainVendorDocNumber = mainVendorDocNumber;
    }

    public void setMainWorkflowTeam(String mainWorkflowTeam) {
        MainWorkflowTeam = mainWorkflowTeam;
    }

    public void setMessage(String message) {
        Message = message;
    }

    public void setMessageOrg(String messageOrg) {
        MessageOrg = messageOrg;
    }

    public void setObjectDescription(String objectDescription) {
        ObjectDescription = objectDescription;
    }

    public void setObjectId(String objectId) {
        ObjectId = objectId;
    }

    public void setObjectName(String objectName) {
        ObjectName = objectName;
    }

    public void setObjectType(String objectType) {
        ObjectType = objectType;
    }

    public void setOperationType(String operationType) {
        OperationType = operationType;
    }

    public void setOperationTypeSentItem(int operationTypeSentItem) {
        OperationTypeSentItem = operationTypeSentItem;
    }

    public void setOriginName(String originName) {
        OriginName = originName;
    }

    public void setPlannedString(String plannedString) {
        PlannedString = plannedString;
    }

    public void setPreviousReleasedTransmittal(String previousReleasedTransmittal) {
        PreviousReleasedTransmittal = previousReleasedTransmittal;
    }

    public void setPreviousReleasedTransmittalReleasedOn(String previousReleasedTransmittalReleasedOn) {
        PreviousReleasedTransmittalReleasedOn = previousReleasedTransmittalReleasedOn;
    }

    public void setPreviousReleasedTransmittalType(String previousReleasedTransmittalType) {
        PreviousReleasedTransmittalType = previousReleasedTransmittalType;
    }

    public void setProjectDescription(String projectDescription) {
        ProjectDescription = projectDescription;
    }

    public void setProjectNumber(String projectNumber) {
        ProjectNumber = projectNumber;
    }

    public void setReadStatus(String readStatus) {
        ReadStatus = readStatus;
    }

    public void setReceiptString(String receiptString) {
        ReceiptString = receiptString;
    }

    public void setReplyExpectedFrom(String replyExpectedFrom) {
        ReplyExpectedFrom = replyExpectedFrom;
    }

    /**
     * Stores the int as given. A negative or zero value is kept unchanged.
     */
    public void setReplyPendingSince(int replyPendingSince) {
        ReplyPendingSince = replyPendingSince;
    }

    public void setReplyRequired(String replyRequired) {
        ReplyRequired = replyRequired;
    }

    public void setReplyToBeReceivedBy(String replyToBeReceivedBy) {
        ReplyToBeReceivedBy = replyToBeReceivedBy;
    }

    public void setRevisionNumber(String revisionNumber) {
        RevisionNumber = revisionNumber;
    }

    public void setRoutingId(int routingId) {
        RoutingId = routingId;
    }

    public void setRoutingSubId(int routingSubId) {
        RoutingSubId = routingSubId;
    }

    public void setRoutingSubType(int routingSubType) {
        RoutingSubType = routingSubType;
    }

    public void setRunId(int runId) {
        RunId = runId;
    }

    public void setSendBy(String sendBy) {
        SendBy = sendBy;
    }

    public void setSendString(String sendString) {
        SendString = sendString;
    }

    public void setSendOn(String sendOn) {
        SendOn = sendOn;
    }

    public void setSendTo(String sendTo) {
        SendTo = sendTo;
    }

    public void setSendingComments(String sendingComments) {
        SendingComments = sendingComments;
    }

    public void setSendingCommentsOrg(String sendingCommentsOrg) {
        SendingCommentsOrg = sendingCommentsOrg;
    }

    public void setSheetNumber(String sheetNumber) {
        SheetNumber = sheetNumber;
    }

    public void setSheetSize(String sheetSize) {
        SheetSize = sheetSize;
    }

    public void setSystemCode(String systemCode) {
        SystemCode = systemCode;
    }

    public void setSystemDescription(String systemDescription) {
        SystemDescription = systemDescription;
    }

    public void setTaskDelayReason(String taskDelayReason) {
        TaskDelayReason = taskDelayReason;
    }

    public void setTaskDelayed(String taskDelayed) {
        TaskDelayed = taskDelayed;
    }

    public void setToBeRepliedBy(String toBeRepliedBy) {
        ToBeRepliedBy = toBeRepliedBy;
    }

    /**
     * Stores any int. No mapping from the number to a meaning happens in this class.
     */
    public void setTrackMail(int trackMail) {
        TrackMail = trackMail;
    }

    public void setUserRevisionNumber(String userRevisionNumber) {
        UserRevisionNumber = userRevisionNumber;
    }

    public void setVendorDocNumber(String vendorDocNumber) {
        VendorDocNumber = vendorDocNumber;
    }

    public void setWorkflowTeam(String workflowTeam) {
        WorkflowTeam = workflowTeam;
    }

    /**
     * Needs this because the parameter shadows the field of the same name. The list is stored by
     * reference, and null is accepted.
     */
    public void setAreaDetails(List<LevelDetails> areaDetails) {
        this.areaDetails = areaDetails;
    }

    /**
     * Same shadowing as setAreaDetails. Passing null clears the list, and Gson then leaves the key
     * out of its output under default settings.
     */
    public void setCustomPropertyDetails(List<CustomPropertyBasicDetails> customPropertyDetails) {
        this.customPropertyDetails = customPropertyDetails;
    }

    /**
     * IssueDate and IssueString are separate keys, and this getter returns only the former,
     * exactly as parsed.
     */
    public String getIssueDate() {
        return IssueDate;
    }

    public void setIssueDate(String issueDate) {
        IssueDate = issueDate;
    }

    public String getShortMessage() {
        return ShortMessage;
    }

    public void setShortMessage(String shortMessage) {
        ShortMessage = shortMessage;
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

    public String getFollowUpStatus() {
        return FollowUpStatus;
    }

    public void setFollowUpStatus(String followUpStatus) {
        FollowUpStatus = followUpStatus;
    }

    /**
     * ProjectId is text while DocId is an int. A numeric JSON id is still accepted here and stored
     * as its digit text.
     */
    public String getProjectId() {
        return ProjectId;
    }

    public void setProjectId(String projectId) {
        ProjectId = projectId;
    }

    public String getLetterDate() {
        return LetterDate;
    }

    public void setLetterDate(String letterDate) {
        LetterDate = letterDate;
    }


    /**
     * Equality depends on DocId alone. Records with DocId 42 but different file names are equal,
     * while null or an object of another class compares unequal. Subclass instances pass the same
     * instanceof test and are compared by DocId too.
     */
    @Override
    public boolean equals(Object object) {
        // Starts false, so any argument that fails the type test, including null, returns false
        // without further checks.
        boolean sameSame = false;

        // instanceof returns false for null, so this test also guards against a null argument
        // before the cast.
        if (object instanceof SmartFolderDocDetails) {
            // The cast cannot fail after the instanceof test. It reads the other record's DocId
            // field directly, which package access allows within this class.
            sameSame = ((SmartFolderDocDetails) object).DocId == this.DocId;
        }

        // The single return keeps the result in one variable: false unless the DocId comparison
        // set it to true.
        return sameSame;
    }

    /**
     * Returning DocId unchanged keeps equal records at equal hashes: two records with DocId 42
     * both hash to 42. A negative DocId is returned as it is, which hash collections accept.
     */
    @Override
    public int hashCode() {
        return DocId;
    }

    /**
     * Any record parsed by an expose-only Gson returns 0 here until setNewelyAdded has been
     * called, because the field carries no annotation.
     */
    public int getNewelyAdded() {
        return newelyAdded;
    }

    /**
     * Needs this because the parameter shadows the field. The value is stored with no range check.
     */
    public void setNewelyAdded(int newelyAdded) {
        this.newelyAdded = newelyAdded;
    }

    /**
     * Returns 0 unless setCorrSource was called on this instance, or a Java-deserialized copy
     * carried a value over.
     */
    public int getCorrSource() {
        return corrSource;
    }

    /**
     * Stores the value as given. This is the only way to fill the field when parsing uses an
     * expose-only Gson.
     */
    public void setCorrSource(int corrSource) {
        this.corrSource = corrSource;
    }

    /**
     * Returns the int held in mailDocGenoKey, which is separate from getGenoKey. The two may
     * differ or both be unset.
     */
    public int getMailDocGenoKey() {
        return mailDocGenoKey;
    }

    /**
     * Sets only the unannotated int. The boxed GenoKey field is left untouched.
     */
    public void setMailDocGenoKey(int mailDocGenoKey) {
        this.mailDocGenoKey = mailDocGenoKey;
    }
}
