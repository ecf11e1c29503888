/*
 * Gson-mapped link row assigning one user to resolve an issue, identified by OPERATION_ID,
 * ISSUE_ID and USER_ID and read through plain accessors.
 */
package com.app.wrench.smartprojectipms.model.DefectAndNcr.IssueList;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class IssueResolveUser {
    /**
     * Private int fields default to 0 when their key is missing from the JSON, so a zero id may
     * mean the value was absent.
     */
    @Expose
    @SerializedName("OPERATION_ID")
    private int OPERATION_ID;

    @Expose
    @SerializedName("ISSUE_ID")
    private int ISSUE_ID;

    @Expose
    @SerializedName("USER_ID")
    private int USER_ID;

    public int getOPERATION_ID() {
        return OPERATION_ID;
    }

    public void setOPERATION_ID(int OPERATION_ID) {
        this.OPERATION_ID = OPERATION_ID;
    }

    public int getISSUE_ID() {
        return ISSUE_ID;
    }

    public void setISSUE_ID(int ISSUE_ID) {
        this.ISSUE_ID = ISSUE_ID;
    }

    public int getUSER_ID() {
        return USER_ID;
    }

    public void setUSER_ID(int USER_ID) {
        this.USER_ID = USER_ID;
    }
}
