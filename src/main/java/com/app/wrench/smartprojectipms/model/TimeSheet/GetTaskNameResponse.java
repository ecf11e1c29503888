/*
 * Response model that holds one task's details along with related order, system, discipline,
 * document-number and group values, added to whatever BaseResponse carries. Each field has a
 * getter that returns it as stored and a setter that assigns it without validation. Every field is
 * a boxed type, so a value that was never set reads back as null rather than zero or an empty
 * string.
 */
package com.app.wrench.smartprojectipms.model.TimeSheet;

import com.app.wrench.smartprojectipms.model.Utilities.BaseResponse;

public class GetTaskNameResponse extends BaseResponse {
    private Integer TaskId;
    private String TaskName;
    /**
     * Held as a Double, so fractional hours are kept, and callers that unbox it must check for
     * null first.
     */
    private Double BudgetedHours;
    private Integer OrderId;
    private String OrderNo;
    private Integer SystemId;
    private String SystemCode;
    private String SystemDescription;
    private String DisplnCode;
    private String DisplnName;
    /**
     * Kept as a String, so any formatting of the number is passed through unchanged.
     */
    private String ReservedDocumentNumber;
    /**
     * Nothing in this class ties this count to the single TaskId above; the two are set
     * independently.
     */
    private Integer TaskCount;
    /**
     * Unlike the system and discipline code fields, GroupCode is an Integer, while its description
     * stays a String.
     */
    private Integer GroupCode;
    private String GroupDescription;

    public Integer getTaskId() {
        return TaskId;
    }

    public void setTaskId(Integer taskId) {
        TaskId = taskId;
    }

    public String getTaskName() {
        return TaskName;
    }

    public void setTaskName(String taskName) {
        TaskName = taskName;
    }

    public Double getBudgetedHours() {
        return BudgetedHours;
    }

    public void setBudgetedHours(Double budgetedHours) {
        BudgetedHours = budgetedHours;
    }

    public Integer getOrderId() {
        return OrderId;
    }

    public void setOrderId(Integer orderId) {
        OrderId = orderId;
    }

    public String getOrderNo() {
        return OrderNo;
    }

    public void setOrderNo(String orderNo) {
        OrderNo = orderNo;
    }

    public Integer getSystemId() {
        return SystemId;
    }

    public void setSystemId(Integer systemId) {
        SystemId = systemId;
    }

    public String getSystemCode() {
        return SystemCode;
    }

    public void setSystemCode(String systemCode) {
        SystemCode = systemCode;
    }

    public String getSystemDescription() {
        return SystemDescription;
    }

    public void setSystemDescription(String systemDescription) {
        SystemDescription = systemDescription;
    }

    public String getDisplnCode() {
        return DisplnCode;
    }

    public void setDisplnCode(String displnCode) {
        DisplnCode = displnCode;
    }

    public String getDisplnName() {
        return DisplnName;
    }

    public void setDisplnName(String displnName) {
        DisplnName = displnName;
    }

    public String getReservedDocumentNumber() {
        return ReservedDocumentNumber;
    }

    public void setReservedDocumentNumber(String reservedDocumentNumber) {
        ReservedDocumentNumber = reservedDocumentNumber;
    }

    public Integer getTaskCount() {
        return TaskCount;
    }

    public void setTaskCount(Integer taskCount) {
        TaskCount = taskCount;
    }

    public Integer getGroupCode() {
        return GroupCode;
    }

    public void setGroupCode(Integer groupCode) {
        GroupCode = groupCode;
    }

    public String getGroupDescription() {
        return GroupDescription;
    }

    public void setGroupDescription(String groupDescription) {
        GroupDescription = groupDescription;
    }
}
