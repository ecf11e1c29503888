/*
 * Gson-mapped reply that reads the JSON keys "Token" and "ErrorMsg" into a token string and a list
 * of error messages.
 */
package com.app.wrench.smartprojectipms.customDataClasses;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

public class CustomResponse {
    @Expose
    @SerializedName("Token")
    String Token;

    public String getToken(){
        return Token;
    }

    public void setToken(String token){
        this.Token = token;
    }

    @Expose
    @SerializedName("ErrorMsg")
    private List<String> ErrorMsg;

    public List<String> getErrorMsg() {
        return ErrorMsg;
    }

    public void setErrorMsg(List<String> errorMsg) {
        this.ErrorMsg = errorMsg;
    }

}
