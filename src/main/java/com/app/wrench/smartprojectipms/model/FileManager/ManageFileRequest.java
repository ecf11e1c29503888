/*
 * Single-file counterpart of BulkManageFileInfo, with the same fields and JSON keys but no
 * ProcessId. The fields sit directly on a request that extends BaseRequest, so the base request
 * data travels alongside them. Gson maps each field through its SerializedName key. Every field is
 * a nullable wrapper initialized to null, and the accessors store and return values unchanged with
 * no checks.
 */
package com.app.wrench.smartprojectipms.model.FileManager;

import com.app.wrench.smartprojectipms.model.Utilities.BaseRequest;
import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class ManageFileRequest extends BaseRequest{

    /**
     * FileId and ObjectId are separate fields. Nothing in this class requires either one or links
     * it to the other.
     */
    @SerializedName("FileId")
    @Expose
    private Integer FileId = null;

    @SerializedName("FileName")
    @Expose
    private String FileName = null;

    /**
     * FileName, FileURL and SourceLocation are independent strings with no format check here, so
     * any combination, including all null, can be set.
     */
    @SerializedName("FileURL")
    @Expose
    private String FileURL = null;

    @SerializedName("SourceLocation")
    @Expose
    private String SourceLocation = null;

    @SerializedName("DocumentType")
    @Expose
    private Integer DocumentType = null;

    /**
     * IsEncrypted is an Integer rather than a Boolean, so this class does not restrict its values.
     */
    @SerializedName("IsEncrypted")
    @Expose
    private Integer IsEncrypted = null;

    @SerializedName("FileType")
    @Expose
    private String FileType = null;

    /**
     * This is an Integer code, not an enum, so this class accepts any number. What each value does
     * is decided by whoever reads the request.
     */
    @SerializedName("OperationType")
    @Expose
    private Integer OperationType = null;

    @SerializedName("ObjectId")
    @Expose
    private Integer ObjectId = null;

    /**
     * Latitude, longitude and altitude are set one by one, so a request may carry some and not
     * others. Nothing here checks ranges, such as latitude lying within -90 to 90.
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

    @SerializedName("GpsLocation")
    @Expose
    private String GpsLocation = null;

    /**
     * IsThumbnailRequired is an Integer flag rather than a Boolean, and a null value is not
     * replaced with a default here.
     */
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
