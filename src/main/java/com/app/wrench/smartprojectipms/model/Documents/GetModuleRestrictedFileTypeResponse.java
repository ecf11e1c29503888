/*
 * Carries the list of ModuleRestrictedFileType entries from a JSON reply, next to BaseResponse's
 * fields.
 */
package com.app.wrench.smartprojectipms.model.Documents;

import com.app.wrench.smartprojectipms.model.Utilities.BaseResponse;
import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

public class GetModuleRestrictedFileTypeResponse extends BaseResponse {

    /**
     * The key starts lower-case, unlike most keys in this package, and must match the JSON
     * exactly; if it does not, the list stays null.
     */
    @SerializedName("restrictedFileTypeDetails")
    @Expose
    private List<ModuleRestrictedFileType> restrictedFileTypeDetails;

    public List<ModuleRestrictedFileType> getRestrictedFileTypeDetails() {
        return restrictedFileTypeDetails;
    }

    public void setRestrictedFileTypeDetails(List<ModuleRestrictedFileType> restrictedFileTypeDetails) {
        this.restrictedFileTypeDetails = restrictedFileTypeDetails;
    }

}
