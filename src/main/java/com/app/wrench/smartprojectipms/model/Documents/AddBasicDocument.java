/*
 * Describes one document to be added, as a plain bean of project, revision, sheet, file,
 * transmittal and GPS values that a caller sets and a serializer reads. No method checks or
 * converts anything: each setter stores its argument and each getter returns it, so ranges,
 * formats and required combinations are left to the caller and the receiving service. Instances go
 * into the AddBasicDocuments list of AddDocumentRequest. There are no serialization annotations,
 * so under Gson's default naming the JSON keys are the field names exactly as capitalised here.
 */
package com.app.wrench.smartprojectipms.model.Documents;

public class AddBasicDocument {
    /**
     * Boxed Integer and String fields start as null, and Gson by default omits null fields, so
     * anything never set is simply absent from the JSON rather than sent as zero or empty.
     */
    private Integer WrenchDocumentId;
    private String DocumentNumber;
    private String DocumentDescription;
    private String Sheetnumber;
    /**
     * The explicit null matches the default for an Integer field and changes nothing at runtime.
     */
    private Integer NumberofSheets=null;
    private Integer SheetSize;
    private Integer ProjectId;
    private Integer TemplateId;
    private Integer RevisionSeriesId =null;
    private Integer RevisionNumberIndex;
    private Integer UserRevisionSeriesId;
    private Integer UserRevisionNumberIndex;
    private String UserRevisionNumberValue;
    private Integer UserRevisionNumberStatus;
    private String LifeCycleStatusCode;
    private String ApprovalRequirementCode;
    private Integer AutoCadSpace;
    private Integer FileComposition;
    private String EndOfLife;
    private Integer WorkflowTeamId;
    private Integer ExternalFilesFetchMode;
    private Integer ExternalFilesFetchOption;
    private Integer AddAsReleased;
    private String ClientDocumentNumber;
    private String VendorDocumentNumber;
    private Integer DocumentAddedWithPhysicalFile;
    private Integer ExternalAgencyTransmittalNumber=null;
    /**
     * Dates are held as plain strings; no format is parsed or checked here, so the caller must
     * supply whatever format the receiving service expects.
     */
    private String ExternalAgencyTransmittalRecieptDate;
    private Integer DependentDocument;
    private String TemplateFileName;
    private Integer DocumentType;
    private Integer DocumentOriginType;
    private String DocumentOriginName;
    private String AreaCodeID;
    private Integer GenealogyId;
    private String FileType;
    private String OriginalFileName;
    private String SystemId;
    /**
     * Primitive int, unlike its neighbours: it starts at 0 and is always serialized, so an unset
     * ProcessId goes out as 0 and is never omitted; AddDocumentResponseInfo also carries an int
     * ProcessId.
     */
    private int ProcessId;
    private String FileURL;
    private String FileName;
    private String SourceLocation;
    /**
     * Held as a String like the other file fields; nothing in this class encodes, decodes or
     * checks its content.
     */
    private String EncryptedFile;
    private Integer FileId;

    /**
     * The three coordinates are primitive doubles, so they start at 0.0 and are always written; a
     * document without a location is sent as 0.0, 0.0, 0.0 rather than with the keys left out.
     */
    private double GpsLatitude;
    private double GpsLongitude;
    private double GpsAltitude;
    private String GpsLocation;
    private String CorresRefNumber;

    /**
     * Returns the primitive directly, so there is no null state to check, unlike the Integer
     * getters.
     */
    public int getProcessId() {
        return ProcessId;
    }
    public void setProcessId(int processId) {
        ProcessId = processId;
    }
    public Integer getDocumentType() {
        return DocumentType;
    }
    public void setDocumentType(Integer documentType) {
        DocumentType = documentType;
    }
    public Integer getGenealogyId() {
        return GenealogyId;
    }
    public void setGenealogyId(Integer genealogyId) {
        GenealogyId = genealogyId;
    }
    public String getDocumentNumber() {
        return DocumentNumber;
    }

    public void setDocumentNumber(String documentNumber) {
        DocumentNumber = documentNumber;
    }

    public String getDocumentDescription() {
        return DocumentDescription;
    }

    public void setDocumentDescription(String documentDescription) {
        DocumentDescription = documentDescription;
    }

    /**
     * Under default naming the JSON key is Sheetnumber with a lowercase n, which differs from the
     * SheetNumber key read in AddDocumentResponseInfo, so the two must not be assumed to share a
     * key.
     */
    public String getSheetnumber() {
        return Sheetnumber;
    }

    public void setSheetnumber(String sheetnumber) {
        Sheetnumber = sheetnumber;
    }

    /**
     * May return null, since the field starts null; a caller that unboxes it to int without a
     * check gets a NullPointerException.
     */
    public Integer getNumberofSheets() {
        return NumberofSheets;
    }

    public void setNumberofSheets(Integer numberofSheets) {
        NumberofSheets = numberofSheets;
    }

    public Integer getSheetSize() {
        return SheetSize;
    }

    public void setSheetSize(Integer sheetSize) {
        SheetSize = sheetSize;
    }

    public Integer getProjectId() {
        return ProjectId;
    }

    public void setProjectId(Integer projectId) {
        ProjectId = projectId;
    }

    public Integer getTemplateId() {
        return TemplateId;
    }

    public void setTemplateId(Integer templateId) {
        TemplateId = templateId;
    }

    /**
     * Null until set, through the explicit initializer; passing null to the setter later resets it
     * so the key is omitted again.
     */
    public Integer getRevisionSeriesId() {
        return RevisionSeriesId;
    }

    /**
     * Setters store the argument unchanged, null included, with no range check and no consistency
     * check against the related UserRevision fields.
     */
    public void setRevisionSeriesId(Integer revisionSeriesId) {
        RevisionSeriesId = revisionSeriesId;
    }

    public Integer getRevisionNumberIndex() {
        return RevisionNumberIndex;
    }


    public void setRevisionNumberIndex(Integer revisionNumberIndex) {
        RevisionNumberIndex = revisionNumberIndex;
    }

    public Integer getUserRevisionSeriesId() {
        return UserRevisionSeriesId;
    }

    public void setUserRevisionSeriesId(Integer userRevisionSeriesId) {
        UserRevisionSeriesId = userRevisionSeriesId;
    }

    public Integer getUserRevisionNumberIndex() {
        return UserRevisionNumberIndex;
    }

    public void setUserRevisionNumberIndex(Integer userRevisionNumberIndex) {
        UserRevisionNumberIndex = userRevisionNumberIndex;
    }

    public String getUserRevisionNumberValue() {
        return UserRevisionNumberValue;
    }

    public void setUserRevisionNumberValue(String userRevisionNumberValue) {
        UserRevisionNumberValue = userRevisionNumberValue;
    }

    public Integer getUserRevisionNumberStatus() {
        return UserRevisionNumberStatus;
    }

    public void setUserRevisionNumberStatus(Integer userRevisionNumberStatus) {
        UserRevisionNumberStatus = userRevisionNumberStatus;
    }

    public String getLifeCycleStatusCode() {
        return LifeCycleStatusCode;
    }

    public void setLifeCycleStatusCode(String lifeCycleStatusCode) {
        LifeCycleStatusCode = lifeCycleStatusCode;
    }

    public String getApprovalRequirementCode() {
        return ApprovalRequirementCode;
    }

    public void setApprovalRequirementCode(String approvalRequirementCode) {
        ApprovalRequirementCode = approvalRequirementCode;
    }

    public Integer getAutoCadSpace() {
        return AutoCadSpace;
    }

    public void setAutoCadSpace(Integer autoCadSpace) {
        AutoCadSpace = autoCadSpace;
    }

    public Integer getFileComposition() {
        return FileComposition;
    }

    public void setFileComposition(Integer fileComposition) {
        FileComposition = fileComposition;
    }

    public String getEndOfLife() {
        return EndOfLife;
    }

    public void setEndOfLife(String endOfLife) {
        EndOfLife = endOfLife;
    }

    public Integer getWorkflowTeamId() {
        return WorkflowTeamId;
    }

    public void setWorkflowTeamId(Integer workflowTeamId) {
        WorkflowTeamId = workflowTeamId;
    }

    public Integer getExternalFilesFetchMode() {
        return ExternalFilesFetchMode;
    }

    public void setExternalFilesFetchMode(Integer externalFilesFetchMode) {
        ExternalFilesFetchMode = externalFilesFetchMode;
    }

    public Integer getExternalFilesFetchOption() {
        return ExternalFilesFetchOption;
    }

    public void setExternalFilesFetchOption(Integer externalFilesFetchOption) {
        ExternalFilesFetchOption = externalFilesFetchOption;
    }

    /**
     * Flag-like values such as this one are Integers rather than booleans, so null, 0 and any
     * other number are all storable and stay distinct on the wire.
     */
    public Integer getAddAsReleased() {
        return AddAsReleased;
    }

    public void setAddAsReleased(Integer addAsReleased) {
        AddAsReleased = addAsReleased;
    }

    public String getClientDocumentNumber() {
        return ClientDocumentNumber;
    }

    public void setClientDocumentNumber(String clientDocumentNumber) {
        ClientDocumentNumber = clientDocumentNumber;
    }

    public String getVendorDocumentNumber() {
        return VendorDocumentNumber;
    }

    public void setVendorDocumentNumber(String vendorDocumentNumber) {
        VendorDocumentNumber = vendorDocumentNumber;
    }

    public Integer getWrenchDocumentId() {
        return WrenchDocumentId;
    }

    public void setWrenchDocumentId(Integer wrenchDocumentId) {
        WrenchDocumentId = wrenchDocumentId;
    }

    public Integer getDocumentAddedWithPhysicalFile() {
        return DocumentAddedWithPhysicalFile;
    }

    public void setDocumentAddedWithPhysicalFile(Integer documentAddedWithPhysicalFile) {
        DocumentAddedWithPhysicalFile = documentAddedWithPhysicalFile;
    }

    /**
     * Returns null unless the setter has been called with a value, because of the field's null
     * initializer.
     */
    public Integer getExternalAgencyTransmittalNumber() {
        return ExternalAgencyTransmittalNumber;
    }

    public void setExternalAgencyTransmittalNumber(Integer externalAgencyTransmittalNumber) {
        ExternalAgencyTransmittalNumber = externalAgencyTransmittalNumber;
    }

    /**
     * Field and accessors both spell Reciept this way, and under default naming that spelling is
     * the JSON key, so renaming the field in any way would change the wire format.
     */
    public String getExternalAgencyTransmittalRecieptDate() {
        return ExternalAgencyTransmittalRecieptDate;
    }

    public void setExternalAgencyTransmittalRecieptDate(String externalAgencyTransmittalRecieptDate) {
        ExternalAgencyTransmittalRecieptDate = externalAgencyTransmittalRecieptDate;
    }

    public Integer getDependentDocument() {
        return DependentDocument;
    }

    public void setDependentDocument(Integer dependentDocument) {
        DependentDocument = dependentDocument;
    }

    public String getTemplateFileName() {
        return TemplateFileName;
    }

    public void setTemplateFileName(String templateFileName) {
        TemplateFileName = templateFileName;
    }

    public Integer getDocumentOriginType() {
        return DocumentOriginType;
    }

    public void setDocumentOriginType(Integer documentOriginType) {
        DocumentOriginType = documentOriginType;
    }

    public String getDocumentOriginName() {
        return DocumentOriginName;
    }

    public void setDocumentOriginName(String documentOriginName) {
        DocumentOriginName = documentOriginName;
    }

    public String getAreaCodeID() {
        return AreaCodeID;
    }

    public void setAreaCodeID(String areaCodeID) {
        AreaCodeID = areaCodeID;
    }

    public String getFileType() {
        return FileType;
    }

    public void setFileType(String fileType) {
        FileType = fileType;
    }

    public String getOriginalFileName() {
        return OriginalFileName;
    }

    public void setOriginalFileName(String originalFileName) {
        OriginalFileName = originalFileName;
    }

    public String getSystemId() {
        return SystemId;
    }

    public void setSystemId(String systemId) {
        SystemId = systemId;
    }

    /**
     * Stores the text as given; nothing here checks that it is a well-formed URL.
     */
    public String getFileURL() {
        return FileURL;
    }

    public void setFileURL(String fileURL) {
        FileURL = fileURL;
    }

    public String getFileName() {
        return FileName;
    }

    public void setFileName(String fileName) {
        FileName = fileName;
    }

    public String getSourceLocation() {
        return SourceLocation;
    }

    public void setSourceLocation(String sourceLocation) {
        SourceLocation = sourceLocation;
    }

    public String getEncryptedFile() {
        return EncryptedFile;
    }

    public void setEncryptedFile(String encryptedFile) {
        EncryptedFile = encryptedFile;
    }

    public Integer getFileId() {
        return FileId;
    }

    /**
     * FileId is a nullable Integer here but a primitive int in AddDocumentResponseInfo, so a null
     * here is omitted from the request while the response side reads a missing value as 0.
     */
    public void setFileId(Integer fileId) {
        FileId = fileId;
    }

    /**
     * Backed by ParentWBSLevelCode, which is declared below among the methods; a field's position
     * in the class has no effect on access or behaviour.
     */
    public Integer getParentWBSLevelCode() {
        return ParentWBSLevelCode;
    }

    public void setParentWBSLevelCode(Integer parentWBSLevelCode) {
        ParentWBSLevelCode = parentWBSLevelCode;
    }

    /**
     * Starts null like the other Integer fields and is read and written only through the two
     * accessors just above.
     */
    private Integer ParentWBSLevelCode;
    /**
     * The GPS getters return primitives and can never be null; 0.0 is the only sign that a value
     * was never set, and it cannot be told apart from a real zero coordinate.
     */
    public double getGpsLatitude() {
        return GpsLatitude;
    }

    public void setGpsLatitude(double gpsLatitude) {
        GpsLatitude = gpsLatitude;
    }

    public double getGpsLongitude() {
        return GpsLongitude;
    }

    public void setGpsLongitude(double gpsLongitude) {
        GpsLongitude = gpsLongitude;
    }

    public double getGpsAltitude() {
        return GpsAltitude;
    }

    public void setGpsAltitude(double gpsAltitude) {
        GpsAltitude = gpsAltitude;
    }

    public String getGpsLocation() {
        return GpsLocation;
    }

    /**
     * GpsLocation is free text kept separately from the numeric coordinates; nothing here ties the
     * string to the three doubles.
     */
    public void setGpsLocation(String gpsLocation) {
        GpsLocation = gpsLocation;
    }

    public String getCorresRefNumber() {
        return CorresRefNumber;
    }

    /**
     * Like every setter here it stores the reference directly, so the bean holds whatever the
     * caller passed last.
     */
    public void setCorresRefNumber(String corresRefNumber) {
        CorresRefNumber = corresRefNumber;
    }
}
