/*
 * Batches several NCRProcessLog entries into one request under the capitalized key
 * "NCRProcessLogs", alongside the fields inherited from BaseRequest.
 */
package com.app.wrench.smartprojectipms.model.DefectAndNcr.NcrList;

import com.app.wrench.smartprojectipms.model.Utilities.BaseRequest;
import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

public class NCRProcessLogRequest extends BaseRequest {

    @SerializedName("NCRProcessLogs")
    @Expose
    private List<NCRProcessLog> NCRProcessLogs;

    public List<NCRProcessLog> getNCRProcessLogs() {
        return NCRProcessLogs;
    }

    public void setNCRProcessLogs(List<NCRProcessLog> NCRProcessLogs) {
        this.NCRProcessLogs = NCRProcessLogs;
    }

}
