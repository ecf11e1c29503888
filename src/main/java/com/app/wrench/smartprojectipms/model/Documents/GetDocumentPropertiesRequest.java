/*
 * Carries the inputs for fetching document properties: identifiers such as GenoKey, parent object
 * id and type and view id, a creation type and file name, and many optional switches for
 * correspondence, property sets, grids, bulk adding and cloning. Gson maps each field to the JSON
 * key in its @SerializedName. Every field is a boxed Integer, Boolean or String, so anything never
 * set is null, and callers set only the fields a given case needs.
 */
package com.app.wrench.smartprojectipms.model.Documents;

import com.app.wrench.smartprojectipms.model.Utilities.BaseRequest;
import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class GetDocumentPropertiesRequest extends BaseRequest {

    /**
     * Keys are case-sensitive and mostly match the field names; a key change must be made in the
     * annotation, since renaming the field alone does not alter the JSON.
     */
    @Expose
    @SerializedName("GenoKey")
    private Integer GenoKey;

    @Expose
    @SerializedName("ParentObjectId")
    private Integer ParentObjectId;

    @Expose
    @SerializedName("ParentObjectType")
    private Integer ParentObjectType;

    @Expose
    @SerializedName("DocumentCreationType")
    private Integer DocumentCreationType;

    @Expose
    @SerializedName("FileName")
    private String FileName;

    /**
     * ViewId and gridViewID below are two separate keys, each set only by its own setter.
     */
    @Expose
    @SerializedName("ViewId")
    private Integer ViewId;

    /**
     * The explicit null on this and later fields matches the default for reference fields;
     * GenoKey, CorrespondenceMode and CustomizeObject have no initializer and start null all the
     * same.
     */
    @Expose
    @SerializedName("ObjectRelationType")
    private Integer ObjectRelationType = null;

    @Expose
    @SerializedName("OrderId")
    private Integer OrderId = null;

    /**
     * CorrespondenceSource, CorrespondenceMode and CorrespondenceParentDocumentId are separate
     * fields with separate keys; setting one never sets the others.
     */
    @Expose
    @SerializedName("CorrespondenceSource")
    private Integer CorrespondenceSource = null;

    @Expose
    @SerializedName("PropertySetID")
    private Integer PropertySetID = null;

    /**
     * Boxed Boolean, so null is a third state apart from true and false; with Gson's default
     * settings a null field is left out of the JSON.
     */
    @Expose
    @SerializedName("ConsiderPropertySet")
    private Boolean ConsiderPropertySet = null;

    /**
     * gridViewID, docViewType and bulkDocumentAdding use lower-case first letters in their keys,
     * unlike the capitalised keys around them, and the JSON carries exactly these spellings.
     */
    @Expose
    @SerializedName("gridViewID")
    private Integer gridViewID = null;

    @Expose
    @SerializedName("docViewType")
    private Integer docViewType = null;

    @Expose
    @SerializedName("bulkDocumentAdding")
    private Boolean bulkDocumentAdding = null;

    @Expose
    @SerializedName("CorrespondenceMode")
    private Integer CorrespondenceMode;

    @Expose
    @SerializedName("CorrespondenceParentDocumentId")
    private Integer CorrespondenceParentDocumentId = null;

    /**
     * Like the other Boolean switches here it has no default of true or false and stays null until
     * set.
     */
    @Expose
    @SerializedName("IncludeAllCustomProperties")
    private Boolean IncludeAllCustomProperties = null;

    @Expose
    @SerializedName("FieldName")
    private String FieldName = null;

    @Expose
    @SerializedName("ParentRevisionNo")
    private Integer ParentRevisionNo = null;

    @Expose
    @SerializedName("CloneDocId")
    private Integer CloneDocId = null;

    @Expose
    @SerializedName("CustomizeObject")
    private Integer CustomizeObject;

    public Integer getCustomizeObject() {
        return CustomizeObject;
    }

    /**
     * Setters store the value as given with no range or null check, so passing null clears a
     * field.
     */
    public void setCustomizeObject(Integer customizeObject) {
        CustomizeObject = customizeObject;
    }

    public Integer getGenoKey() {
        return GenoKey;
    }

    public void setGenoKey(Integer genoKey) {
        GenoKey = genoKey;
    }

    public Integer getViewId() {
        return ViewId;
    }

    public void setViewId(Integer viewId) {
        ViewId = viewId;
    }

    public String getFileName() {
        return FileName;
    }

    public void setFileName(String fileName) {
        FileName = fileName;
    }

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

    public Integer getObjectRelationType() {
        return ObjectRelationType;
    }

    public void setObjectRelationType(Integer objectRelationType) {
        ObjectRelationType = objectRelationType;
    }

    public Integer getOrderId() {
        return OrderId;
    }

    public void setOrderId(Integer orderId) {
        OrderId = orderId;
    }

    public Integer getCorrespondenceSource() {
        return CorrespondenceSource;
    }

    public void setCorrespondenceSource(Integer correspondenceSource) {
        CorrespondenceSource = correspondenceSource;
    }

    public Integer getPropertySetID() {
        return PropertySetID;
    }

    public void setPropertySetID(Integer propertySetID) {
        PropertySetID = propertySetID;
    }

    /**
     * Getters return the boxed value, so reading a Boolean or Integer into a primitive needs a
     * null check first.
     */
    public Boolean getConsiderPropertySet() {
        return ConsiderPropertySet;
    }

    public void setConsiderPropertySet(Boolean considerPropertySet) {
        ConsiderPropertySet = considerPropertySet;
    }

    public Integer getGridViewID() {
        return gridViewID;
    }

    public void setGridViewID(Integer gridViewID) {
        this.gridViewID = gridViewID;
    }

    public Integer getDocViewType() {
        return docViewType;
    }

    public void setDocViewType(Integer docViewType) {
        this.docViewType = docViewType;
    }

    public Boolean getBulkDocumentAdding() {
        return bulkDocumentAdding;
    }

    public void setBulkDocumentAdding(Boolean bulkDocumentAdding) {
        this.bulkDocumentAdding = bulkDocumentAdding;
    }

    public Integer getCorrespondenceMode() {
        return CorrespondenceMode;
    }

    public void setCorrespondenceMode(Integer correspondenceMode) {
        CorrespondenceMode = correspondenceMode;
    }

    public Integer getCorrespondenceParentDocumentId() {
        return CorrespondenceParentDocumentId;
    }

    public void setCorrespondenceParentDocumentId(Integer correspondenceParentDocumentId) {
        CorrespondenceParentDocumentId = correspondenceParentDocumentId;
    }

    public Boolean getIncludeAllCustomProperties() {
        return IncludeAllCustomProperties;
    }

    public void setIncludeAllCustomProperties(Boolean includeAllCustomProperties) {
        IncludeAllCustomProperties = includeAllCustomProperties;
    }

    public String getFieldName() {
        return FieldName;
    }

    public void setFieldName(String fieldName) {
        FieldName = fieldName;
    }

    public Integer getParentRevisionNo() {
        return ParentRevisionNo;
    }

    public void setParentRevisionNo(Integer parentRevisionNo) {
        ParentRevisionNo = parentRevisionNo;
    }

    public Integer getCloneDocId() {
        return CloneDocId;
    }

    public void setCloneDocId(Integer cloneDocId) {
        CloneDocId = cloneDocId;
    }
}
