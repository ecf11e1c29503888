/*
 * Bundles a batch document update on top of whatever BaseRequest carries: a list of
 * UpdateDocumentDetails entries; lists of correspondence documents, custom properties, recipient
 * updates and pre-update state; a latest-revision switch; and a background-thread option. All five
 * lists start as null, and each setter stores the caller's list reference, so the request and its
 * caller share the same list objects.
 */
package com.app.wrench.smartprojectipms.model.Documents;

import com.app.wrench.smartprojectipms.model.Utilities.BaseRequest;

import java.util.List;

public class UpdateDocumentRequest  extends BaseRequest {
    /**
     * A primitive boolean, so it reads false rather than null until set. Its accessors are
     * isLatestRevision and setLatestRevision, without the Is prefix of the field.
     */
    private boolean IsLatestRevision = false;

    private List<UpdateDocumentDetails> DocumentDetails;

    private List<UpdateCorrespondenceDocument> CorrespondenceDocuments;

    private List<SaveCustomProperty> CustomProperties;

    private List<UpdateCorrespondenceRecipients> UpdateCorrespondenceRecipients;

    /**
     * A boxed Boolean that starts as null, so it has three states: unset, true and false. Unboxing
     * it while it is still null throws.
     */
    private Boolean BackgroundThread = null;

    private List<PreBulkUpdateStateobject> PreBulkUpdateState;

    /**
     * Gets or Sets IsLatestRevision
     */
    public boolean isLatestRevision() {
        return IsLatestRevision;
    }

    public void setLatestRevision(boolean IsLatestRevision) {
        this.IsLatestRevision = IsLatestRevision;
    }

    /**
     * Gets or Sets DocumentDetails
     */
    public List<UpdateDocumentDetails> getDocumentDetails() {
        // Returns the stored list itself, not a copy, so adding to or removing from the result
        // changes this request.
        return DocumentDetails;
    }

    public void setDocumentDetails(List<UpdateDocumentDetails> DocumentDetails) {
        this.DocumentDetails = DocumentDetails;
    }

    /**
     * Gets or Sets CorrespondenceDocuments
     */
    public List<UpdateCorrespondenceDocument> getCorrespondenceDocuments() {
        return CorrespondenceDocuments;
    }

    public void setCorrespondenceDocuments(List<UpdateCorrespondenceDocument> CorrespondenceDocuments) {
        this.CorrespondenceDocuments = CorrespondenceDocuments;
    }

    /**
     * Gets or Sets CustomProperties
     */
    public List<SaveCustomProperty> getCustomProperties() {
        return CustomProperties;
    }

    public void setCustomProperties(List<SaveCustomProperty> CustomProperties) {
        this.CustomProperties = CustomProperties;
    }

    /**
     * Gets or Sets UpdateCorrespondenceRecipients
     */
    public List<UpdateCorrespondenceRecipients> getUpdateCorrespondenceRecipients() {
        return UpdateCorrespondenceRecipients;
    }

    public void setUpdateCorrespondenceRecipients(List<UpdateCorrespondenceRecipients> UpdateCorrespondenceRecipients) {
        this.UpdateCorrespondenceRecipients = UpdateCorrespondenceRecipients;
    }

    /**
     * Gets or Sets BackgroundThread
     */
    public Boolean getBackgroundThread() {
        return BackgroundThread;
    }

    public void setBackgroundThread(Boolean BackgroundThread) {
        this.BackgroundThread = BackgroundThread;
    }

    /**
     * Gets or Sets PreBulkUpdateState
     */
    public List<PreBulkUpdateStateobject> getPreBulkUpdateState() {
        return PreBulkUpdateState;
    }

    public void setPreBulkUpdateState(List<PreBulkUpdateStateobject> PreBulkUpdateState) {
        this.PreBulkUpdateState = PreBulkUpdateState;
    }
}
