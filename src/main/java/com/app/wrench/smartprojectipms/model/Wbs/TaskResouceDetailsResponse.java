/*
 * Adds a nested TaskResourceDetails object and an order id to BaseResponse.
 */
package com.app.wrench.smartprojectipms.model.Wbs;

import com.app.wrench.smartprojectipms.model.Utilities.BaseResponse;

public class TaskResouceDetailsResponse extends BaseResponse {

    private TaskResourceDetails TaskResourceDetails;
    private Integer OrderID;

    public TaskResourceDetails getTaskResourceDetails() {
        return TaskResourceDetails;
    }

    public void setTaskResourceDetails(TaskResourceDetails details) {
        TaskResourceDetails = details;
    }

    public Integer getOrderID() {
        return OrderID;
    }

    public void setOrderID(Integer orderID) {
        OrderID = orderID;
    }
}
