/*
 * Describes one task-related file in an update request; Gson writes it as JSON under the keys
 * named in each @SerializedName. The ids and text fields are boxed and start as null, while the
 * three GPS coordinates are primitive doubles that start at 0.0. The setters assign straight to
 * the capitalized fields, because the lowercase parameter names already keep field and parameter
 * apart without this.
 */
package com.app.wrench.smartprojectipms.model.Wbs;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class UpdateTaskRelatedFile {

    /**
     * Every boxed field starts null. Under Gson's default settings a null field is left out of the
     * output JSON rather than written as null.
     */
    @SerializedName("ProcessId")
    @Expose
    private Integer ProcessId = null;
    @SerializedName("RelatedFileId")
    @Expose
    private Integer RelatedFileId = null;
    @SerializedName("FileId")
    @Expose
    private Integer FileId = null;
    @SerializedName("PurposeId")
    @Expose
    private Integer PurposeId = null;
    @SerializedName("Remarks")
    @Expose
    private String Remarks = null;
    @SerializedName("FileUrl")
    @Expose
    private String FileUrl = null;
    @SerializedName("FileName")
    @Expose
    private String FileName = null;
    @SerializedName("SourceFileLocation")
    @Expose
    private String SourceFileLocation = null;
    /**
     * Held as an Integer, not a Boolean, so the JSON value is a number; nothing here checks which
     * numbers are allowed.
     */
    @SerializedName("IsEncrypted")
    @Expose
    private Integer IsEncrypted = null;
    /**
     * This is a primitive, so it is never null: an unset coordinate is sent as 0.0 and cannot be
     * told apart from a real reading of zero. The same holds for longitude and altitude.
     */
    @SerializedName("GpsLatitude")
    @Expose
    private double GpsLatitude;
    @SerializedName("GpsLongitude")
    @Expose
    private double GpsLongitude;
    @SerializedName("GpsAltitude")
    @Expose
    private double GpsAltitude;
    /**
     * Unlike the three coordinates, this is a String, so it stays null until set and Gson's
     * defaults then leave it out.
     */
    @SerializedName("GpsLocation")
    @Expose
    private String GpsLocation;

    public Integer getProcessId() {
        return ProcessId;
    }

    public void setProcessId(Integer processId) {
        ProcessId = processId;
    }

    public Integer getRelatedFileId() {
        return RelatedFileId;
    }

    public void setRelatedFileId(Integer relatedFileId) {
        RelatedFileId = relatedFileId;
    }

    public Integer getFileId() {
        return FileId;
    }

    public void setFileId(Integer fileId) {
        FileId = fileId;
    }

    public Integer getPurposeId() {
        return PurposeId;
    }

    public void setPurposeId(Integer purposeId) {
        PurposeId = purposeId;
    }

    public String getRemarks() {
        return Remarks;
    }

    public void setRemarks(String remarks) {
        Remarks = remarks;
    }

    public String getFileUrl() {
        return FileUrl;
    }

    public void setFileUrl(String fileUrl) {
        FileUrl = fileUrl;
    }

    public String getFileName() {
        return FileName;
    }

    public void setFileName(String fileName) {
        FileName = fileName;
    }

    public String getSourceFileLocation() {
        return SourceFileLocation;
    }

    public void setSourceFileLocation(String sourceFileLocation) {
        SourceFileLocation = sourceFileLocation;
    }

    public Integer getIsEncrypted() {
        return IsEncrypted;
    }

    public void setIsEncrypted(Integer isEncrypted) {
        IsEncrypted = isEncrypted;
    }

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

    public void setGpsLocation(String gpsLocation) {
        GpsLocation = gpsLocation;
    }
}
