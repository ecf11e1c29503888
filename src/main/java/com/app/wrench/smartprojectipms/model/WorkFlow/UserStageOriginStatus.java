/*
 * Reports, for one user, the user's origin and a stage name as text, read from JSON through Gson.
 * The class has no setters, so its fields are filled by Gson's reflective field access during
 * deserialization and are null otherwise.
 */
package com.app.wrench.smartprojectipms.model.WorkFlow;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class UserStageOriginStatus {
    @Expose
    @SerializedName("UserName")
    private String UserName;
    @Expose
    @SerializedName("UserOrigin")
    private String UserOrigin;
    @Expose
    @SerializedName("StageName")
    private String StageName;

    public String getUserName() {
        return UserName;
    }

    public String getUserOrigin() {
        return UserOrigin;
    }

    public String getStageName() {
        return StageName;
    }

}
