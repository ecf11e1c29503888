/*
 * A request body with a list of SnagList entries under snagLists; Gson writes the fields inherited
 * from BaseRequest in the same object.
 */
package com.app.wrench.smartprojectipms.model.DefectAndNcr.SnagList;

import com.app.wrench.smartprojectipms.model.Utilities.BaseRequest;
import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

public class SnagListRequest extends BaseRequest {

    @SerializedName("snagLists")
    @Expose
    private List<SnagList> snagLists;


    public List<SnagList> getSnagLists() {
        return snagLists;
    }

    public void setSnagLists(List<SnagList> snagLists) {
        this.snagLists = snagLists;
    }

}
