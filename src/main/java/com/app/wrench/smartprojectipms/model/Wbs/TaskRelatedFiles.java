/*
 * Holds one file attached to a task: its ids, name, remarks, purpose, who attached and last edited
 * it and when, and a GPS position. Gson maps each field to its @SerializedName key. The accessors
 * only read and write the fields, with no conversion.
 */
package com.app.wrench.smartprojectipms.model.Wbs;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class TaskRelatedFiles {

    /**
     * The ids are Integer, so an absent key stays null, and unboxing that value throws
     * NullPointerException.
     */
    @SerializedName("RelatedFileId")
    @Expose
    private Integer RelatedFileId;
    @SerializedName("TaskId")
    @Expose
    private Integer TaskId;
    @SerializedName("FileId")
    @Expose
    private Integer FileId;
    @SerializedName("PurposeId")
    @Expose
    private Integer PurposeId;
    @SerializedName("FileName")
    @Expose
    private String FileName;
    @SerializedName("Remarks")
    @Expose
    private String Remarks;
    @SerializedName("Purpose")
    @Expose
    private String Purpose;
    @SerializedName("AttachedBy")
    @Expose
    private String AttachedBy;
    @SerializedName("LastEditedBy")
    @Expose
    private String LastEditedBy;
    /**
     * LastEditedOn and AttachedOn are kept as raw strings that nothing parses. Comparing them as
     * strings compares text, which orders the same way as the times only for a fixed-width format.
     */
    @SerializedName("LastEditedOn")
    @Expose
    private String LastEditedOn;
    @SerializedName("AttachedOn")
    @Expose
    private String AttachedOn;
    @SerializedName("AssociationPurpose")
    @Expose
    private String AssociationPurpose;
    /**
     * The GPS values are primitive double, unlike the Integer ids. A key that is absent or null
     * leaves 0.0, so a file with no position cannot be told apart from one whose altitude,
     * latitude and longitude are all 0.0.
     */
    @SerializedName("GpsAltitude")
    @Expose
    private double GpsAltitude;
    @SerializedName("GpsLatitude")
    @Expose
    private double GpsLatitude;
    @SerializedName("GpsLongitude")
    @Expose
    private double GpsLongitude;
    /**
     * GpsLocation is a separate String, and nothing keeps it consistent with the three numbers.
     * Setting one leaves the others as they were.
     */
    @SerializedName("GpsLocation")
    @Expose
    private String GpsLocation;

    public Integer getRelatedFileId() {
        return RelatedFileId;
    }

    /**
     * The field is capitalised, so the lowercase parameter is what stops this line from assigning
     * the field to itself. Every setter here follows the same pattern.
     */
    public void setRelatedFileId(Integer relatedFileId) {
        RelatedFileId = relatedFileId;
    }

    public Integer getTaskId() {
        return TaskId;
    }

    public void setTaskId(Integer taskId) {
        TaskId = taskId;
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

    public String getFileName() {
        return FileName;
    }

    public void setFileName(String fileName) {
        FileName = fileName;
    }

    public String getRemarks() {
        return Remarks;
    }

    public void setRemarks(String remarks) {
        Remarks = remarks;
    }

    public String getPurpose() {
        return Purpose;
    }

    public void setPurpose(String purpose) {
        Purpose = purpose;
    }

    public String getAttachedBy() {
        return AttachedBy;
    }

    public void setAttachedBy(String attachedBy) {
        AttachedBy = attachedBy;
    }

    public String getLastEditedBy() {
        return LastEditedBy;
    }

    public void setLastEditedBy(String lastEditedBy) {
        LastEditedBy = lastEditedBy;
    }

    public String getLastEditedOn() {
        return LastEditedOn;
    }

    public void setLastEditedOn(String lastEditedOn) {
        LastEditedOn = lastEditedOn;
    }

    public String getAttachedOn() {
        return AttachedOn;
    }

    public void setAttachedOn(String attachedOn) {
        AttachedOn = attachedOn;
    }

    public String getAssociationPurpose() {
        return AssociationPurpose;
    }

    public void setAssociationPurpose(String associationPurpose) {
        AssociationPurpose = associationPurpose;
    }

    public double getGpsAltitude() {
        return GpsAltitude;
    }

    /**
     * Accepts NaN and infinity without complaint, but Gson's default writer rejects those values
     * when the object is serialized.
     */
    public void setGpsAltitude(double gpsAltitude) {
        GpsAltitude = gpsAltitude;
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

    public String getGpsLocation() {
        return GpsLocation;
    }

    public void setGpsLocation(String gpsLocation) {
        GpsLocation = gpsLocation;
    }
}
