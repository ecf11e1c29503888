/*
 * Holds one file entry of a bulk file-management request, mapped to and from JSON through Gson's
 * SerializedName keys, which match the field names exactly, including their leading capitals.
 * ManageBulkFileRequest carries a list of these entries. Each entry repeats the fields of
 * ManageFileRequest and adds a ProcessId. Every field is a nullable wrapper type, so an unset
 * value stays null instead of turning into zero or false, and no accessor validates or converts
 * anything.
 */
package com.app.wrench.smartprojectipms.model.FileManager;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class BulkManageFileInfo {
    /**
     * ManageFileRequest has no counterpart to this field. Like the fields below, it starts as
     * null, the Java default for object fields, even though it has no explicit initializer.
     */
    @SerializedName("ProcessId")
    @Expose
    private Integer ProcessId;

    public Integer getProcessId() {
        return ProcessId;
    }

    public void setProcessId(Integer processId) {
        ProcessId = processId;
    }

    @SerializedName("FileId")
    @Expose
    private Integer FileId = null;

    @SerializedName("FileName")
    @Expose
    private String FileName = null;

    @SerializedName("FileURL")
    @Expose
    private String FileURL = null;

    @SerializedName("SourceLocation")
    @Expose
    private String SourceLocation = null;

    /**
     * DocumentType, IsEncrypted, OperationType and IsThumbnailRequired are Integer codes rather
     * than booleans or enums. This class does not limit them to any set of values, so the accepted
     * values are decided wherever they are read.
     */
    @SerializedName("DocumentType")
    @Expose
    private Integer DocumentType = null;

    @SerializedName("IsEncrypted")
    @Expose
    private Integer IsEncrypted = null;

    @SerializedName("FileType")
    @Expose
    private String FileType = null;

    @SerializedName("OperationType")
    @Expose
    private Integer OperationType = null;

    @SerializedName("ObjectId")
    @Expose
    private Integer ObjectId = null;

    /**
     * The coordinates are Double wrappers, so a missing reading stays null rather than reading as
     * 0.0, which would be a real point.
     */
    @SerializedName("GpsLatitude")
    @Expose
    private Double GpsLatitude = null;

    @SerializedName("GpsLongitude")
    @Expose
    private Double GpsLongitude = null;

    @SerializedName("GpsAltitude")
    @Expose
    private Double GpsAltitude = null;

    /**
     * This string is kept apart from the three numbers above. Nothing here derives it from them or
     * keeps the two in step.
     */
    @SerializedName("GpsLocation")
    @Expose
    private String GpsLocation = null;

    @SerializedName("IsThumbnailRequired")
    @Expose
    private Integer IsThumbnailRequired = null;

    public Integer getFileId() {
        return FileId;
    }

    public void setFileId(Integer fileId) {
        FileId = fileId;
    }

    public String getFileName() {
        return FileName;
    }

    public void setFileName(String fileName) {
        FileName = fileName;
    }

    public String getFileURL() {
        return FileURL;
    }

    public void setFileURL(String fileURL) {
        FileURL = fileURL;
    }

    public String getSourceLocation() {
        return SourceLocation;
    }

    public void setSourceLocation(String sourceLocation) {
        SourceLocation = sourceLocation;
    }

    public Integer getDocumentType() {
        return DocumentType;
    }

    public void setDocumentType(Integer documentType) {
        DocumentType = documentType;
    }

    public Integer getIsEncrypted() {
        return IsEncrypted;
    }

    public void setIsEncrypted(Integer isEncrypted) {
        IsEncrypted = isEncrypted;
    }

    public String getFileType() {
        return FileType;
    }

    public void setFileType(String fileType) {
        FileType = fileType;
    }

    public Integer getOperationType() {
        return OperationType;
    }

    public void setOperationType(Integer operationType) {
        OperationType = operationType;
    }

    public Integer getObjectId() {
        return ObjectId;
    }

    public void setObjectId(Integer objectId) {
        ObjectId = objectId;
    }

    public Double getGpsLatitude() {
        return GpsLatitude;
    }

    public void setGpsLatitude(Double gpsLatitude) {
        GpsLatitude = gpsLatitude;
    }

    public Double getGpsLongitude() {
        return GpsLongitude;
    }

    public void setGpsLongitude(Double gpsLongitude) {
        GpsLongitude = gpsLongitude;
    }

    public Double getGpsAltitude() {
        return GpsAltitude;
    }

    public void setGpsAltitude(Double gpsAltitude) {
        GpsAltitude = gpsAltitude;
    }

    public String getGpsLocation() {
        return GpsLocation;
    }

    public void setGpsLocation(String gpsLocation) {
        GpsLocation = gpsLocation;
    }

    public Integer getIsThumbnailRequired() {
        return IsThumbnailRequired;
    }

    public void setIsThumbnailRequired(Integer isThumbnailRequired) {
        IsThumbnailRequired = isThumbnailRequired;
    }
}
