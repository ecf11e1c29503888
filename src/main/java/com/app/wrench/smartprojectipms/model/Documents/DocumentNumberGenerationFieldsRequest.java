/*
 * Carries a document id, mail-to text, and genealogy, parent-object and project identifiers as a
 * request built on BaseRequest. Every field is boxed, so any left unset stays null. A default Gson
 * instance omits null fields from its output rather than writing them as 0.
 */
package com.app.wrench.smartprojectipms.model.Documents;

import com.app.wrench.smartprojectipms.model.Utilities.BaseRequest;
import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class DocumentNumberGenerationFieldsRequest extends BaseRequest {

    @SerializedName("DocumentId")
    @Expose
    private Integer DocumentId;

    @SerializedName("MailTo")
    @Expose
    private String MailTo;

    /**
     * The getter and setter follow the field's spelling. The JSON key comes from the annotation
     * string alone, so that string, not the Java name, is what decides the key.
     */
    @SerializedName("GenoealogyId")
    @Expose
    private Integer genoealogyId;
    @SerializedName("ParentObjectId")
    @Expose
    private Integer parentObjectId;
    @SerializedName("ProjectId")
    @Expose
    private Integer projectId;
    @SerializedName("ParentObjectType")
    @Expose
    private Integer parentObjectType;

    public Integer getDocumentId() {
        return DocumentId;
    }

    public void setDocumentId(Integer documentId) {
        DocumentId = documentId;
    }

    public String getMailTo() {
        return MailTo;
    }

    public void setMailTo(String mailTo) {
        MailTo = mailTo;
    }

    public Integer getGenoealogyId() {
        return genoealogyId;
    }

    public void setGenoealogyId(Integer genoealogyId) {
        this.genoealogyId = genoealogyId;
    }

    public Integer getParentObjectId() {
        return parentObjectId;
    }

    public void setParentObjectId(Integer parentObjectId) {
        this.parentObjectId = parentObjectId;
    }

    public Integer getProjectId() {
        return projectId;
    }

    public void setProjectId(Integer projectId) {
        this.projectId = projectId;
    }

    public Integer getParentObjectType() {
        return parentObjectType;
    }

    public void setParentObjectType(Integer parentObjectType) {
        this.parentObjectType = parentObjectType;
    }
}
