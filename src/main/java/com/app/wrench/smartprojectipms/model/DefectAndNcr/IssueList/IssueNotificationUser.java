/*
 * Gson-mapped link row pairing an issue with one user to be notified, keyed by OPERATION_ID,
 * ISSUE_ID and USER_ID; it has the same three-field shape as IssueResolveUser but with
 * package-private fields.
 */
package com.app.wrench.smartprojectipms.model.DefectAndNcr.IssueList;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class IssueNotificationUser {
    /**
     * As ints, all three read as 0 when missing from the JSON.
     */
    @Expose
    @SerializedName("OPERATION_ID")
    int OPERATION_ID;

    @Expose
    @SerializedName("ISSUE_ID")
    int ISSUE_ID;

    @Expose
    @SerializedName("USER_ID")
    int USER_ID;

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
