/*
 * Per-object permission result read from JSON. It has no setters, so its two Integer fields are
 * filled only by Gson's reflective deserialization and stay null when a key is absent.
 */
package com.app.wrench.smartprojectipms.model.WorkFlow;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class CheckSecurity {
    @SerializedName("ObjectId")
    @Expose
    private Integer objectId;
    @SerializedName("ReassignPermission")
    @Expose
    private Integer reassignPermission;

    public Integer getObjectId() {
        return objectId;
    }

    public Integer getReassignPermission() {
        return reassignPermission;
    }
}
