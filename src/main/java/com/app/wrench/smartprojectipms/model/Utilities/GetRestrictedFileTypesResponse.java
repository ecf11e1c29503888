/*
 * Response model holding the RestrictedFileTypeDetails list that Gson reads from the
 * restrictedFileTypeDetails key; the setter lets code build or replace the list.
 */
package com.app.wrench.smartprojectipms.model.Utilities;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.List;

/**
 * To Java-serialize an instance, each element in the list must also be serializable.
 */
public class GetRestrictedFileTypesResponse extends BaseResponse implements Serializable {

    @SerializedName("restrictedFileTypeDetails")
    @Expose
    private List<RestrictedFileTypeDetails> restrictedFileTypeDetails;

    public List<RestrictedFileTypeDetails> getRestrictedFileTypeDetails() {
        return restrictedFileTypeDetails;
    }

    public void setRestrictedFileTypeDetails(List<RestrictedFileTypeDetails> restrictedFileTypeDetails) {
        this.restrictedFileTypeDetails = restrictedFileTypeDetails;
    }
}
