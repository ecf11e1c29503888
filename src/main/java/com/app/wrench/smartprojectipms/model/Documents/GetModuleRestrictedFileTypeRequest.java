/*
 * Holds three int values that name an object by id, type and sub-type, on top of BaseRequest's
 * fields.
 */
package com.app.wrench.smartprojectipms.model.Documents;

import com.app.wrench.smartprojectipms.model.Utilities.BaseRequest;

public class GetModuleRestrictedFileTypeRequest extends BaseRequest {

    private int ObjectID;
    private int ObjectType;
    private int ObjectSubType;

    public int getObjectID() {
        return ObjectID;
    }

    public void setObjectID(int ObjectID) {
        this.ObjectID = ObjectID;
    }

    public int getObjectType() {
        return ObjectType;
    }

    public void setObjectType(int ObjectType) {
        this.ObjectType = ObjectType;
    }

    public int getObjectSubType() {
        return ObjectSubType;
    }

    public void setObjectSubType(int ObjectSubType) {
        this.ObjectSubType = ObjectSubType;
    }
}
