/*
 * Holds the state of one checklist item: its status, remarks and a manual description, keyed by
 * assignment, trigger and item ids. It adds these fields to IOperation and is carried in the
 * detail list of ChecklistTransactionRequest.
 */
package com.app.wrench.smartprojectipms.model.CheckList;

import com.app.wrench.smartprojectipms.model.DefectAndNcr.IOperation;

public class ChecklistTransactionDetail extends IOperation {

    /**
     * CHECKLIST_ASSIGN_ID and CHECKLIST_TRIGGER_ID repeat fields of ChecklistTransactionHeader;
     * nothing here checks that a detail's ids match those of its header.
     */
    private Integer CHECKLIST_ASSIGN_ID;
    private Integer CHECKLIST_TRIGGER_ID;
    private Integer CHECKLIST_ITEM_ID;
    /**
     * Kept as a plain Integer id; no reference to another detail object is held.
     */
    private Integer PARENT_ITEM_ID;
    private String MANUAL_ITEM_DESCRIPTION;
    /**
     * Boxed, so the status stays null until it is set.
     */
    private Integer ITEM_STATUS;
    private String ITEM_REMARKS;

    public Integer getCHECKLIST_ASSIGN_ID() {
        return CHECKLIST_ASSIGN_ID;
    }

    public void setCHECKLIST_ASSIGN_ID(Integer CHECKLIST_ASSIGN_ID) {
        this.CHECKLIST_ASSIGN_ID = CHECKLIST_ASSIGN_ID;
    }

    public Integer getCHECKLIST_TRIGGER_ID() {
        return CHECKLIST_TRIGGER_ID;
    }

    public void setCHECKLIST_TRIGGER_ID(Integer CHECKLIST_TRIGGER_ID) {
        this.CHECKLIST_TRIGGER_ID = CHECKLIST_TRIGGER_ID;
    }

    public Integer getCHECKLIST_ITEM_ID() {
        return CHECKLIST_ITEM_ID;
    }

    public void setCHECKLIST_ITEM_ID(Integer CHECKLIST_ITEM_ID) {
        this.CHECKLIST_ITEM_ID = CHECKLIST_ITEM_ID;
    }

    public Integer getPARENT_ITEM_ID() {
        return PARENT_ITEM_ID;
    }

    public void setPARENT_ITEM_ID(Integer PARENT_ITEM_ID) {
        this.PARENT_ITEM_ID = PARENT_ITEM_ID;
    }

    public String getMANUAL_ITEM_DESCRIPTION() {
        return MANUAL_ITEM_DESCRIPTION;
    }

    public void setMANUAL_ITEM_DESCRIPTION(String MANUAL_ITEM_DESCRIPTION) {
        this.MANUAL_ITEM_DESCRIPTION = MANUAL_ITEM_DESCRIPTION;
    }

    public Integer getITEM_STATUS() {
        return ITEM_STATUS;
    }

    public void setITEM_STATUS(Integer ITEM_STATUS) {
        this.ITEM_STATUS = ITEM_STATUS;
    }

    public String getITEM_REMARKS() {
        return ITEM_REMARKS;
    }

    public void setITEM_REMARKS(String ITEM_REMARKS) {
        this.ITEM_REMARKS = ITEM_REMARKS;
    }
}
