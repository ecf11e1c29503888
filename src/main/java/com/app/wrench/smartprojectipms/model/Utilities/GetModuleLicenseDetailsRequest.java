/*
 * Request body that adds only a list of filter criteria on top of NucleusBaseRequest, under the
 * lower-case JSON key filterCriteria.
 */
package com.app.wrench.smartprojectipms.model.Utilities;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

public class GetModuleLicenseDetailsRequest extends NucleusBaseRequest {

    @SerializedName("filterCriteria")
    @Expose
    private List<FilterCriteria> filterCriteria;

    public void setFilterCriteria(List<FilterCriteria> filterCriteria) {
        this.filterCriteria = filterCriteria;
    }
}
