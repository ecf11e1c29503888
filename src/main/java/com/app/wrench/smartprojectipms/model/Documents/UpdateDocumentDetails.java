/*
 * Holds the editable attributes of one document for an update call as a plain mutable bean. Four
 * fields are Integer, the rest are String, and every field starts as null. Each getter returns its
 * field unchanged and each setter overwrites it, with no validation, parsing or defaulting in
 * between, so null only ever means that nothing was set. Instances travel in the DocumentDetails
 * list of UpdateDocumentRequest. No call order is required, and a field set twice keeps the last
 * value.
 */
package com.app.wrench.smartprojectipms.model.Documents;

/**
 * No constructor is declared, so Java supplies a public no-argument one. With no equals or
 * hashCode override, two instances holding identical values are still unequal, so lists of these
 * compare and deduplicate by reference only.
 */
public class UpdateDocumentDetails {
    /**
     * Integer rather than int, so an unset id stays distinct from zero. Unboxing the getter result
     * into an int while it is still null throws a NullPointerException.
     */
    private Integer ProcessId = null;

    /**
     * The same boxed rule applies: a caller that builds an update without calling setDocumentId
     * sends null here, not 0.
     */
    private Integer DocumentId = null;

    /**
     * This is text, although ProcessId and DocumentId are Integer, so identifiers in this class do
     * not share one type. A caller holding a number must convert it to a string before setting it.
     */
    private String GenealogyId = null;

    /**
     * DocumentNumber and DocumentDescription are stored exactly as given, including empty or
     * whitespace-only text, because no trimming or length check happens anywhere in the class.
     */
    private String DocumentNumber = null;

    private String DocumentDescription = null;

    /**
     * Spelled with a lowercase n, so the accessors are getSheetnumber and setSheetnumber.
     * UpdateDocumentResponseInfo uses SheetNumber with getSheetNumber, so code copying between the
     * two classes has to name each accessor separately.
     */
    private String Sheetnumber = null;

    /**
     * Kept as text, not a number: setNumberofSheets("3") and setNumberofSheets("three") are both
     * accepted unchanged. Any arithmetic needs a parse by the caller, and that parse fails on the
     * second value.
     */
    private String NumberofSheets = null;

    private String SheetSize = null;

    /**
     * ProjectId, TemplateId and the series ids below are strings that are never checked against
     * one another, so an inconsistent combination passes through this class unchanged.
     */
    private String ProjectId = null;

    private String TemplateId = null;

    /**
     * The revision fields come in two parallel sets. The unprefixed set has series id, index and
     * value, and the User-prefixed set adds a status. Each field is stored on its own, so setting
     * one never updates its partner.
     */
    private String RevisionSeriesId = null;

    private String RevisionNumberIndex = null;

    private String UserRevisionSeriesId = null;

    private String UserRevisionNumberIndex = null;

    private String UserRevisionNumberValue = null;

    private String UserRevisionNumberStatus = null;

    /**
     * Stored apart from NextLCSCode and the other Next-prefixed fields further down. The class
     * copies nothing between them, so a caller that needs both must set both.
     */
    private String LifeCycleStatusCode = null;

    private String AutoCadSpace = null;

    /**
     * Like IsPublished, ShowInMyDocuments and NextRevisionOverriden, this is a String rather than
     * a Boolean. Nothing here limits it to two values; whatever text is set is what the getter
     * returns.
     */
    private String EndOfLife = null;

    private String WorkflowTeamId = null;

    private String ExternalFilesFetchMode = null;

    private String ExternalFilesFetchOption = null;

    /**
     * ClientDocumentNumber and VendorDocumentNumber are independent of DocumentNumber. Setting one
     * leaves the others untouched.
     */
    private String ClientDocumentNumber = null;

    private String VendorDocumentNumber = null;

    private String ExternalAgencyTransmittalNumber = null;

    /**
     * Dates here, in ExpectedReceiptDate and in FileLastModifiedOn are plain strings with no
     * format enforced. Text in any layout is stored and returned exactly as set, so parsing and
     * time zones are left to the code on either side.
     */
    private String ExternalAgencyTransmittalRecieptDate = null;

    private String DependentDocument = null;

    /**
     * One of the four Integer fields, set independently of DocumentOriginName. A type without a
     * name, or a name without a type, is accepted as is.
     */
    private Integer DocumentOriginType = null;

    private String DocumentOriginName = null;

    /**
     * InternalRevisionNumber and RevisionNumberValue are separate strings. Neither is computed
     * from RevisionNumberIndex, so all three must be kept consistent by the caller.
     */
    private String InternalRevisionNumber = null;

    private String RevisionNumberValue = null;

    private String DocumentStatus = null;

    private String RevisionRequired = null;

    private String ApprovalStatusCode = null;

    private String ClientReference = null;

    private String ReceiveBackOn = null;

    private String ApprovalRequirementCode = null;

    private String InternalApprovalStatusCode = null;

    private String ExpectedReceiptDate = null;

    /**
     * Text rather than a number, so "50", "50.0" and "" are all stored as given. No range such as
     * 0 to 100 is applied.
     */
    private String PercentageCompleted = null;

    private String OverridenBy = null;

    /**
     * TransmittalId is a string, like ExternalAgencyTransmittalNumber above. The two are unrelated
     * in this class, and neither is filled from the other.
     */
    private String TransmittalId = null;

    /**
     * Because this is a String, its getter is getIsPublished rather than the isPublished form a
     * primitive boolean property would take.
     */
    private String IsPublished = null;

    private String NextLCSCode = null;

    private String NextLCSRevisionSeriesId = null;

    private String NextUserRevisionNumberValue = null;

    private String NextUserRevisionNumberIndex = null;

    private String NextRevisionOverriden = null;

    private String ShowInMyDocuments = null;

    private String UserRevisionComments = null;

    private String RevisionRequiredInternal = null;

    private String FileLastModifiedOn = null;

    private String AreaCodeID = null;

    private String SystemId = null;

    /**
     * Declared last, though its accessors come first; declaration order has no effect on behavior
     * here. It is the fourth Integer field, so null means unset and differs from 0.
     */
    private Integer ClearAllCorrespondenceRecipients = null;

    /**
     * Gets or Sets ClearAllCorrespondenceRecipients
     */
    public Integer getClearAllCorrespondenceRecipients() {
        // Returns the stored reference directly, so the result is null until the setter has been
        // called with a non-null value.
        return ClearAllCorrespondenceRecipients;
    }

    /**
     * Passing null puts the field back to its initial unset state. No other field is touched.
     */
    public void setClearAllCorrespondenceRecipients(Integer ClearAllCorrespondenceRecipients) {
        this.ClearAllCorrespondenceRecipients = ClearAllCorrespondenceRecipients;
    }

    /**
     * Gets or Sets ProcessId
     */
    public Integer getProcessId() {
        return ProcessId;
    }

    /**
     * Setters return void, so calls cannot be chained; each field needs its own statement.
     */
    public void setProcessId(Integer ProcessId) {
        this.ProcessId = ProcessId;
    }

    /**
     * Gets or Sets DocumentId
     */
    public Integer getDocumentId() {
        return DocumentId;
    }

    public void setDocumentId(Integer DocumentId) {
        this.DocumentId = DocumentId;
    }

    /**
     * Gets or Sets GenealogyId
     */
    public String getGenealogyId() {
        return GenealogyId;
    }

    public void setGenealogyId(String GenealogyId) {
        this.GenealogyId = GenealogyId;
    }

    /**
     * Gets or Sets DocumentNumber
     */
    public String getDocumentNumber() {
        return DocumentNumber;
    }

    public void setDocumentNumber(String DocumentNumber) {
        this.DocumentNumber = DocumentNumber;
    }

    /**
     * Gets or Sets DocumentDescription
     */
    public String getDocumentDescription() {
        return DocumentDescription;
    }

    public void setDocumentDescription(String DocumentDescription) {
        this.DocumentDescription = DocumentDescription;
    }

    /**
     * Gets or Sets Sheetnumber
     */
    public String getSheetnumber() {
        return Sheetnumber;
    }

    public void setSheetnumber(String Sheetnumber) {
        this.Sheetnumber = Sheetnumber;
    }

    /**
     * Gets or Sets NumberofSheets
     */
    public String getNumberofSheets() {
        return NumberofSheets;
    }

    public void setNumberofSheets(String NumberofSheets) {
        this.NumberofSheets = NumberofSheets;
    }

    /**
     * Gets or Sets SheetSize
     */
    public String getSheetSize() {
        return SheetSize;
    }

    public void setSheetSize(String SheetSize) {
        this.SheetSize = SheetSize;
    }

    /**
     * Gets or Sets ProjectId
     */
    public String getProjectId() {
        return ProjectId;
    }

    public void setProjectId(String ProjectId) {
        this.ProjectId = ProjectId;
    }

    /**
     * Gets or Sets TemplateId
     */
    public String getTemplateId() {
        return TemplateId;
    }

    public void setTemplateId(String TemplateId) {
        this.TemplateId = TemplateId;
    }

    /**
     * Gets or Sets RevisionSeriesId
     */
    public String getRevisionSeriesId() {
        return RevisionSeriesId;
    }

    public void setRevisionSeriesId(String RevisionSeriesId) {
        // Changing the series does not reset RevisionNumberIndex or RevisionNumberValue. A caller
        // switching series must set those as well, or they keep their old values.
        this.RevisionSeriesId = RevisionSeriesId;
    }

    /**
     * Gets or Sets RevisionNumberIndex
     */
    public String getRevisionNumberIndex() {
        return RevisionNumberIndex;
    }

    public void setRevisionNumberIndex(String RevisionNumberIndex) {
        this.RevisionNumberIndex = RevisionNumberIndex;
    }

    /**
     * Gets or Sets UserRevisionSeriesId
     */
    public String getUserRevisionSeriesId() {
        return UserRevisionSeriesId;
    }

    public void setUserRevisionSeriesId(String UserRevisionSeriesId) {
        this.UserRevisionSeriesId = UserRevisionSeriesId;
    }

    /**
     * Gets or Sets UserRevisionNumberIndex
     */
    public String getUserRevisionNumberIndex() {
        return UserRevisionNumberIndex;
    }

    public void setUserRevisionNumberIndex(String UserRevisionNumberIndex) {
        this.UserRevisionNumberIndex = UserRevisionNumberIndex;
    }

    /**
     * Gets or Sets UserRevisionNumberValue
     */
    public String getUserRevisionNumberValue() {
        return UserRevisionNumberValue;
    }

    public void setUserRevisionNumberValue(String UserRevisionNumberValue) {
        this.UserRevisionNumberValue = UserRevisionNumberValue;
    }

    /**
     * Gets or Sets UserRevisionNumberStatus
     */
    public String getUserRevisionNumberStatus() {
        return UserRevisionNumberStatus;
    }

    public void setUserRevisionNumberStatus(String UserRevisionNumberStatus) {
        this.UserRevisionNumberStatus = UserRevisionNumberStatus;
    }

    /**
     * Gets or Sets LifeCycleStatusCode
     */
    public String getLifeCycleStatusCode() {
        return LifeCycleStatusCode;
    }

    public void setLifeCycleStatusCode(String LifeCycleStatusCode) {
        this.LifeCycleStatusCode = LifeCycleStatusCode;
    }

    /**
     * Gets or Sets AutoCadSpace
     */
    public String getAutoCadSpace() {
        return AutoCadSpace;
    }

    public void setAutoCadSpace(String AutoCadSpace) {
        this.AutoCadSpace = AutoCadSpace;
    }

    /**
     * Gets or Sets EndOfLife
     */
    public String getEndOfLife() {
        return EndOfLife;
    }

    public void setEndOfLife(String EndOfLife) {
        this.EndOfLife = EndOfLife;
    }

    /**
     * Gets or Sets WorkflowTeamId
     */
    public String getWorkflowTeamId() {
        return WorkflowTeamId;
    }

    public void setWorkflowTeamId(String WorkflowTeamId) {
        this.WorkflowTeamId = WorkflowTeamId;
    }

    /**
     * Gets or Sets ExternalFilesFetchMode
     */
    public String getExternalFilesFetchMode() {
        return ExternalFilesFetchMode;
    }

    public void setExternalFilesFetchMode(String ExternalFilesFetchMode) {
        this.ExternalFilesFetchMode = ExternalFilesFetchMode;
    }

    /**
     * Gets or Sets ExternalFilesFetchOption
     */
    public String getExternalFilesFetchOption() {
        return ExternalFilesFetchOption;
    }

    public void setExternalFilesFetchOption(String ExternalFilesFetchOption) {
        this.ExternalFilesFetchOption = ExternalFilesFetchOption;
    }

    /**
     * Gets or Sets ClientDocumentNumber
     */
    public String getClientDocumentNumber() {
        return ClientDocumentNumber;
    }

    public void setClientDocumentNumber(String ClientDocumentNumber) {
        this.ClientDocumentNumber = ClientDocumentNumber;
    }

    /**
     * Gets or Sets VendorDocumentNumber
     */
    public String getVendorDocumentNumber() {
        return VendorDocumentNumber;
    }

    public void setVendorDocumentNumber(String VendorDocumentNumber) {
        this.VendorDocumentNumber = VendorDocumentNumber;
    }

    /**
     * Gets or Sets ExternalAgencyTransmittalNumber
     */
    public String getExternalAgencyTransmittalNumber() {
        return ExternalAgencyTransmittalNumber;
    }

    public void setExternalAgencyTransmittalNumber(String ExternalAgencyTransmittalNumber) {
        this.ExternalAgencyTransmittalNumber = ExternalAgencyTransmittalNumber;
    }

    /**
     * Gets or Sets ExternalAgencyTransmittalRecieptDate
     */
    public String getExternalAgencyTransmittalRecieptDate() {
        return ExternalAgencyTransmittalRecieptDate;
    }

    public void setExternalAgencyTransmittalRecieptDate(String ExternalAgencyTransmittalRecieptDate) {
        this.ExternalAgencyTransmittalRecieptDate = ExternalAgencyTransmittalRecieptDate;
    }

    /**
     * Gets or Sets DependentDocument
     */
    public String getDependentDocument() {
        return DependentDocument;
    }

    public void setDependentDocument(String DependentDocument) {
        this.DependentDocument = DependentDocument;
    }

    /**
     * Gets or Sets DocumentOriginType
     */
    public Integer getDocumentOriginType() {
        return DocumentOriginType;
    }

    public void setDocumentOriginType(Integer DocumentOriginType) {
        this.DocumentOriginType = DocumentOriginType;
    }

    /**
     * Gets or Sets DocumentOriginName
     */
    public String getDocumentOriginName() {
        return DocumentOriginName;
    }

    public void setDocumentOriginName(String DocumentOriginName) {
        this.DocumentOriginName = DocumentOriginName;
    }

    /**
     * Gets or Sets InternalRevisionNumber
     */
    public String getInternalRevisionNumber() {
        return InternalRevisionNumber;
    }

    public void setInternalRevisionNumber(String InternalRevisionNumber) {
        this.InternalRevisionNumber = InternalRevisionNumber;
    }

    /**
     * Gets or Sets RevisionNumberValue
     */
    public String getRevisionNumberValue() {
        return RevisionNumberValue;
    }

    public void setRevisionNumberValue(String RevisionNumberValue) {
        this.RevisionNumberValue = RevisionNumberValue;
    }

    /**
     * Gets or Sets DocumentStatus
     */
    public String getDocumentStatus() {
        return DocumentStatus;
    }

    public void setDocumentStatus(String DocumentStatus) {
        this.DocumentStatus = DocumentStatus;
    }

    /**
     * Gets or Sets RevisionRequired
     */
    public String getRevisionRequired() {
        return RevisionRequired;
    }

    public void setRevisionRequired(String RevisionRequired) {
        this.RevisionRequired = RevisionRequired;
    }

    /**
     * Gets or Sets ApprovalStatusCode
     */
    public String getApprovalStatusCode() {
        return ApprovalStatusCode;
    }

    public void setApprovalStatusCode(String ApprovalStatusCode) {
        this.ApprovalStatusCode = ApprovalStatusCode;
    }

    /**
     * Gets or Sets ClientReference
     */
    public String getClientReference() {
        return ClientReference;
    }

    public void setClientReference(String ClientReference) {
        this.ClientReference = ClientReference;
    }

    /**
     * Gets or Sets ReceiveBackOn
     */
    public String getReceiveBackOn() {
        return ReceiveBackOn;
    }

    public void setReceiveBackOn(String ReceiveBackOn) {
        this.ReceiveBackOn = ReceiveBackOn;
    }

    /**
     * Gets or Sets ApprovalRequirementCode
     */
    public String getApprovalRequirementCode() {
        return ApprovalRequirementCode;
    }

    public void setApprovalRequirementCode(String ApprovalRequirementCode) {
        this.ApprovalRequirementCode = ApprovalRequirementCode;
    }

    /**
     * Gets or Sets InternalApprovalStatusCode
     */
    public String getInternalApprovalStatusCode() {
        return InternalApprovalStatusCode;
    }

    public void setInternalApprovalStatusCode(String InternalApprovalStatusCode) {
        this.InternalApprovalStatusCode = InternalApprovalStatusCode;
    }

    /**
     * Gets or Sets ExpectedReceiptDate
     */
    public String getExpectedReceiptDate() {
        return ExpectedReceiptDate;
    }

    public void setExpectedReceiptDate(String ExpectedReceiptDate) {
        this.ExpectedReceiptDate = ExpectedReceiptDate;
    }

    /**
     * Gets or Sets PercentageCompleted
     */
    public String getPercentageCompleted() {
        return PercentageCompleted;
    }

    public void setPercentageCompleted(String PercentageCompleted) {
        this.PercentageCompleted = PercentageCompleted;
    }

    /**
     * Gets or Sets OverridenBy
     */
    public String getOverridenBy() {
        return OverridenBy;
    }

    public void setOverridenBy(String OverridenBy) {
        this.OverridenBy = OverridenBy;
    }

    /**
     * Gets or Sets TransmittalId
     */
    public String getTransmittalId() {
        return TransmittalId;
    }

    public void setTransmittalId(String TransmittalId) {
        this.TransmittalId = TransmittalId;
    }

    /**
     * Gets or Sets IsPublished
     */
    public String getIsPublished() {
        return IsPublished;
    }

    public void setIsPublished(String IsPublished) {
        this.IsPublished = IsPublished;
    }

    /**
     * Gets or Sets NextLCSCode
     */
    public String getNextLCSCode() {
        return NextLCSCode;
    }

    /**
     * Independent of setNextLCSRevisionSeriesId and the NextUserRevisionNumber setters. Setting
     * only this one leaves the others null.
     */
    public void setNextLCSCode(String NextLCSCode) {
        this.NextLCSCode = NextLCSCode;
    }

    /**
     * Gets or Sets NextLCSRevisionSeriesId
     */
    public String getNextLCSRevisionSeriesId() {
        return NextLCSRevisionSeriesId;
    }

    public void setNextLCSRevisionSeriesId(String NextLCSRevisionSeriesId) {
        this.NextLCSRevisionSeriesId = NextLCSRevisionSeriesId;
    }

    /**
     * Gets or Sets NextUserRevisionNumberValue
     */
    public String getNextUserRevisionNumberValue() {
        return NextUserRevisionNumberValue;
    }

    public void setNextUserRevisionNumberValue(String NextUserRevisionNumberValue) {
        this.NextUserRevisionNumberValue = NextUserRevisionNumberValue;
    }

    /**
     * Gets or Sets NextUserRevisionNumberIndex
     */
    public String getNextUserRevisionNumberIndex() {
        return NextUserRevisionNumberIndex;
    }

    public void setNextUserRevisionNumberIndex(String NextUserRevisionNumberIndex) {
        this.NextUserRevisionNumberIndex = NextUserRevisionNumberIndex;
    }

    /**
     * Gets or Sets NextRevisionOverriden
     */
    public String getNextRevisionOverriden() {
        return NextRevisionOverriden;
    }

    public void setNextRevisionOverriden(String NextRevisionOverriden) {
        this.NextRevisionOverriden = NextRevisionOverriden;
    }

    /**
     * Gets or Sets ShowInMyDocuments
     */
    public String getShowInMyDocuments() {
        return ShowInMyDocuments;
    }

    public void setShowInMyDocuments(String ShowInMyDocuments) {
        this.ShowInMyDocuments = ShowInMyDocuments;
    }

    /**
     * Gets or Sets UserRevisionComments
     */
    public String getUserRevisionComments() {
        return UserRevisionComments;
    }

    public void setUserRevisionComments(String UserRevisionComments) {
        this.UserRevisionComments = UserRevisionComments;
    }

    /**
     * Gets or Sets RevisionRequiredInternal
     */
    public String getRevisionRequiredInternal() {
        return RevisionRequiredInternal;
    }

    public void setRevisionRequiredInternal(String RevisionRequiredInternal) {
        this.RevisionRequiredInternal = RevisionRequiredInternal;
    }

    /**
     * Gets or Sets FileLastModifiedOn
     */
    public String getFileLastModifiedOn() {
        return FileLastModifiedOn;
    }

    public void setFileLastModifiedOn(String FileLastModifiedOn) {
        this.FileLastModifiedOn = FileLastModifiedOn;
    }

    /**
     * Gets or Sets AreaCodeID
     */
    public String getAreaCodeID() {
        return AreaCodeID;
    }

    public void setAreaCodeID(String AreaCodeID) {
        // Ends in upper-case ID, unlike the other Id-suffixed fields, and the accessor names
        // follow that spelling exactly.
        this.AreaCodeID = AreaCodeID;
    }

    /**
     * Gets or Sets SystemId
     */
    public String getSystemId() {
        return SystemId;
    }

    public void setSystemId(String SystemId) {
        // The last accessor pair, and like the others it simply stores the string; no setter in
        // this class reads or changes any other field.
        this.SystemId = SystemId;
    }

}
