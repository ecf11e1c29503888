/*
 * Request body that names one object by id, order id and type under the keys given in
 * @SerializedName. It extends BaseRequest, and Gson writes any fields declared there alongside
 * these three.
 */
package com.app.wrench.smartprojectipms.model.Utilities;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class ObjectsProperties extends BaseRequest {

    /**
     * All three fields are boxed Integer, so a field never set stays null and, with Gson's default
     * settings, is left out of the JSON rather than sent as 0.
     */
    @SerializedName("ObjectId")
    @Expose
    private Integer ObjectId;
    @SerializedName("OrderId")
    @Expose
    private Integer OrderId;
    @SerializedName("ObjectType")
    @Expose
    private Integer ObjectType;

    public Integer getObjectId() {
        return ObjectId;
    }

    public void setObjectId(Integer objectId) {
        this.ObjectId = objectId;
    }

    public Integer getOrderId() {
        return OrderId;
    }

    public void setOrderId(Integer orderId) {
        this.OrderId = orderId;
    }

    public Integer getObjectType() {
        return ObjectType;
    }

    public void setObjectType(Integer objectType) {
        this.ObjectType = objectType;
    }
}
