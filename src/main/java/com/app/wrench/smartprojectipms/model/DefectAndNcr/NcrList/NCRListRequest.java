/*
 * Wraps a list of NCRList entries under the JSON key nCRLists, with the fields inherited from
 * BaseRequest serialized alongside; the list starts null, so an unset or absent list must be
 * null-checked.
 */
package com.app.wrench.smartprojectipms.model.DefectAndNcr.NcrList;

import com.app.wrench.smartprojectipms.model.Utilities.BaseRequest;
import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

public class NCRListRequest extends BaseRequest {

    @SerializedName("nCRLists")
    @Expose
    private List<NCRList> nCRLists = null;

    public List<NCRList> getnCRLists() {
        return nCRLists;
    }

    public void setnCRLists(List<NCRList> nCRLists) {
        this.nCRLists = nCRLists;
    }

}
