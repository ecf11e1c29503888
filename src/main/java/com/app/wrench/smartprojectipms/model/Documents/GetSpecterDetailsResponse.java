/*
 * Exposes the SpecterDetails list taken from a JSON reply, next to BaseResponse's fields, with a
 * getter and no setter.
 */
package com.app.wrench.smartprojectipms.model.Documents;

import com.app.wrench.smartprojectipms.model.Utilities.BaseResponse;
import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

public class GetSpecterDetailsResponse extends BaseResponse {
    @SerializedName("SpecterDetails")
    @Expose
    private List<SpecterDetails> SpecterDetails;

    /**
     * The fully qualified return type names the same SpecterDetails class as the field; the result
     * is null when the key was absent.
     */
    public List<com.app.wrench.smartprojectipms.model.Documents.SpecterDetails> getSpecterDetails() {
        return SpecterDetails;
    }
}
