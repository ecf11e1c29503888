/*
 * Holds the fields common to the response classes: error and warning message lists, a token and an
 * OperationStatus number. The fields are private and have getters only, so values arrive through a
 * deserializer that writes fields directly.
 */
package com.app.wrench.smartprojectipms.model.Utilities;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

public class BaseResponse {
    @SerializedName("ErrorMsg")
    @Expose
   private List<String> ErrorMsg;

    @SerializedName("WarningMsg")
    @Expose
    private List<String> WarningMsg;

    @SerializedName("Token")
    @Expose
    private String Token;

    /**
     * A primitive int, so an absent key gives 0, while the message lists stay null and need a
     * check before iterating.
     */
    @SerializedName("OperationStatus")
    @Expose
    private int OperationStatus;

    public String getToken() {
        return Token;
    }

    public List<String> getWarningMsg() {
        return WarningMsg;
    }

    public List<String> getErrorMsg() {
        return ErrorMsg;
    }

    public int getOperationStatus() {
        return OperationStatus;
    }
}
