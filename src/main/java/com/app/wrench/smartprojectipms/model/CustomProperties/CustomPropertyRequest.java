/*
 * Callers build it through two setters, and Gson sends ObjectId and ObjectType alongside what
 * BaseRequest adds.
 */
package com.app.wrench.smartprojectipms.model.CustomProperties;

import com.app.wrench.smartprojectipms.model.Utilities.BaseRequest;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * Asks for the custom properties of one object.
 */
public class CustomPropertyRequest extends BaseRequest {

    @SerializedName("ObjectId")
    @Expose
    private Integer objectId;

    /**
     * The object type is a number here, unlike the text objectType of SearchCustomClass.
     */
    @SerializedName("ObjectType")
    @Expose
    private Integer objectType;

    public void setObjectId(Integer objectId) {
        this.objectId = objectId;
    }

    public void setObjectType(Integer objectType) {
        this.objectType = objectType;
    }
}
