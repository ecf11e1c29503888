/*
 * Request that carries order and object identifiers on top of BaseRequest; it has only setters,
 * and its int fields default to 0 when left unset.
 */
package com.app.wrench.smartprojectipms.model.Utilities;

public class AreaListRequest extends BaseRequest {

    private int OrderId;
    private String OrderName;
    private int ObjectId;
    private int ObjectType;

    public void setOrderId(int orderId) {
        OrderId = orderId;
    }

    public void setOrderName(String orderName) {
        OrderName = orderName;
    }

    public void setObjectId(int objectId) {
        ObjectId = objectId;
    }

    public void setObjectType(int objectType) {
        ObjectType = objectType;
    }
}
