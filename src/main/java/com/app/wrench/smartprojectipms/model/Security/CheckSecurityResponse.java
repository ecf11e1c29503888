/*
 * Reply to a single-object security check; it adds only the SecurityAccess integer, read from the
 * key of the same name, to the common BaseResponse fields.
 */
package com.app.wrench.smartprojectipms.model.Security;

import com.app.wrench.smartprojectipms.model.Utilities.BaseResponse;
import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class CheckSecurityResponse extends BaseResponse {
    @Expose
    @SerializedName("SecurityAccess")
    private Integer SecurityAccess;

    public Integer getSecurityAccess() {
        return SecurityAccess;
    }

    public void setSecurityAccess(Integer securityAccess) {
        SecurityAccess = securityAccess;
    }
}
