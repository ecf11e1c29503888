/*
 * Request model carrying only an order id, added to what BaseRequest holds; the setter stores it
 * unchecked.
 */
package com.app.wrench.smartprojectipms.model.TimeSheet;

import com.app.wrench.smartprojectipms.model.Utilities.BaseRequest;

public class RequestCustomPropertyInherit extends BaseRequest {
    private Integer OrderId;

    public Integer getOrderId() {
        return OrderId;
    }

    public void setOrderId(Integer orderId) {
        OrderId = orderId;
    }
}
