/*
 * Carries one task's name, level, WBS code and id, order id and parent task id, with a list of
 * NcrTasksCustom, four role flags and an Ncr status. It mirrors IssueDetailsTransferFragment3 but
 * has getters only. After construction, the package-private list, flags and status can change only
 * through direct field access from this package. The six private task fields cannot change at all.
 */
package com.app.wrench.smartprojectipms.event;

import com.app.wrench.smartprojectipms.customDataClasses.NcrDetails.NcrTasksCustom;

import java.util.List;

public class NcrDetailsTransferFragment3 {

    /**
     * WBS_ID, ORDER_ID and PARENT_TASK_ID sit next to each other as Integers in the constructor,
     * so swapping them at a call site compiles without error.
     */
    private String task_name;
    private Integer task_level;
    private String WBS_CODE;
    private Integer WBS_ID;
    private Integer ORDER_ID;
    private Integer PARENT_TASK_ID;

    List<NcrTasksCustom> ncrTaskList;

    /**
     * Boxed values may be null; unboxing one in a boolean or int test throws NullPointerException.
     */
    Boolean isApprover;
    Boolean isToBeFixedBy;
    Boolean isAuthoriseClosure;
    Boolean isCreator;
    Integer ncrStatus;

    public NcrDetailsTransferFragment3(String task_name, Integer task_level, String WBS_CODE, Integer WBS_ID, Integer ORDER_ID, Integer PARENT_TASK_ID, List<NcrTasksCustom> ncrTaskList, Boolean isApprover, Boolean isToBeFixedBy, Boolean isAuthoriseClosure, Boolean isCreator, Integer ncrStatus) {
        this.task_name = task_name;
        this.task_level = task_level;
        this.WBS_CODE = WBS_CODE;
        this.WBS_ID = WBS_ID;
        this.ORDER_ID = ORDER_ID;
        this.PARENT_TASK_ID = PARENT_TASK_ID;
        this.ncrTaskList = ncrTaskList;
        this.isApprover = isApprover;
        this.isToBeFixedBy = isToBeFixedBy;
        this.isAuthoriseClosure = isAuthoriseClosure;
        this.isCreator = isCreator;
        this.ncrStatus = ncrStatus;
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

    public List<NcrTasksCustom> getNcrTaskList() {
        return ncrTaskList;
    }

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

    public Integer getNcrStatus() {
        return ncrStatus;
    }
}
