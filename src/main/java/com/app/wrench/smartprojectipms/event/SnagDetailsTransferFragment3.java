/*
 * Bundles a snag task's name, level, WBS code and id, order id, parent task id, a list of
 * SnagTasksCustom, four Boolean flags and a status code into one object. The constructor fills it
 * and getters read it back. There are no setters, and the list is kept as the caller's own
 * reference, so later changes to that list show through getSnagTaskList.
 */
package com.app.wrench.smartprojectipms.event;

import com.app.wrench.smartprojectipms.customDataClasses.SnagDetails.SnagTasksCustom;

import java.util.List;

public class SnagDetailsTransferFragment3 {

    private String task_name;
    private Integer task_level,ORDER_ID,PARENT_TASK_ID,WBS_ID;
    private String WBS_CODE;
    /**
     * Unlike the private fields above, this list, the flags and snagStatus are package-private, so
     * code in this package can reassign them directly.
     */
    List<SnagTasksCustom> snagTaskList;
    Boolean isApprover,isToBeFixedBy,isAuthoriseClosure,isCreator;
    Integer snagStatus;

    /**
     * WBS_CODE comes before WBS_ID, ORDER_ID and PARENT_TASK_ID here, which differs from the field
     * order, so callers must follow this signature.
     */
    public SnagDetailsTransferFragment3(String task_name, Integer task_level, String WBS_CODE, Integer WBS_ID, Integer ORDER_ID, Integer PARENT_TASK_ID, List<SnagTasksCustom> snagTaskList, Boolean isApprover, Boolean isToBeFixedBy, Boolean isAuthoriseClosure, Boolean isCreator, Integer snagStatus) {
        this.task_name = task_name;
        this.task_level = task_level;
        this.WBS_CODE = WBS_CODE;
        this.WBS_ID = WBS_ID;
        this.ORDER_ID = ORDER_ID;
        this.PARENT_TASK_ID = PARENT_TASK_ID;
        this.snagTaskList = snagTaskList;
        this.isApprover = isApprover;
        this.isToBeFixedBy = isToBeFixedBy;
        this.isAuthoriseClosure = isAuthoriseClosure;
        this.isCreator = isCreator;
        this.snagStatus = snagStatus;
    }

    public String getTask_name() {
        return task_name;
    }

    public Integer getTask_level() {
        return task_level;
    }

    public String getWBS_CODE() {
        return WBS_CODE;
    }

    public Integer getWBS_ID() {
        return WBS_ID;
    }

    public Integer getORDER_ID() {
        return ORDER_ID;
    }

    public Integer getPARENT_TASK_ID() {
        return PARENT_TASK_ID;
    }

    public List<SnagTasksCustom> getSnagTaskList() {
        return snagTaskList;
    }

    /**
     * This and the other flag getters return boxed Booleans that are null if null was passed in,
     * and unboxing such a value in a condition throws.
     */
    public Boolean getApprover() {
        return isApprover;
    }

    public Boolean getToBeFixedBy() {
        return isToBeFixedBy;
    }

    public Boolean getAuthoriseClosure() {
        return isAuthoriseClosure;
    }

    public Boolean getCreator() {
        return isCreator;
    }

    public Integer getSnagStatus() {
        return snagStatus;
    }
}
