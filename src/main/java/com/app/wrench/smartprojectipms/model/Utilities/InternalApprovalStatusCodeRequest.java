/*
 * Request identifying one object by ObjectId and ObjectType, with an extra
 * IncludeUnselectedMasterData value. All three are nullable Integers mapped to the JSON keys of
 * the same name.
 */
package com.app.wrench.smartprojectipms.model.Utilities;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class InternalApprovalStatusCodeRequest extends BaseRequest {

    @SerializedName("ObjectId")
    @Expose
    private Integer ObjectId;
    @SerializedName("ObjectType")
    @Expose
    private Integer ObjectType;
    /**
     * If this is left unset it stays null, and a default Gson instance then sends no key at all,
     * which is not the same as sending 0.
     */
    @SerializedName("IncludeUnselectedMasterData")
    @Expose
    private Integer IncludeUnselectedMasterData;

    public Integer getObjectId() {
        return ObjectId;
    }

    public void setObjectId(Integer objectId) {
        ObjectId = objectId;
    }

    public Integer getObjectType() {
        return ObjectType;
    }

    public void setObjectType(Integer objectType) {
        ObjectType = objectType;
    }

    public Integer getIncludeUnselectedMasterData() {
        return IncludeUnselectedMasterData;
    }

    public void setIncludeUnselectedMasterData(Integer includeUnselectedMasterData) {
        IncludeUnselectedMasterData = includeUnselectedMasterData;
    }
}
