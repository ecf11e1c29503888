/*
 * Links a user to an issue within an operation, using three integer ids under upper-case JSON
 * keys. All three are primitive ints, so an unset id is written as 0 and a missing key reads as 0,
 * never null.
 */
package com.app.wrench.smartprojectipms.model.DefectAndNcr.IssueList;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class IssueClosureUser {
    @SerializedName("OPERATION_ID")
    @Expose
    private int OPERATION_ID;

    @SerializedName("ISSUE_ID")
    @Expose
    private int ISSUE_ID;

    /**
     * The user being linked. Together with ISSUE_ID and OPERATION_ID it forms the whole record.
     */
    @SerializedName("USER_ID")
    @Expose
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
