/*
 * Pairs a string with one CheckListItemHolder.CheckListTreeItem so both travel as a single object;
 * the getters return them exactly as given to the constructor.
 */
package com.app.wrench.smartprojectipms.event;

import com.app.wrench.smartprojectipms.holder.CheckListItemHolder;

public class CheckListEvent {

    String checkListEvent;
    CheckListItemHolder.CheckListTreeItem item;

    public CheckListEvent(String checkListEvent, CheckListItemHolder.CheckListTreeItem item) {
        this.checkListEvent = checkListEvent;
        this.item = item;
    }

    public String getCheckListEvent() {
        return checkListEvent;
    }
    public CheckListItemHolder.CheckListTreeItem getItem() {
        return item;
    }

}
