package com.app.wrench.smartprojectipms.model.SmartFolder;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

/**
 * One criterion of a smart folder rule: the field, its shown value and its internal value.
 */
public class SmartFolderRuleCriterion implements Serializable {

    @SerializedName("CriteriaFieldName")
    @Expose
    private String criteriaFieldName;

    @SerializedName("CriteriaValue")
    @Expose
    private String criteriaValue;

    @SerializedName("CriteriaInternalValue")
    @Expose
    private String criteriaInternalValue;

    public String getCriteriaFieldName() {
        return criteriaFieldName;
    }

    public String getCriteriaValue() {
        return criteriaValue;
    }

    public String getCriteriaInternalValue() {
        return criteriaInternalValue;
    }
}
