/*
 * Gson-mapped link row tying an issue to one task through OPERATION_ID, ISSUE_ID and TASK_ID,
 * listed in IssueList under the key "IssueTasks".
 */
package com.app.wrench.smartprojectipms.model.DefectAndNcr.IssueList;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class IssueTask {

    /**
     * Boxed Integer ids stay null when missing from the JSON, unlike the int ids in
     * IssueResolveUser, so callers unboxing them must check for null first.
     */
    @Expose
    @SerializedName("OPERATION_ID")
    private Integer OPERATION_ID;

    @Expose
    @SerializedName("ISSUE_ID")
    private Integer ISSUE_ID;

    @Expose
    @SerializedName("TASK_ID")
    private Integer TASK_ID;

    public Integer getOPERATION_ID() {
        return OPERATION_ID;
    }

    public void setOPERATION_ID(Integer OPERATION_ID) {
        this.OPERATION_ID = OPERATION_ID;
    }

    public Integer getISSUE_ID() {
        return ISSUE_ID;
    }

    public void setISSUE_ID(Integer ISSUE_ID) {
        this.ISSUE_ID = ISSUE_ID;
    }

    public Integer getTASK_ID() {
        return TASK_ID;
    }

    public void setTASK_ID(Integer TASK_ID) {
        this.TASK_ID = TASK_ID;
    }

}
