/*
 * Request carrying one object's id and type on top of BaseRequest. Neither field is annotated, so
 * with Gson's default naming the keys are ObjectId and ObjectType, capitalized as written.
 */
package com.app.wrench.smartprojectipms.model.WorkFlow;

import com.app.wrench.smartprojectipms.model.Utilities.BaseRequest;

public class HasWFRequest extends BaseRequest {
    private Integer ObjectId;
    private Integer ObjectType;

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
}
