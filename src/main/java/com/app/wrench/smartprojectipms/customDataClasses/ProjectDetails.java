/*
 * Plain holder that its setters fill and its getters read back, with no checks, so each field
 * stays null until it is set.
 */
package com.app.wrench.smartprojectipms.customDataClasses;

/**
 * A chosen project: its order id, number and description.
 */
public class ProjectDetails {

    /**
     * The order id is kept as text, not as a number, so callers pass it and read it as a String.
     */
    private String orderId;

    private String orderNo;

    private String orderDescription;

    public String getOrderId() {
        return orderId;
    }

    public void setOrderId(String orderId) {
        this.orderId = orderId;
    }

    public String getOrderNo() {
        return orderNo;
    }

    public void setOrderNo(String orderNo) {
        this.orderNo = orderNo;
    }

    public String getOrderDescription() {
        return orderDescription;
    }

    public void setOrderDescription(String orderDescription) {
        this.orderDescription = orderDescription;
    }
}
