/*
 * Result of a bulk security check, mapped from JSON through Gson: one SecurityResponse per object,
 * plus an overall SecurityAccess value and two summary integers for whether all objects were
 * permitted or all were denied.
 */
package com.app.wrench.smartprojectipms.model.Security;

import com.app.wrench.smartprojectipms.model.Utilities.BaseResponse;
import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

public class BulkCheckSecurityResponse extends BaseResponse {
    /**
     * The JSON key is the singular SecurityResponse while the Java field is plural; the annotation
     * decides the key, so renaming the field leaves the JSON unchanged but editing the string does
     * not.
     */
    @SerializedName("SecurityResponse")
    @Expose
    private List<SecurityResponse> securityResponses;
    @SerializedName("SecurityAccess")
    @Expose
    private Integer SecurityAccess;
    /**
     * These are boxed Integer flags rather than booleans, so each is null when its key is absent
     * from the payload.
     */
    @Expose
    @SerializedName("AllObjectsPermitted")
    private Integer AllObjectsPermitted;
    @Expose
    @SerializedName("AllObjectsDenied")
    private Integer AllObjectsDenied;

    public List<SecurityResponse> getSecurityResponses() {
        return securityResponses;
    }

    public void setSecurityResponses(List<SecurityResponse> securityResponses) {
        this.securityResponses = securityResponses;
    }

    public Integer getSecurityAccess() {
        return SecurityAccess;
    }

    public void setSecurityAccess(Integer securityAccess) {
        SecurityAccess = securityAccess;
    }

    public Integer getAllObjectsPermitted() {
        return AllObjectsPermitted;
    }

    public void setAllObjectsPermitted(Integer allObjectsPermitted) {
        AllObjectsPermitted = allObjectsPermitted;
    }

    public Integer getAllObjectsDenied() {
        return AllObjectsDenied;
    }

    public void setAllObjectsDenied(Integer allObjectsDenied) {
        AllObjectsDenied = allObjectsDenied;
    }
}
