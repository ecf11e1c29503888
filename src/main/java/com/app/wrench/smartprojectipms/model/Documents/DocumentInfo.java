/*
 * Model read from a reply. It has no setters, so both values come only from deserialization and
 * are read through the two getters.
 */
package com.app.wrench.smartprojectipms.model.Documents;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * One document with its details and, for correspondence, its recipients.
 */
public class DocumentInfo {

    @SerializedName("DocumentDetails")
    @Expose
    private DocumentDetails documentDetails;

    /**
     * If the reply has no CorrespondenceRecipients key, this stays null and the getter returns
     * null rather than an empty list.
     */
    @SerializedName("CorrespondenceRecipients")
    @Expose
    private List<CorrespondenceRecipients> correspondenceRecipients;

    public DocumentDetails getDocumentDetails() {
        return documentDetails;
    }

    public List<CorrespondenceRecipients> getCorrespondenceRecipients() {
        return correspondenceRecipients;
    }
}
