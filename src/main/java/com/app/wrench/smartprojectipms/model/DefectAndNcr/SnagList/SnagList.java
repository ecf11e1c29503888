/*
 * Bundles one snag for a request: a SnagHeader and lists of resolve, notification and closure
 * users, images, documents, files, custom properties and tasks, together with the fields it
 * inherits from ProcessRequest. SnagListRequest carries a list of these. Gson maps each field to
 * its key, and all keys are camelCase except CustomProperty.
 */
package com.app.wrench.smartprojectipms.model.DefectAndNcr.SnagList;

import com.app.wrench.smartprojectipms.model.DefectAndNcr.CustomPropertyDetail;
import com.app.wrench.smartprojectipms.model.DefectAndNcr.ProcessRequest;
import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * Gson includes superclass fields when it serializes, so the ProcessRequest fields go into the
 * same JSON object as these.
 */
public class SnagList extends ProcessRequest {


    @SerializedName("snagHeader")
    @Expose
    private SnagHeader snagHeader;
    /**
     * None of the lists has an initializer, so each stays null until it is set or appears in the
     * JSON, and callers must check for null before they iterate.
     */
    @SerializedName("snagResolveUsers")
    @Expose
    private List<SnagResolveUser> snagResolveUsers;
    @SerializedName("snagNotificationUsers")
    @Expose
    private List<SnagNotificationUser> snagNotificationUsers;
    @SerializedName("snagClosureUsers")
    @Expose
    private List<SnagClosureUser> snagClosureUsers;
    @SerializedName("snagImages")
    @Expose
    private List<SnagImage> snagImages;
    @SerializedName("snagDocuments")
    @Expose
    private List<SnagDocument> snagDocuments;
    @SerializedName("snagFiles")
    @Expose
    private List<SnagFile> snagFiles;
    /**
     * The key CustomProperty differs from the field name customPropertyDetails, so the payload
     * must use CustomProperty.
     */
    @SerializedName("CustomProperty")
    @Expose
    private List<CustomPropertyDetail> customPropertyDetails;

    @SerializedName("snagTasks")
    @Expose
    private List<SnagTask> snagTasks;

    /**
     * Returns the stored list itself, so a caller that adds or removes items changes this object's
     * contents.
     */
    public List<SnagTask> getSnagTasks() {
        return snagTasks;
    }

    public void setSnagTasks(List<SnagTask> snagTasks) {
        this.snagTasks = snagTasks;
    }

    public SnagHeader getSnagHeader() {
        return snagHeader;
    }

    public void setSnagHeader(SnagHeader snagHeader) {
        this.snagHeader = snagHeader;
    }

    public List<SnagResolveUser> getSnagResolveUsers() {
        return snagResolveUsers;
    }

    public void setSnagResolveUsers(List<SnagResolveUser> snagResolveUsers) {
        this.snagResolveUsers = snagResolveUsers;
    }

    public List<SnagNotificationUser> getSnagNotificationUsers() {
        return snagNotificationUsers;
    }

    public void setSnagNotificationUsers(List<SnagNotificationUser> snagNotificationUsers) {
        this.snagNotificationUsers = snagNotificationUsers;
    }

    public List<SnagClosureUser> getSnagClosureUsers() {
        return snagClosureUsers;
    }

    public void setSnagClosureUsers(List<SnagClosureUser> snagClosureUsers) {
        this.snagClosureUsers = snagClosureUsers;
    }

    public List<SnagImage> getSnagImages() {
        return snagImages;
    }

    public void setSnagImages(List<SnagImage> snagImages) {
        this.snagImages = snagImages;
    }

    public List<SnagDocument> getSnagDocuments() {
        return snagDocuments;
    }

    public void setSnagDocuments(List<SnagDocument> snagDocuments) {
        this.snagDocuments = snagDocuments;
    }

    public List<SnagFile> getSnagFiles() {
        return snagFiles;
    }

    public void setSnagFiles(List<SnagFile> snagFiles) {
        this.snagFiles = snagFiles;
    }

    public List<CustomPropertyDetail> getCustomPropertyDetails() {
        return customPropertyDetails;
    }

    public void setCustomPropertyDetails(List<CustomPropertyDetail> customPropertyDetails) {
        this.customPropertyDetails = customPropertyDetails;
    }
}
