/*
 * Request parameters for fetching genealogy records: a filter criterion, a correspondence flag and
 * source, the object type, two parent keys, and a Boolean for loading the first level only. Each
 * field has a @SerializedName key, and every type is boxed, so an unset field stays null. Under
 * Gson's default settings, null fields are left out of the serialized JSON rather than sent as
 * null.
 */
package com.app.wrench.smartprojectipms.model.Utilities;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class GenealogyListRequest extends BaseRequest {

    @SerializedName("GenealogyFilterCriteria")
    @Expose
    private Integer GenealogyFilterCriteria;

    @SerializedName("IsCorrespondenceGenealogy")
    @Expose
    private Integer IsCorrespondenceGenealogy;

    @SerializedName("ObjectType")
    @Expose
    private Integer ObjectType;

    @SerializedName("CorrespondenceSource")
    @Expose
    private Integer CorrespondenceSource;

    @SerializedName("ParentGenoKey")
    @Expose
    private Integer ParentGenoKey;

    @SerializedName("ParentDefaultGenoKey")
    @Expose
    private Integer ParentDefaultGenoKey;

    /**
     * LoadFirstlevelOnly is the only Boolean field, so it goes out as JSON true or false, while
     * the Integer flags go out as numbers. The lower-case l in the key string is part of the wire
     * name.
     */
    @SerializedName("LoadFirstlevelOnly")
    @Expose
    private Boolean LoadFirstlevelOnly;

    public Integer getObjectType() {
        return ObjectType;
    }

    public void setObjectType(Integer objectType) {
        ObjectType = objectType;
    }

    public Integer getIsCorrespondenceGenealogy() {
        return IsCorrespondenceGenealogy;
    }

    public void setIsCorrespondenceGenealogy(Integer isCorrespondenceGenealogy) {
        IsCorrespondenceGenealogy = isCorrespondenceGenealogy;
    }

    public Integer getGenealogyFilterCriteria() {
        return GenealogyFilterCriteria;
    }

    public void setGenealogyFilterCriteria(Integer genealogyFilterCriteria) {
        GenealogyFilterCriteria = genealogyFilterCriteria;
    }

    public Integer getCorrespondenceSource() {
        return CorrespondenceSource;
    }

    public void setCorrespondenceSource(Integer correspondenceSource) {
        CorrespondenceSource = correspondenceSource;
    }

    public Boolean getLoadFirstlevelOnly() {
        return LoadFirstlevelOnly;
    }

    public void setLoadFirstlevelOnly(Boolean loadFirstlevelOnly) {
        LoadFirstlevelOnly = loadFirstlevelOnly;
    }

    public Integer getParentGenoKey() {
        return ParentGenoKey;
    }

    public void setParentGenoKey(Integer parentGenoKey) {
        ParentGenoKey = parentGenoKey;
    }

    public Integer getParentDefaultGenoKey() {
        return ParentDefaultGenoKey;
    }

    public void setParentDefaultGenoKey(Integer parentDefaultGenoKey) {
        ParentDefaultGenoKey = parentDefaultGenoKey;
    }
}
