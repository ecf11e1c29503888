/*
 * Gson-mapped aggregate for one issue: a single header plus lists of linked tasks, users to
 * resolve, notify and close, images, documents, files and custom properties, on top of whatever
 * ProcessRequest carries. IssueListRequest wraps a list of these for sending. Every getter hands
 * back the stored reference itself, so a caller that edits a returned list edits this object.
 */
package com.app.wrench.smartprojectipms.model.DefectAndNcr.IssueList;

import com.app.wrench.smartprojectipms.model.DefectAndNcr.CustomPropertyDetail;
import com.app.wrench.smartprojectipms.model.DefectAndNcr.ProcessRequest;
import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

public class IssueList extends ProcessRequest
{
    /**
     * JSON keys here mix casings ("CustomProperty", "IssueTasks", "IssueDocuments" against
     * "issueHeader" and the rest); Gson matches them exactly, so renaming a key changes the wire
     * format, and a key that does not match leaves the field null.
     */
    @Expose
    @SerializedName("CustomProperty")
    private List<CustomPropertyDetail> customPropertyDetails;

    @Expose
    @SerializedName("IssueTasks")
    private List<IssueTask> issueTasks;

    @Expose
    @SerializedName("issueHeader")
    private IssueHeader issueHeader;


    /**
     * Each list is left null, not empty, when its key is missing from the JSON, so readers need a
     * null check before iterating.
     */
    @Expose
    @SerializedName("issueResolveUsers")
    private List<IssueResolveUser> issueResolveUsers;

    @Expose
    @SerializedName("issueNotificationUsers")
    private List<IssueNotificationUser> issueNotificationUsers;

    @Expose
    @SerializedName("issueClosureUsers")
    private List<IssueClosureUser> issueClosureUsers;

    /**
     * Holds IssueImage entries, each carrying its own ISSUE_ID and OPERATION_ID, which this class
     * does not fill in from issueHeader.
     */
    @Expose
    @SerializedName("issueImages")
    private List<IssueImage> issueImages;

    @Expose
    @SerializedName("IssueDocuments")
    private List<IssueDocument> issueDocuments;

    @Expose
    @SerializedName("issueFiles")
    private List<IssueFile> issueFiles;

    public List<CustomPropertyDetail> getCustomPropertyDetails() {
        return customPropertyDetails;
    }

    public void setCustomPropertyDetails(List<CustomPropertyDetail> customPropertyDetails) {
        this.customPropertyDetails = customPropertyDetails;
    }

    public List<IssueTask> getIssueTasks() {
        return issueTasks;
    }

    public void setIssueTasks(List<IssueTask> issueTasks) {
        this.issueTasks = issueTasks;
    }

    public IssueHeader getIssueHeader() {
        return issueHeader;
    }

    public void setIssueHeader(IssueHeader issueHeader) {
        this.issueHeader = issueHeader;
    }

    public List<IssueResolveUser> getIssueResolveUsers() {
        return issueResolveUsers;
    }

    public void setIssueResolveUsers(List<IssueResolveUser> issueResolveUsers) {
        this.issueResolveUsers = issueResolveUsers;
    }

    public List<IssueNotificationUser> getIssueNotificationUsers() {
        return issueNotificationUsers;
    }

    public void setIssueNotificationUsers(List<IssueNotificationUser> issueNotificationUsers) {
        this.issueNotificationUsers = issueNotificationUsers;
    }

    public List<IssueClosureUser> getIssueClosureUsers() {
        return issueClosureUsers;
    }

    public void setIssueClosureUsers(List<IssueClosureUser> issueClosureUsers) {
        this.issueClosureUsers = issueClosureUsers;
    }

    public List<IssueImage> getIssueImages() {
        return issueImages;
    }

    public void setIssueImages(List<IssueImage> issueImages) {
        this.issueImages = issueImages;
    }

    public List<IssueDocument> getIssueDocuments() {
        return issueDocuments;
    }

    public void setIssueDocuments(List<IssueDocument> issueDocuments) {
        this.issueDocuments = issueDocuments;
    }

    public List<IssueFile> getIssueFiles() {
        return issueFiles;
    }

    public void setIssueFiles(List<IssueFile> issueFiles) {
        this.issueFiles = issueFiles;
    }
}
