/*
 * Response that adds a list of ApplicationConfigDetails under the JSON key
 * applicationConfigDetails, which is in lower camel case, unlike most keys in these classes.
 */
package com.app.wrench.smartprojectipms.model.Utilities;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

public class ApplicationConfigResponse extends BaseResponse {
    @SerializedName("applicationConfigDetails")
    @Expose
    private List<ApplicationConfigDetails> applicationConfigDetails = null;

    public List<ApplicationConfigDetails> getApplicationConfigDetails() {
        return applicationConfigDetails;
    }

    public void setApplicationConfigDetails(List<ApplicationConfigDetails> applicationConfigDetails) {
        this.applicationConfigDetails = applicationConfigDetails;
    }
}
