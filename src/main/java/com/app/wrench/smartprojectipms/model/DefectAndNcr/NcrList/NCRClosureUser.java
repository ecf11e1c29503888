/*
 * Gson-mapped record that pairs a USER_ID with an NCR_ID and an OPERATION_ID; NCRList carries a
 * list of these in its nCRClosureUsers field.
 */
package com.app.wrench.smartprojectipms.model.DefectAndNcr.NcrList;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class NCRClosureUser {

    /**
     * Boxed Integer rather than int, so a key missing from the JSON leaves null instead of 0, and
     * callers must check before unboxing.
     */
    @SerializedName("OPERATION_ID")
    @Expose
    private Integer OPERATION_ID;
    @SerializedName("NCR_ID")
    @Expose
    private Integer NCR_ID;
    @SerializedName("USER_ID")
    @Expose
    private Integer USER_ID;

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

    public Integer getUSER_ID() {
        return USER_ID;
    }

    public void setUSER_ID(Integer USER_ID) {
        this.USER_ID = USER_ID;
    }

}
