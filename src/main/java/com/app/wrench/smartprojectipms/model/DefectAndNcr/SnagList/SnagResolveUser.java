/*
 * Links a user to a snag through the keys OPERATION_ID, SNAG_ID and USER_ID; Gson fills or writes
 * the three boxed Integer fields, and the accessors only get and set them.
 */
package com.app.wrench.smartprojectipms.model.DefectAndNcr.SnagList;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class SnagResolveUser {

    /**
     * Any key absent from the JSON leaves its field null, so unboxing it to int without a check
     * throws.
     */
    @SerializedName("OPERATION_ID")
    @Expose
    private Integer OPERATION_ID;

    @SerializedName("SNAG_ID")
    @Expose
    private Integer SNAG_ID;

    @SerializedName("USER_ID")
    @Expose
    private Integer USER_ID;

    public Integer getOPERATION_ID() {
        return OPERATION_ID;
    }

    public void setOPERATION_ID(Integer OPERATION_ID) {
        this.OPERATION_ID = OPERATION_ID;
    }

    public Integer getSNAG_ID() {
        return SNAG_ID;
    }

    public void setSNAG_ID(Integer SNAG_ID) {
        this.SNAG_ID = SNAG_ID;
    }

    public Integer getUSER_ID() {
        return USER_ID;
    }

    public void setUSER_ID(Integer USER_ID) {
        this.USER_ID = USER_ID;
    }
}
