/*
 * Pairs a snag id with a task id and task name, and defines equality and hashing by TASK_ID alone.
 */
package com.app.wrench.smartprojectipms.customDataClasses.SnagDetails;

import java.util.Objects;

public class SnagTasksCustom {
    private Integer SNAG_ID;
    private Integer TASK_ID;
    private String TASK_NAME;

    public Integer getSNAG_ID() {
        return SNAG_ID;
    }

    public void setSNAG_ID(Integer SNAG_ID) {
        this.SNAG_ID = SNAG_ID;
    }

    public Integer getTASK_ID() {
        return TASK_ID;
    }

    public void setTASK_ID(Integer TASK_ID) {
        this.TASK_ID = TASK_ID;
    }

    public String getTASK_NAME() {
        return TASK_NAME;
    }

    public void setTASK_NAME(String TASK_NAME) {
        this.TASK_NAME = TASK_NAME;
    }

    /**
     * Only TASK_ID decides equality: two objects with the same TASK_ID but different SNAG_ID or
     * TASK_NAME are equal, so a HashSet keeps just one of them, and two null TASK_IDs also compare
     * equal through Objects.equals.
     */
    @Override
    public boolean equals(Object obj) {
        return (obj instanceof SnagTasksCustom) && Objects.equals(((SnagTasksCustom) obj).TASK_ID, this.TASK_ID);
    }

    /**
     * Unboxes TASK_ID directly, so hashing an object whose TASK_ID is null throws
     * NullPointerException. Changing TASK_ID while the object sits in a hash collection leaves it
     * under the old bucket.
     */
    @Override
    public int hashCode() {
        return TASK_ID;
    }
}
