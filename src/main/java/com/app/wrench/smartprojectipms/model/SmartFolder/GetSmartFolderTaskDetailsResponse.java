/*
 * Holds a page of smart folder task rows and a total count, bound by Gson to lower camel case keys
 * that match the field names.
 */
package com.app.wrench.smartprojectipms.model.SmartFolder;

import com.app.wrench.smartprojectipms.model.Utilities.BaseResponse;
import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

public class GetSmartFolderTaskDetailsResponse extends BaseResponse {
    /**
     * Starts as null, not an empty list, so callers must check for null before iterating when the
     * payload had no task list.
     */
    @Expose
    @SerializedName("smartFolderTaskDetails")
    private List<SmartFolderTaskDetail> smartFolderTaskDetails = null;
    /**
     * Boxed, so a reply without a count leaves it null.
     */
    @Expose
    @SerializedName("totalCount")
    private Integer totalCount;

    public List<SmartFolderTaskDetail> getSmartFolderTaskDetails() {
        return smartFolderTaskDetails;
    }

    public void setSmartFolderTaskDetails(List<SmartFolderTaskDetail> smartFolderTaskDetails) {
        this.smartFolderTaskDetails = smartFolderTaskDetails;
    }

    public Integer getTotalCount() {
        return totalCount;
    }

    public void setTotalCount(Integer totalCount) {
        this.totalCount = totalCount;
    }
}
