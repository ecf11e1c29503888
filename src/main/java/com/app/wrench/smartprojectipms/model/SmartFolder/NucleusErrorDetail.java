/*
 * Read-only error entry filled from JSON: a numeric code, a numeric type and a message. Both
 * numbers are primitive ints, so keys absent from the payload read as 0.
 */
package com.app.wrench.smartprojectipms.model.SmartFolder;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class NucleusErrorDetail {
    @Expose
    @SerializedName("ErrorCode")
    private int ErrorCode;

    @Expose
    @SerializedName("ErrorType")
    private int ErrorType;

    @Expose
    @SerializedName("ErrorMsg")
    private String ErrorMsg;


    public int getErrorCode() {
        return ErrorCode;
    }

    public int getErrorType() {
        return ErrorType;
    }

    public String getErrorMsg() {
        return ErrorMsg;
    }
}
