/*
 * Reply carrying value-list entries under the JSON key CustomPropertyLOVValues. The field is
 * package-private and has no setter, so it is filled by Gson's reflective writes or by code in
 * this package.
 */
package com.app.wrench.smartprojectipms.model.Utilities;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

public class CustomPropertyLOVResponse extends BaseResponse {

    @SerializedName("CustomPropertyLOVValues")
    @Expose
    List<CustomPropertyLOV> CustomPropertyLOVValues;

    public List<CustomPropertyLOV> getCustomPropertyLOVValues() {
        return CustomPropertyLOVValues;
    }

}
