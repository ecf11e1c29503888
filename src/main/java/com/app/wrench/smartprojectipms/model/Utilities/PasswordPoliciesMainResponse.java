/*
 * Response wrapper that adds an array of password policy records to BaseResponse, read under the
 * key PasswordPoliciesResponse.
 */
package com.app.wrench.smartprojectipms.model.Utilities;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

public class PasswordPoliciesMainResponse extends BaseResponse{
    @SerializedName("PasswordPoliciesResponse")
    @Expose
    private List<PasswordPoliciesResponse> passwordPoliciesResponse = null;

    public List<PasswordPoliciesResponse> getPasswordPoliciesResponse() {
        return passwordPoliciesResponse;
    }

    public void setPasswordPoliciesResponse(List<PasswordPoliciesResponse> passwordPoliciesResponse) {
        this.passwordPoliciesResponse = passwordPoliciesResponse;
    }
}
