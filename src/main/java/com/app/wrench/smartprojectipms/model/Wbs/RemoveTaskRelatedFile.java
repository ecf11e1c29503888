/*
 * Pairs a process ID with a related file ID under the keys ProcessId and RelatedFileId for JSON
 * exchange through Gson.
 */
package com.app.wrench.smartprojectipms.model.Wbs;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class RemoveTaskRelatedFile {
    /**
     * Integer, so an unset value is null and Gson omits the key by default instead of sending 0.
     */
    @SerializedName("ProcessId")
    @Expose
    private Integer ProcessId;
    @SerializedName("RelatedFileId")
    @Expose
    private Integer RelatedFileId;

    public Integer getProcessId() {
        return ProcessId;
    }

    public void setProcessId(Integer processId) {
        ProcessId = processId;
    }

    public Integer getRelatedFileId() {
        return RelatedFileId;
    }

    public void setRelatedFileId(Integer relatedFileId) {
        RelatedFileId = relatedFileId;
    }
}
