/*
 * Collects everything for one add-document call: lists of basic documents, correspondence
 * documents, custom properties and correspondence recipients, plus two Boolean switches, on top of
 * BaseRequest. It has setters only, so its private fields leave the object only through reflective
 * serialization.
 */
package com.app.wrench.smartprojectipms.model.Documents;

import com.app.wrench.smartprojectipms.model.Utilities.BaseRequest;

import java.util.List;

public class AddDocumentRequest extends BaseRequest {

    private List<AddBasicDocument> AddBasicDocuments;
    private List<AddCorrespondenceDocument> AddCorrespondenceDocuments;
    private List<SaveCustomProperty> SaveCustomProperties;
    private List<AddCorrespondenceRecipients> AddCorrespondenceRecipients;
    /**
     * Boxed Booleans start null, so a switch that is never set is omitted under Gson's default
     * settings instead of being sent as false.
     */
    private Boolean SendNotificationMail;
    private Boolean CanAddOldRevision;

    //======== Add Basic Documents =======//
    public void setAddBasicDocuments(List<AddBasicDocument> addBasicDocuments) {
        // Keeps the caller's list reference, so changes made to that list afterwards are visible
        // in this request.
        AddBasicDocuments = addBasicDocuments;
    }
    //======== Add Correspondence Documents =======//
    public void setAddCorrespondenceDocuments(List<AddCorrespondenceDocument> addCorrespondenceDocuments) {
        AddCorrespondenceDocuments = addCorrespondenceDocuments;
    }
    //======== Save Custom Properties =======//
    public void setSaveCustomProperties(List<SaveCustomProperty> saveCustomProperties) {
        SaveCustomProperties = saveCustomProperties;
    }
    //========  AddCorrespondenceRecipients =======//
    public void setAddCorrespondenceRecipients(List<AddCorrespondenceRecipients> addCorrespondenceRecipients) {
        AddCorrespondenceRecipients = addCorrespondenceRecipients;
    }
    public void setSendNotificationMail(Boolean sendNotificationMail) {
        SendNotificationMail = sendNotificationMail;
    }
    public void setCanAddOldRevision(Boolean canAddOldRevision) {
        CanAddOldRevision = canAddOldRevision;
    }
}
