/*
 * Request model carrying a single object id, added to whatever BaseRequest holds. It has a plain
 * getter and a setter that stores the value without any check.
 */
package com.app.wrench.smartprojectipms.model.TimeSheet;

import com.app.wrench.smartprojectipms.model.Utilities.BaseRequest;

public class GetTaskNameRequest extends BaseRequest {
    private Integer ObjectId;

    public Integer getObjectId() {
        return ObjectId;
    }

    public void setObjectId(Integer objectId) {
        ObjectId = objectId;
    }
}
