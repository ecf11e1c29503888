/*
 * Gson-mapped unit pairing one IssueProcessHeader with its list of IssueProcessImage entries, on
 * top of the fields inherited from ProcessRequest; IssueProcessLogRequest sends a list of these.
 */
package com.app.wrench.smartprojectipms.model.DefectAndNcr.IssueList;

import com.app.wrench.smartprojectipms.model.DefectAndNcr.ProcessRequest;
import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

public class IssueProcessLog extends ProcessRequest {
    @Expose
    @SerializedName("issueProcessHeader")
    private IssueProcessHeader issueProcessHeader;
    /**
     * The image list stays null when its key is absent and is returned by reference, so edits
     * through the getter change this object.
     */
    @Expose
    @SerializedName("issueProcessImages")
    private List<IssueProcessImage> issueProcessImages;

    public IssueProcessHeader getIssueProcessHeader() {
        return issueProcessHeader;
    }

    public void setIssueProcessHeader(IssueProcessHeader issueProcessHeader) {
        this.issueProcessHeader = issueProcessHeader;
    }

    public List<IssueProcessImage> getIssueProcessImages() {
        return issueProcessImages;
    }

    public void setIssueProcessImages(List<IssueProcessImage> issueProcessImages) {
        this.issueProcessImages = issueProcessImages;
    }

}
