/*
 * Carries a JSON response with a list of user detail records and the status fields
 * OperationStatus, ErrorMsg, WarningMsg and Token, each mapped by Gson from the key named beside
 * it.
 */
package com.app.wrench.smartprojectipms.model.DefectAndNcr.SnagList;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

public class GetUserDetailsResponse {


    @SerializedName("UserDetailsListResponse")
    @Expose
    private List<UserDetailsListResponse> userDetailsListResponse = null;

    @SerializedName("Token")
    @Expose
    private Object token;

    @SerializedName("OperationStatus")
    @Expose
    private Integer operationStatus;
    @SerializedName("ErrorMsg")
    @Expose
    private Object errorMsg;
    @SerializedName("WarningMsg")
    @Expose
    private Object warningMsg;

    public Object getErrorMsg() {
        return errorMsg;
    }

    public void setErrorMsg(Object errorMsg) {
        this.errorMsg = errorMsg;
    }

    public Integer getOperationStatus() {
        return operationStatus;
    }

    public void setOperationStatus(Integer operationStatus) {
        this.operationStatus = operationStatus;
    }

    public Object getToken() {
        return token;
    }

    public void setToken(Object token) {
        this.token = token;
    }

    public Object getWarningMsg() {
        return warningMsg;
    }

    public void setWarningMsg(Object warningMsg) {
        this.warningMsg = warningMsg;
    }

    public List<UserDetailsListResponse> getUserDetailsListResponse() {
        return userDetailsListResponse;
    }

    /**
     * The fully qualified parameter type names the same UserDetailsListResponse class as the
     * field.
     */
    public void setUserDetailsListResponse(List<com.app.wrench.smartprojectipms.model.DefectAndNcr.SnagList.UserDetailsListResponse> userDetailsListResponse) {
        this.userDetailsListResponse = userDetailsListResponse;
    }
}
