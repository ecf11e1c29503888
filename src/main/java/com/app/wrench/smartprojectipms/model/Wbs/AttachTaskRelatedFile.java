/*
 * Carries the properties of one file attached to a process as a Gson-mapped bean: every field has
 * @Expose and an explicit @SerializedName, so the JSON keys stay the same even if a Java field is
 * renamed. The accessors only read and write fields, with no checks or conversion. Callers fill an
 * instance and hand it to Gson, or read one that Gson has filled.
 */
package com.app.wrench.smartprojectipms.model.Wbs;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * Attached file related properties
 */
public class AttachTaskRelatedFile {

    @Expose
    @SerializedName("ProcessId")
    private Integer ProcessId;
    @Expose
    @SerializedName("FileId")
    private Integer FileId;
    @Expose
    @SerializedName("PurposeId")
    private Integer PurposeId;
    @Expose
    @SerializedName("Remarks")
    private String Remarks;
    @Expose
    @SerializedName("FileUrl")
    private String FileUrl;
    @Expose
    @SerializedName("FileName")
    private String FileName;
    @Expose
    @SerializedName("SourceFileLocation")
    private String SourceFileLocation;
    /**
     * IsEncrypted is an Integer, not a boolean, so it is null when the key is absent, and unboxing
     * it to compare with an int then throws NullPointerException.
     */
    @Expose
    @SerializedName("IsEncrypted")
    private Integer IsEncrypted;
    /**
     * The three GPS fields are primitive doubles, so they cannot be null. An instance built in
     * code, or parsed from JSON without these keys, holds 0.0, and Gson writes 0.0 out instead of
     * leaving the key off. A reader therefore cannot tell an unset position from a latitude of
     * 0.0.
     */
    @Expose
    @SerializedName("GpsLatitude")
    private double GpsLatitude;
    @Expose
    @SerializedName("GpsLongitude")
    private double GpsLongitude;
    @Expose
    @SerializedName("GpsAltitude")
    private double GpsAltitude;
    @Expose
    @SerializedName("GpsLocation")
    private String GpsLocation;

    public Integer getProcessId() {
        return ProcessId;
    }

    public void setProcessId(Integer processId) {
        ProcessId = processId;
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
