/*
 * Response for displaying one document: its property list, edit-permission flags and messages,
 * revision and version data, project, template and view ids, follow-up details, file info and GPS
 * position, added to the BaseResponse fields. It implements Serializable so it can pass through
 * Java object serialization, which succeeds only if the objects held in DocumentProperties are
 * serializable too. Fields mix primitives, which default to 0 or false, with boxed types, which
 * default to null. Callers must null-check the Boolean, Integer and Double getters before
 * unboxing.
 */
package com.app.wrench.smartprojectipms.model.Documents;

import com.app.wrench.smartprojectipms.model.Utilities.BaseResponse;

import java.io.Serializable;
import java.util.List;

public class DisplayDocumentDetailsResponse extends BaseResponse implements Serializable{

    /**
     * The int fields read 0 when never set, which cannot be told apart from a real 0.
     */
    private int DocumentCreationType;
    /**
     * Null until set. The getter hands back the stored list, not a copy.
     */
    private List<ObjectPropertiesList> DocumentProperties;
    /**
     * A primitive boolean, so it reads false when never set. Its getter is isEditPermissionDenied
     * rather than a get-prefixed name.
     */
    private boolean EditPermissionDenied;
    private String EditPermissionDeniedMessage;
    private int SelectedViewId;
    private int TemplateId;
    private int RevisionNumber;
    /**
     * Reached through getLatesetRevision and setLatesetRevision, spelled as the field is. Using a
     * null value directly in a condition throws NullPointerException.
     */
    private Boolean IsLatesetRevision;
    private int ProjectId;
    /**
     * Reached through getConfidential and setConfidential, with the same null caveat as
     * IsLatesetRevision.
     */
    private Boolean IsConfidential;
    private int UserRevisionNoStatus;
    private int VersionNumber;
    private int InternalRevisionSeriesId;
    private int UserRevisionSeriesId;
    private int FollowUpStatus;
    /**
     * Start and end dates are kept as strings exactly as received; no parsing or format check
     * happens here.
     */
    private String StartDate;
    private String EndDate;
    /**
     * A boxed Boolean, unlike EditPermissionDenied, so it can be null, and it has its own message
     * field below.
     */
    private Boolean EditHanldeOldRevPermissionDenied;
    private String EditHanldeOldRevPermissionDeniedMessage;
    private String CorrespondenceFollowUpComments;
    /**
     * The due date and due date-time are separate strings, and nothing here keeps them consistent
     * with each other.
     */
    private String CorrespondenceFollowUpDueDate;
    private String CorrespondenceFollowUpDueDateTime;
    private String OriginalFileName;
    /**
     * An Integer rather than an int, so it can stay null, unlike the int ids above.
     */
    private Integer FileId;
    /**
     * Latitude and longitude are boxed Doubles, each nullable on its own. GpsLocation is a
     * separate string, not computed from the two numbers here.
     */
    private Double GpsLatitude;
    private Double GpsLongitude;
    private String GpsLocation;
    private Double GpsAltitude;

    public int getDocumentCreationType() {
        return DocumentCreationType;
    }

    public List<ObjectPropertiesList> getDocumentProperties() {
        return DocumentProperties;
    }

    public boolean isEditPermissionDenied() {
        return EditPermissionDenied;
    }

    public String getEditPermissionDeniedMessage() {
        return EditPermissionDeniedMessage;
    }

    public int getSelectedViewId() {
        return SelectedViewId;
    }

    public int getTemplateId() {
        return TemplateId;
    }

    public int getRevisionNumber() {
        return RevisionNumber;
    }

    public Boolean getLatesetRevision() {
        return IsLatesetRevision;
    }

    public int getProjectId() {
        return ProjectId;
    }

    public Boolean getConfidential() {
        return IsConfidential;
    }

    public int getUserRevisionNoStatus() {
        return UserRevisionNoStatus;
    }

    public int getVersionNumber() {
        return VersionNumber;
    }

    public int getInternalRevisionSeriesId() {
        return InternalRevisionSeriesId;
    }

    public int getUserRevisionSeriesId() {
        return UserRevisionSeriesId;
    }

    public void setDocumentCreationType(int documentCreationType) {
        DocumentCreationType = documentCreationType;
    }

    public void setDocumentProperties(List<ObjectPropertiesList> documentProperties) {
        DocumentProperties = documentProperties;
    }

    public void setEditPermissionDenied(boolean editPermissionDenied) {
        EditPermissionDenied = editPermissionDenied;
    }

    public void setEditPermissionDeniedMessage(String editPermissionDeniedMessage) {
        EditPermissionDeniedMessage = editPermissionDeniedMessage;
    }

    public void setSelectedViewId(int selectedViewId) {
        SelectedViewId = selectedViewId;
    }

    public void setTemplateId(int templateId) {
        TemplateId = templateId;
    }

    public void setRevisionNumber(int revisionNumber) {
        RevisionNumber = revisionNumber;
    }

    public void setLatesetRevision(Boolean latesetRevision) {
        IsLatesetRevision = latesetRevision;
    }

    public void setProjectId(int projectId) {
        ProjectId = projectId;
    }

    public void setConfidential(Boolean confidential) {
        IsConfidential = confidential;
    }

    public void setUserRevisionNoStatus(int userRevisionNoStatus) {
        UserRevisionNoStatus = userRevisionNoStatus;
    }

    public void setVersionNumber(int versionNumber) {
        VersionNumber = versionNumber;
    }

    public void setInternalRevisionSeriesId(int internalRevisionSeriesId) {
        InternalRevisionSeriesId = internalRevisionSeriesId;
    }

    public void setUserRevisionSeriesId(int userRevisionSeriesId) {
        UserRevisionSeriesId = userRevisionSeriesId;
    }

    public int getFollowUpStatus() {
        return FollowUpStatus;
    }

    public void setFollowUpStatus(int followUpStatus) {
        FollowUpStatus = followUpStatus;
    }

    public String getStartDate() {
        return StartDate;
    }

    public void setStartDate(String startDate) {
        StartDate = startDate;
    }

    public String getEndDate() {
        return EndDate;
    }

    public void setEndDate(String endDate) {
        EndDate = endDate;
    }

    public Boolean getEditHanldeOldRevPermissionDenied() {
        return EditHanldeOldRevPermissionDenied;
    }

    public void setEditHanldeOldRevPermissionDenied(Boolean editHanldeOldRevPermissionDenied) {
        EditHanldeOldRevPermissionDenied = editHanldeOldRevPermissionDenied;
    }

    public String getEditHanldeOldRevPermissionDeniedMessage() {
        return EditHanldeOldRevPermissionDeniedMessage;
    }

    public void setEditHanldeOldRevPermissionDeniedMessage(String editHanldeOldRevPermissionDeniedMessage) {
        EditHanldeOldRevPermissionDeniedMessage = editHanldeOldRevPermissionDeniedMessage;
    }

    public String getCorrespondenceFollowUpComments() {
        return CorrespondenceFollowUpComments;
    }

    public void setCorrespondenceFollowUpComments(String correspondenceFollowUpComments) {
        CorrespondenceFollowUpComments = correspondenceFollowUpComments;
    }

    public String getCorrespondenceFollowUpDueDate() {
        return CorrespondenceFollowUpDueDate;
    }

    public void setCorrespondenceFollowUpDueDate(String correspondenceFollowUpDueDate) {
        CorrespondenceFollowUpDueDate = correspondenceFollowUpDueDate;
    }

    public String getCorrespondenceFollowUpDueDateTime() {
        return CorrespondenceFollowUpDueDateTime;
    }

    public void setCorrespondenceFollowUpDueDateTime(String correspondenceFollowUpDueDateTime) {
        CorrespondenceFollowUpDueDateTime = correspondenceFollowUpDueDateTime;
    }

    public String getOriginalFileName() {
        return OriginalFileName;
    }

    public void setOriginalFileName(String originalFileName) {
        OriginalFileName = originalFileName;
    }

    public Integer getFileId() {
        return FileId;
    }

    public void setFileId(Integer fileId) {
        FileId = fileId;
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

    public String getGpsLocation() {
        return GpsLocation;
    }

    public void setGpsLocation(String gpsLocation) {
        GpsLocation = gpsLocation;
    }
}
