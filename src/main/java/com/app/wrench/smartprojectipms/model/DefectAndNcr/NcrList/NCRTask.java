/*
 * Links one task to an NCR and an operation by numeric id, with the same layout and upper-case
 * JSON keys as NCRResolveUser.
 */
package com.app.wrench.smartprojectipms.model.DefectAndNcr.NcrList;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class NCRTask {

    @SerializedName("OPERATION_ID")
    @Expose
    private Integer OPERATION_ID;

    @SerializedName("NCR_ID")
    @Expose
    private Integer NCR_ID;

    /**
     * Like the other ids, this is null when the JSON omits TASK_ID, and unboxing it to int without
     * a check throws NullPointerException.
     */
    @SerializedName("TASK_ID")
    @Expose
    private Integer TASK_ID;

    public Integer getOPERATION_ID() {
        return OPERATION_ID;
    }

    public void setOPERATION_ID(Integer OPERATION_ID) {
        this.OPERATION_ID = OPERATION_ID;
    }

    public Integer getNCR_ID() {
        return NCR_ID;
    }

    public void setNCR_ID(Integer NCR_ID) {
        this.NCR_ID = NCR_ID;
    }

    public Integer getTASK_ID() {
        return TASK_ID;
    }

    public void setTASK_ID(Integer TASK_ID) {
        this.TASK_ID = TASK_ID;
    }

}
