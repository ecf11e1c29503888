/*
 * Reply carrying genealogy records under the JSON key GenealogyLists. Gson fills the list in the
 * order of the JSON array, and the list is null when the key is absent.
 */
package com.app.wrench.smartprojectipms.model.Utilities;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

public class GenealogyListResponse extends BaseResponse {

    @SerializedName("GenealogyLists")
    @Expose
    List<GenealogyList> GenealogyLists;

    public List<GenealogyList> getGenealogyLists() {
        return GenealogyLists;
    }

    public void setGenealogyLists(List<GenealogyList> genealogyLists) {
        GenealogyLists = genealogyLists;
    }
}
