/*
 * Wraps a list of CustomPropertyBasicDetails in a BaseResponse reply. The field has no
 * @SerializedName, so under Gson's default naming the JSON key must be customPropertyDetails,
 * spelled exactly with its lower-case initial.
 */
package com.app.wrench.smartprojectipms.model.Utilities;

import com.app.wrench.smartprojectipms.model.Documents.CustomPropertyBasicDetails;

import java.util.List;

public class CustomPropertyDetailsResponse extends BaseResponse{

    private List<CustomPropertyBasicDetails> customPropertyDetails;

    public List<CustomPropertyBasicDetails> getCustomPropertyDetails() {
        return customPropertyDetails;
    }

    public void setCustomPropertyDetails(List<CustomPropertyBasicDetails> customPropertyDetails) {
        this.customPropertyDetails = customPropertyDetails;
    }
}
