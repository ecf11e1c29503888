/*
 * Carries one operation id under the JSON key "OPERATION_ID". It is a public primitive int, so it
 * defaults to 0 and is serialised as 0 when never set.
 */
package com.app.wrench.smartprojectipms.model.DefectAndNcr;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class IOperation {
    @SerializedName("OPERATION_ID")
    @Expose
    public int OPERATION_ID;

    public int getOPERATION_ID() {
        return OPERATION_ID;
    }

    public void setOPERATION_ID(int OPERATION_ID) {
        this.OPERATION_ID = OPERATION_ID;
    }

}
