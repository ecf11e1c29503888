/*
 * A mutable holder with plain getters and setters. slNo defaults to 0, while the date and the
 * trigger id start null until set.
 */
package com.app.wrench.smartprojectipms.customDataClasses.DocumentCheckList;

/**
 * One trigger (stage iteration) of a checklist, with its date.
 */
public class StageIterationCustom {

    private int slNo;

    private String date;

    /**
     * Boxed, so it can be null when no trigger id was set. Unboxing a null into an int throws.
     */
    private Integer triggerObjectId;

    public int getSlNo() {
        return slNo;
    }

    public void setSlNo(int slNo) {
        this.slNo = slNo;
    }

    public String getDate() {
        return date;
    }

    public void setDate(String date) {
        this.date = date;
    }

    public Integer getTriggerObjectId() {
        return triggerObjectId;
    }

    public void setTriggerObjectId(Integer triggerObjectId) {
        this.triggerObjectId = triggerObjectId;
    }
}
