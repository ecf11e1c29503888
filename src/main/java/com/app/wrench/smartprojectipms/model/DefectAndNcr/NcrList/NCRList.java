/*
 * One NCR in Gson form: a single NCRHeader plus lists of tasks, resolve, notification and closure
 * users, images, documents, files and custom properties. Each list field starts null, and Gson
 * leaves it null when its key is absent, so readers must null-check before iterating. The getters
 * return the stored list itself, so adding to a returned list changes this object. Gson serializes
 * the fields inherited from ProcessRequest along with these.
 */
package com.app.wrench.smartprojectipms.model.DefectAndNcr.NcrList;

import com.app.wrench.smartprojectipms.model.DefectAndNcr.CustomPropertyDetail;
import com.app.wrench.smartprojectipms.model.DefectAndNcr.ProcessRequest;
import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

public class NCRList extends ProcessRequest {

    /**
     * The JSON key nCRHeader is camel case, unlike the upper-case keys inside the child classes,
     * and both spellings must match exactly.
     */
    @SerializedName("nCRHeader")
    @Expose
    private NCRHeader nCRHeader;
    /**
     * Starts as null rather than an empty list, so a list never set is left out of the output
     * under Gson's default null handling.
     */
    @SerializedName("nCRTasks")
    @Expose
    private List<NCRTask> nCRTasks = null;
    @SerializedName("nCRResolveUsers")
    @Expose
    private List<NCRResolveUser> nCRResolveUsers = null;
    @SerializedName("nCRNotificationUsers")
    @Expose
    private List<NCRNotificationUser> nCRNotificationUsers = null;
    @SerializedName("nCRClosureUsers")
    @Expose
    private List<NCRClosureUser> nCRClosureUsers = null;
    @SerializedName("nCRImages")
    @Expose
    private List<NCRImage> nCRImages = null;
    @SerializedName("nCRDocuments")
    @Expose
    private List<NCRDocument> nCRDocuments = null;
    @SerializedName("nCRFiles")
    @Expose
    private List<NCRFile> nCRFiles = null;
    /**
     * The field is named customPropertyDetails but the JSON key is CustomProperty; renaming the
     * field is harmless, but changing the annotation string breaks the mapping.
     */
    @SerializedName("CustomProperty")
    @Expose
    private List<CustomPropertyDetail> customPropertyDetails = null;

    public List<CustomPropertyDetail> getCustomPropertyDetails() {
        return customPropertyDetails;
    }

    /**
     * Stores the list reference it is given, so later changes the caller makes to that list show
     * up here.
     */
    public void setCustomPropertyDetails(List<CustomPropertyDetail> customPropertyDetails) {
        this.customPropertyDetails = customPropertyDetails;
    }

    public List<NCRTask> getnCRTasks() {
        return nCRTasks;
    }

    public void setnCRTasks(List<NCRTask> nCRTasks) {
        this.nCRTasks = nCRTasks;
    }

    public NCRHeader getnCRHeader() {
        return nCRHeader;
    }

    public void setnCRHeader(NCRHeader nCRHeader) {
        this.nCRHeader = nCRHeader;
    }

    public List<NCRResolveUser> getnCRResolveUsers() {
        return nCRResolveUsers;
    }

    public void setnCRResolveUsers(List<NCRResolveUser> nCRResolveUsers) {
        this.nCRResolveUsers = nCRResolveUsers;
    }

    public List<NCRNotificationUser> getnCRNotificationUsers() {
        return nCRNotificationUsers;
    }

    public void setnCRNotificationUsers(List<NCRNotificationUser> nCRNotificationUsers) {
        this.nCRNotificationUsers = nCRNotificationUsers;
    }

    public List<NCRClosureUser> getnCRClosureUsers() {
        return nCRClosureUsers;
    }

    public void setnCRClosureUsers(List<NCRClosureUser> nCRClosureUsers) {
        this.nCRClosureUsers = nCRClosureUsers;
    }

    public List<NCRImage> getnCRImages() {
        return nCRImages;
    }

    public void setnCRImages(List<NCRImage> nCRImages) {
        this.nCRImages = nCRImages;
    }

    public List<NCRDocument> getnCRDocuments() {
        return nCRDocuments;
    }

    public void setnCRDocuments(List<NCRDocument> nCRDocuments) {
        this.nCRDocuments = nCRDocuments;
    }

    public List<NCRFile> getnCRFiles() {
        return nCRFiles;
    }

    public void setnCRFiles(List<NCRFile> nCRFiles) {
        this.nCRFiles = nCRFiles;
    }

}
