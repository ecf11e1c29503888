/*
 * Carries one task's name, level, WBS code and id, order id and parent task id, together with a
 * list of IssueTasksCustom, four role flags and an issue status. The constructor sets every value.
 * Unlike IssueDetailsTransferFragment2, each value also has a public setter, so the object can be
 * changed after construction, and every holder of the same instance sees the change.
 */
package com.app.wrench.smartprojectipms.event;

import com.app.wrench.smartprojectipms.customDataClasses.IssueDetails.IssueTasksCustom;

import java.util.List;

public class IssueDetailsTransferFragment3 {

    /**
     * These six describe a single task, while issueTaskList holds many. WBS_ID, ORDER_ID and
     * PARENT_TASK_ID are Integers placed next to each other in the constructor, so swapping them
     * at a call site still compiles without error.
     */
    private String task_name;
    private Integer task_level;
    private String WBS_CODE;
    private Integer WBS_ID;
    private Integer ORDER_ID;
    private Integer PARENT_TASK_ID;

    /**
     * Package-private, like the flags and status below, so classes in this package can read or
     * replace it directly without the setters.
     */
    List<IssueTasksCustom> issueTaskList;

    /**
     * Boxed Booleans may be null; unboxing a null one, for example in if (event.getApprover()),
     * throws NullPointerException.
     */
    Boolean isApprover;
    Boolean isToBeFixedBy;
    Boolean isAuthoriseClosure;
    Boolean isCreator;
    Integer issueStatus;

    public IssueDetailsTransferFragment3(String task_name, Integer task_level, String WBS_CODE, Integer WBS_ID, Integer ORDER_ID, Integer PARENT_TASK_ID, List<IssueTasksCustom> issueTaskList, Boolean isApprover, Boolean isToBeFixedBy, Boolean isAuthoriseClosure, Boolean isCreator, Integer issueStatus) {
        this.task_name = task_name;
        this.task_level = task_level;
        this.WBS_CODE = WBS_CODE;
        this.WBS_ID = WBS_ID;
        this.ORDER_ID = ORDER_ID;
        this.PARENT_TASK_ID = PARENT_TASK_ID;
        this.issueTaskList = issueTaskList;
        this.isApprover = isApprover;
        this.isToBeFixedBy = isToBeFixedBy;
        this.isAuthoriseClosure = isAuthoriseClosure;
        this.isCreator = isCreator;
        this.issueStatus = issueStatus;
    }

    public String getTask_name() {
        return task_name;
    }

    public void setTask_name(String task_name) {
        this.task_name = task_name;
    }

    public Integer getTask_level() {
        return task_level;
    }

    public void setTask_level(Integer task_level) {
        this.task_level = task_level;
    }

    public String getWBS_CODE() {
        return WBS_CODE;
    }

    public void setWBS_CODE(String WBS_CODE) {
        this.WBS_CODE = WBS_CODE;
    }

    public Integer getWBS_ID() {
        return WBS_ID;
    }

    public void setWBS_ID(Integer WBS_ID) {
        this.WBS_ID = WBS_ID;
    }

    public Integer getORDER_ID() {
        return ORDER_ID;
    }

    public void setORDER_ID(Integer ORDER_ID) {
        this.ORDER_ID = ORDER_ID;
    }

    public Integer getPARENT_TASK_ID() {
        return PARENT_TASK_ID;
    }

    public void setPARENT_TASK_ID(Integer PARENT_TASK_ID) {
        this.PARENT_TASK_ID = PARENT_TASK_ID;
    }

    public List<IssueTasksCustom> getIssueTaskList() {
        return issueTaskList;
    }

    public void setIssueTaskList(List<IssueTasksCustom> issueTaskList) {
        this.issueTaskList = issueTaskList;
    }

    public Boolean getApprover() {
        return isApprover;
    }

    /**
     * The flag setters follow the getters' naming without "is", so setApprover writes isApprover.
     */
    public void setApprover(Boolean approver) {
        isApprover = approver;
    }

    public Boolean getToBeFixedBy() {
        return isToBeFixedBy;
    }

    public void setToBeFixedBy(Boolean toBeFixedBy) {
        isToBeFixedBy = toBeFixedBy;
    }

    public Boolean getAuthoriseClosure() {
        return isAuthoriseClosure;
    }

    public void setAuthoriseClosure(Boolean authoriseClosure) {
        isAuthoriseClosure = authoriseClosure;
    }

    public Boolean getCreator() {
        return isCreator;
    }

    public void setCreator(Boolean creator) {
        isCreator = creator;
    }

    public Integer getIssueStatus() {
        return issueStatus;
    }

    public void setIssueStatus(Integer issueStatus) {
        this.issueStatus = issueStatus;
    }
}
