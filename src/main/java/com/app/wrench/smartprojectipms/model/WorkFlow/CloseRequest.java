/*
 * Request to close workflow items, made of a list of per-object close details plus one overall
 * comment, mapped to JSON by Gson.
 */
package com.app.wrench.smartprojectipms.model.WorkFlow;

import com.app.wrench.smartprojectipms.model.Utilities.BaseRequest;
import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

public class CloseRequest extends BaseRequest {

    /**
     * This JSON key is lower-case closeRequestInfo while the other key is Comments, so each
     * annotation string must match what the receiver expects.
     */
    @SerializedName("closeRequestInfo")
    @Expose
    private List<CloseRequestInfo> closeRequestInfo;
    @SerializedName("Comments")
    @Expose
    private String Comments;

    public List<CloseRequestInfo> getCloseRequestInfo() {
        return closeRequestInfo;
    }

    public void setCloseRequestInfo(List<CloseRequestInfo> closeRequestInfo) {
        this.closeRequestInfo = closeRequestInfo;
    }

    public String getComments() {
        return Comments;
    }

    public void setComments(String comments) {
        Comments = comments;
    }
}
