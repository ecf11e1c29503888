/*
 * Gson fills two lists from the reply alongside the BaseResponse fields: property values as
 * ObjectPropertiesList entries and chosen LOV items as CustomPropertyLovDetails entries.
 */
package com.app.wrench.smartprojectipms.model.CustomProperties;

import com.app.wrench.smartprojectipms.model.Documents.ObjectPropertiesList;
import com.app.wrench.smartprojectipms.model.Utilities.BaseResponse;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * Custom property values of one object and the LOV values chosen for them.
 */
public class ObjectCustomPropertyResponse extends BaseResponse {

    @SerializedName("CustomProperties")
    @Expose
    private List<ObjectPropertiesList> customProperties;

    /**
     * The JSON key is CustomPropertyLovDetails, while the field and its getter are spelled
     * customPropertLovDetails. The getter returns null when the key is absent.
     */
    @SerializedName("CustomPropertyLovDetails")
    @Expose
    private List<CustomPropertyLovDetails> customPropertLovDetails;

    public List<ObjectPropertiesList> getCustomProperties() {
        return customProperties;
    }

    public List<CustomPropertyLovDetails> getCustomPropertLovDetails() {
        return customPropertLovDetails;
    }
}
