/*
 * Top-level request body that adds a list of IssueList records, under the JSON key "issueLists",
 * to the fields inherited from BaseRequest.
 */
package com.app.wrench.smartprojectipms.model.DefectAndNcr.IssueList;

import com.app.wrench.smartprojectipms.model.Utilities.BaseRequest;
import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

public class IssueListRequest extends BaseRequest {
    @Expose
    @SerializedName("issueLists")
    private List<IssueList> issueLists;

    public List<IssueList> getIssueLists() {
        return issueLists;
    }

    public void setIssueLists(List<IssueList> issueLists) {
        this.issueLists = issueLists;
    }
}
