/*
 * One per-object entry inside a bulk security result: the object's id, its access value and a
 * failure message, each bound to a JSON key by Gson annotations.
 */
package com.app.wrench.smartprojectipms.model.Security;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class SecurityResponse {
    @Expose
    @SerializedName("ObjectId")
    private Integer ObjectId;
    @Expose
    @SerializedName("SecurityAccess")
    private Integer SecurityAccess;

    /**
     * Text taken from the payload; it stays null when the key is missing, so check it before
     * display or concatenation.
     */
    @Expose
    @SerializedName("FailureMessage")
    private String FailureMessage;

    public Integer getObjectId() {
        return ObjectId;
    }

    public void setObjectId(Integer objectId) {
        ObjectId = objectId;
    }

    public Integer getSecurityAccess() {
        return SecurityAccess;
    }

    public void setSecurityAccess(Integer securityAccess) {
        SecurityAccess = securityAccess;
    }

    public String getFailureMessage() {
        return FailureMessage;
    }

    public void setFailureMessage(String failureMessage) {
        FailureMessage = failureMessage;
    }
}
