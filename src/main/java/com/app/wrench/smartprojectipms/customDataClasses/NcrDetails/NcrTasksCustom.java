package com.app.wrench.smartprojectipms.customDataClasses.NcrDetails;

import java.util.Objects;

/**
 * Identity is the task id alone: NCR_ID and TASK_NAME play no part in equals or hashCode.
 */
public class NcrTasksCustom {
    private Integer NCR_ID;

    private Integer TASK_ID;
    private String TASK_NAME;

    /**
     * @return The NCRID
     */
    public Integer getNCR_ID() {
        return NCR_ID;
    }

    /**
     * @param NCR_ID The NCR_ID
     */
    public void setNCR_ID(Integer NCR_ID) {
        this.NCR_ID = NCR_ID;
    }

    /**
     * @return The TASKID
     */
    public Integer getTASK_ID() {
        return TASK_ID;
    }

    /**
     * @param TASK_ID The TASK_ID
     */
    public void setTASK_ID(Integer TASK_ID) {
        this.TASK_ID = TASK_ID;
    }

    /**
     * @return The TASKNAME
     */
    public String getTASK_NAME() {
        return TASK_NAME;
    }

    /**
     * @param TASK_NAME The TASK_NAME
     */
    public void setTASK_NAME(String TASK_NAME) {
        this.TASK_NAME = TASK_NAME;
    }

    /**
     * Comparing this to another object
     * @param o the object to compare
     * @return true if the object passed has the same task id as this
     */
    @Override
    public boolean equals(Object o){
        // Two tasks with the same TASK_ID are equal even when their NCR_IDs differ, so a set or
        // map keeps only one of them.
        if(o instanceof NcrTasksCustom){
            return Objects.equals(((NcrTasksCustom)o).TASK_ID, this.TASK_ID);
        }
        return false;
    }

    /**
     * Returning the hashing function based on the Taskid
     * @return the hashing of the int field
     */
    @Override
    public int hashCode(){
        // TASK_ID must be set before the object is hashed, since unboxing a null TASK_ID throws
        // NullPointerException.
        return this.TASK_ID;
    }
}
