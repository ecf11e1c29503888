/*
 * Wraps a list of SnagProcessLog entries under the key "snagProcessLogs", on top of the
 * BaseRequest fields; the getter returns the stored list itself, so a caller's changes to it show
 * up in this request.
 */
package com.app.wrench.smartprojectipms.model.DefectAndNcr.SnagList;

import com.app.wrench.smartprojectipms.model.Utilities.BaseRequest;
import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

public class SnagProcessLogRequest extends BaseRequest {

    @SerializedName("snagProcessLogs")
    @Expose
    private List<SnagProcessLog> snagProcessLogs;

    public List<SnagProcessLog> getSnagProcessLogs() {
        return snagProcessLogs;
    }

    public void setSnagProcessLogs(List<SnagProcessLog> snagProcessLogs) {
        this.snagProcessLogs = snagProcessLogs;
    }
}
