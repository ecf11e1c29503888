/*
 * Holds two display strings, a budgeted quantity and its unit of measure. Both are set once in the
 * constructor and read through getters, since there are no setters.
 */
package com.app.wrench.smartprojectipms.event;

public class TaskDetailEvent {

    String displayVal_budgeted_qty;
    String displayVal_uom;

    public TaskDetailEvent(String displayVal_budgeted_qty, String displayVal_uom) {
        this.displayVal_budgeted_qty = displayVal_budgeted_qty;
        this.displayVal_uom = displayVal_uom;
    }

    public String getDisplayVal_budgeted_qty() {
        return displayVal_budgeted_qty;
    }

    public String getDisplayVal_uom() {
        return displayVal_uom;
    }
}
