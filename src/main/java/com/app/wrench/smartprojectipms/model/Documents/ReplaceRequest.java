/*
 * Describes one replace item: the document id of the replacing file, the main document and its
 * revision value, association ids and type, a file name, revision settings and optional GPS
 * readings. It extends CheckInReplaceRequest, so it also carries that class's members.
 * ReplaceCollectionRequest groups many of these items into one batch. Each accessor only stores or
 * returns its field.
 */
package com.app.wrench.smartprojectipms.model.Documents;

public class ReplaceRequest  extends CheckInReplaceRequest {
    /**
     * Its accessors repeat this underscored name exactly, so keep them in step if the field is
     * renamed.
     */
    private Integer WrenchDocumentId_Of_ReplacingFile;
    private Integer AssociatedId;
    private Integer MainDocumentId;
    /**
     * MainDocRevisionNoValue is an Integer, while UserRevisionNumberStatus below is a String, so
     * the two revision values are not interchangeable.
     */
    private Integer MainDocRevisionNoValue;
    private Integer AssociationType;
    private String FileName;
    /**
     * RevisionRequired is an Integer rather than a boolean, so null means it was never set and any
     * integer code can be held.
     */
    private Integer RevisionRequired;
    private String UserRevisionNumberStatus;

    //Gps Parameters
    private Double GpsLatitude;
    /**
     * GpsLongitude, GpsAltitude and GpsLatitude above are boxed Doubles, so a missing reading
     * stays null. A primitive would default to 0.0, which is a real coordinate.
     */
    private Double GpsLongitude;
    private Double GpsAltitude;
    /**
     * GpsLocation is text kept beside the numeric readings, and nothing here checks that it agrees
     * with them.
     */
    private String GpsLocation;

    public Integer getWrenchDocumentId_Of_ReplacingFile() {
        return WrenchDocumentId_Of_ReplacingFile;
    }

    public void setWrenchDocumentId_Of_ReplacingFile(Integer wrenchDocumentId_Of_ReplacingFile) {
        WrenchDocumentId_Of_ReplacingFile = wrenchDocumentId_Of_ReplacingFile;
    }

    public Integer getAssociatedId() {
        return AssociatedId;
    }

    public void setAssociatedId(Integer associatedId) {
        AssociatedId = associatedId;
    }

    public Integer getMainDocumentId() {
        return MainDocumentId;
    }

    public void setMainDocumentId(Integer mainDocumentId) {
        MainDocumentId = mainDocumentId;
    }

    public Integer getMainDocRevisionNoValue() {
        return MainDocRevisionNoValue;
    }

    public void setMainDocRevisionNoValue(Integer mainDocRevisionNoValue) {
        MainDocRevisionNoValue = mainDocRevisionNoValue;
    }

    public Integer getAssociationType() {
        return AssociationType;
    }

    public void setAssociationType(Integer associationType) {
        AssociationType = associationType;
    }

    public String getFileName() {
        return FileName;
    }

    public void setFileName(String fileName) {
        FileName = fileName;
    }

    public Integer getRevisionRequired() {
        return RevisionRequired;
    }

    public void setRevisionRequired(Integer revisionRequired) {
        RevisionRequired = revisionRequired;
    }

    public String getUserRevisionNumberStatus() {
        return UserRevisionNumberStatus;
    }

    public void setUserRevisionNumberStatus(String userRevisionNumberStatus) {
        UserRevisionNumberStatus = userRevisionNumberStatus;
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
}
