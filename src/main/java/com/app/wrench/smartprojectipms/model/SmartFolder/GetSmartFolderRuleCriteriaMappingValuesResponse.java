/*
 * Read-only view, filled by Gson, of a smart folder's rule criteria, together with the object type
 * and genealogy key they apply to.
 */
package com.app.wrench.smartprojectipms.model.SmartFolder;

import com.app.wrench.smartprojectipms.model.Utilities.BaseResponse;
import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

public class GetSmartFolderRuleCriteriaMappingValuesResponse extends BaseResponse {
    /**
     * These are primitive ints, so a missing key yields 0 rather than null and cannot be told
     * apart from a real 0.
     */
    @Expose
    @SerializedName("ObjectType")
    int ObjectType;

    @Expose
    @SerializedName("GenealogyKey")
    int GenealogyKey;

    @Expose
    @SerializedName("SmartFolderRuleCriteria")
    List<SmartFolderRuleCriterion> SmartFolderRuleCriteria;

    public int getGenealogyKey() {
        return GenealogyKey;
    }

    public int getObjectType() {
        return ObjectType;
    }

    public List<SmartFolderRuleCriterion> getSmartFolderRuleCriteria() {
        return SmartFolderRuleCriteria;
    }
}
