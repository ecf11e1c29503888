/*
 * Names one user to notify about a snag. It has the same OPERATION_ID, SNAG_ID and USER_ID fields
 * and keys as SnagClosureUser, and the two differ only by which SnagList list holds them.
 */
package com.app.wrench.smartprojectipms.model.DefectAndNcr.SnagList;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class SnagNotificationUser {
    @SerializedName("OPERATION_ID")
    @Expose
    private Integer OPERATION_ID;
    @SerializedName("SNAG_ID")
    @Expose
    private Integer SNAG_ID;
    /**
     * USER_ID is boxed, so a missing key leaves it null, and unboxing it to int without a check
     * throws NullPointerException.
     */
    @SerializedName("USER_ID")
    @Expose
    private Integer USER_ID;

    public Integer getOPERATION_ID() {
        return OPERATION_ID;
    }

    public void setOPERATION_ID(Integer oPERATIONID) {
        this.OPERATION_ID = oPERATIONID;
    }

    public Integer getSNAG_ID() {
        return SNAG_ID;
    }

    public void setSNAG_ID(Integer sNAGID) {
        this.SNAG_ID = sNAGID;
    }

    public Integer getUSER_ID() {
        return USER_ID;
    }

    public void setUSER_ID(Integer uSERID) {
        this.USER_ID = uSERID;
    }

}
