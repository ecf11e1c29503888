/*
 * Request to check security on a single object, identified by Object, ObjectId and ObjectType,
 * naming the SecurityType to test; Gson exposes each field under its own capitalised key.
 */
package com.app.wrench.smartprojectipms.model.Security;

import com.app.wrench.smartprojectipms.model.Utilities.BaseRequest;
import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class CheckSecurityRequest extends BaseRequest {
    @Expose
    @SerializedName("Object")
    private Integer Object;
    /**
     * All four fields are boxed, so any field left unset stays null, and Gson by default omits
     * null fields from the JSON it writes.
     */
    @Expose
    @SerializedName("ObjectId")
    private Integer ObjectId;
    @Expose
    @SerializedName("SecurityType")
    private Integer SecurityType;
    @Expose
    @SerializedName("ObjectType")
    private Integer ObjectType;

    public Integer getObject() {
        return Object;
    }

    public void setObject(Integer object) {
        Object = object;
    }

    public Integer getObjectId() {
        return ObjectId;
    }

    public void setObjectId(Integer objectId) {
        ObjectId = objectId;
    }

    public Integer getSecurityType() {
        return SecurityType;
    }

    public void setSecurityType(Integer securityType) {
        SecurityType = securityType;
    }

    public Integer getObjectType() {
        return ObjectType;
    }

    public void setObjectType(Integer objectType) {
        ObjectType = objectType;
    }
}
