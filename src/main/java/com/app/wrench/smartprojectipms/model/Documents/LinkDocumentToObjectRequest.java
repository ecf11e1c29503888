/*
 * Holds the JSON body for linking documents to a parent object: the parent's type, id, revision,
 * run and routing ids, the relation, creation and association types, and three lists of detail
 * rows. Gson writes each field under its @SerializedName key; with default settings, wrapper
 * fields left null are skipped, while the primitive ExecuteAutoTaskLinking is always written. The
 * class stores what it is given and checks nothing.
 */
package com.app.wrench.smartprojectipms.model.Documents;

import com.app.wrench.smartprojectipms.model.Utilities.BaseRequest;
import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

public class LinkDocumentToObjectRequest extends BaseRequest {
    /**
     * Integer codes such as this one are passed through unchanged; null means not set, which is
     * not the same as 0.
     */
    @SerializedName("ObjectRelationType")
    @Expose
    private Integer ObjectRelationType;

    @SerializedName("ParentObjectRevisionNo")
    @Expose
    private Integer ParentObjectRevisionNo;

    @SerializedName("ParentObjectId")
    @Expose
    private Integer ParentObjectId;

    @SerializedName("ParentObjectType")
    @Expose
    private Integer ParentObjectType;

    /**
     * The explicit null is the same as Java's default; a caller that wants an empty array in the
     * JSON must set an empty list, because a null list is simply left out.
     */
    @SerializedName("linkDocumentToObjectDetails")
    @Expose
    private List<LinkDocumentToObjectDetails> linkDocumentToObjectDetails = null;

    @SerializedName("DocumentCreationType")
    @Expose
    private Integer DocumentCreationType;

    /**
     * Primitive boolean, so it defaults to false, cannot be null and is always sent; each
     * LinkDocumentToObjectDetails row carries its own nullable flag of the same name.
     */
    @SerializedName("ExecuteAutoTaskLinking")
    @Expose
    private boolean ExecuteAutoTaskLinking;

    /**
     * Each row pairs a document with a parent object and that parent's revision, so one request
     * can carry links to several parents; the key differs from the row type's name.
     */
    @SerializedName("LinkNDocumentsToNObjectsDetails")
    @Expose
    private List<LinkMultipleDocumentToObjectDetails> LinkNDocumentsToNObjectsDetails;

    @SerializedName("AssociationType")
    @Expose
    private Integer AssociationType;

    /**
     * The field shares its name with the MatchingTaskList type; the setter spells the type out in
     * full while the getter uses the short name, and both refer to the same class.
     */
    @SerializedName("MatchingTaskList")
    @Expose
    private List<MatchingTaskList> MatchingTaskList;

    /**
     * The run id and the two routing ids of the parent object; like the other Integer fields, they
     * are sent only when set.
     */
    @SerializedName("ParentObjectRunId")
    @Expose
    private Integer ParentObjectRunId;

    @SerializedName("ParentObjectRoutingId")
    @Expose
    private Integer ParentObjectRoutingId;

    @SerializedName("ParentObjectRoutingSubId")
    @Expose
    private Integer ParentObjectRoutingSubId;

    public Integer getDocumentCreationType() {
        return DocumentCreationType;
    }

    public void setDocumentCreationType(Integer documentCreationType) {
        DocumentCreationType = documentCreationType;
    }

    public Integer getParentObjectType() {
        return ParentObjectType;
    }

    public void setParentObjectType(Integer parentObjectType) {
        ParentObjectType = parentObjectType;
    }

    public Integer getParentObjectId() {
        return ParentObjectId;
    }

    public void setParentObjectId(Integer parentObjectId) {
        ParentObjectId = parentObjectId;
    }

    public Integer getParentObjectRevisionNo() {
        return ParentObjectRevisionNo;
    }

    public void setParentObjectRevisionNo(Integer parentObjectRevisionNo) {
        ParentObjectRevisionNo = parentObjectRevisionNo;
    }

    public Integer getObjectRelationType() {
        return ObjectRelationType;
    }

    public void setObjectRelationType(Integer objectRelationType) {
        ObjectRelationType = objectRelationType;
    }

    public List<LinkDocumentToObjectDetails> getLinkDocumentToObjectDetails() {
        return linkDocumentToObjectDetails;
    }

    public void setLinkDocumentToObjectDetails(List<LinkDocumentToObjectDetails> linkDocumentToObjectDetails) {
        this.linkDocumentToObjectDetails = linkDocumentToObjectDetails;
    }

    /**
     * Named isExecuteAutoTaskLinking because the field is primitive; Gson reads the field
     * directly, so the accessor's name does not affect the JSON key.
     */
    public boolean isExecuteAutoTaskLinking() {
        return ExecuteAutoTaskLinking;
    }

    public void setExecuteAutoTaskLinking(boolean executeAutoTaskLinking) {
        ExecuteAutoTaskLinking = executeAutoTaskLinking;
    }

    public List<LinkMultipleDocumentToObjectDetails> getLinkNDocumentsToNObjectsDetails() {
        return LinkNDocumentsToNObjectsDetails;
    }

    public void setLinkNDocumentsToNObjectsDetails(List<LinkMultipleDocumentToObjectDetails> linkNDocumentsToNObjectsDetails) {
        LinkNDocumentsToNObjectsDetails = linkNDocumentsToNObjectsDetails;
    }

    public Integer getAssociationType() {
        return AssociationType;
    }

    public void setAssociationType(Integer associationType) {
        this.AssociationType = associationType;
    }

    public List<MatchingTaskList> getMatchingTaskList() {
        return MatchingTaskList;
    }

    public void setMatchingTaskList(List<com.app.wrench.smartprojectipms.model.Documents.MatchingTaskList> matchingTaskList) {
        this.MatchingTaskList = matchingTaskList;
    }

    public Integer getParentObjectRunId() {
        return ParentObjectRunId;
    }

    public void setParentObjectRunId(Integer parentObjectRunId) {
        ParentObjectRunId = parentObjectRunId;
    }

    public Integer getParentObjectRoutingId() {
        return ParentObjectRoutingId;
    }

    public void setParentObjectRoutingId(Integer parentObjectRoutingId) {
        ParentObjectRoutingId = parentObjectRoutingId;
    }

    public Integer getParentObjectRoutingSubId() {
        return ParentObjectRoutingSubId;
    }

    public void setParentObjectRoutingSubId(Integer parentObjectRoutingSubId) {
        ParentObjectRoutingSubId = parentObjectRoutingSubId;
    }
}
