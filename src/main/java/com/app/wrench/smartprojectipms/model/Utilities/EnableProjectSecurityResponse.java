/*
 * Reply carrying one project-security flag under the key EnableProjectSecurity. As a boxed Integer
 * it stays null when the key is absent, so null has to be told apart from 0.
 */
package com.app.wrench.smartprojectipms.model.Utilities;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class EnableProjectSecurityResponse extends BaseResponse {

    @SerializedName("EnableProjectSecurity")
    @Expose
    private Integer EnableProjectSecurity;

    public Integer getEnableProjectSecurity() {
        return EnableProjectSecurity;
    }

    public void setEnableProjectSecurity(Integer enableProjectSecurity) {
        EnableProjectSecurity = enableProjectSecurity;
    }
}
