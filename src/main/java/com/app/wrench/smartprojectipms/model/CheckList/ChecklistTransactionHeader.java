/*
 * Describes one checklist transaction as a whole: its checklist, assignment and trigger ids, the
 * object type, id and revision it names, a recurring type, and an overall status and remarks.
 * ChecklistTransactionRequest holds one of these beside the per-item details and attachments.
 */
package com.app.wrench.smartprojectipms.model.CheckList;

import com.app.wrench.smartprojectipms.model.DefectAndNcr.IOperation;

public class ChecklistTransactionHeader extends IOperation {

    /**
     * The assignment and trigger ids are the same fields each ChecklistTransactionDetail carries,
     * so the header and its details line up only by equal values.
     */
    private Integer CHECKLIST_ASSIGN_ID;
    private Integer CHECKLIST_TRIGGER_ID;
    private Integer CHECKLIST_ID;
    /**
     * Every field is boxed, so any field left unset stays null rather than 0, and each getter can
     * return null.
     */
    private Integer OBJECT_TYPE;
    private Integer OBJECT_ID;
    private Integer OBJECT_REV_NO;
    private Integer RECURRING_TYPE;
    /**
     * A header-level Integer kept apart from the ITEM_STATUS on each detail; no code here derives
     * one from the other.
     */
    private Integer CHECKLIST_STATUS;
    private String CHECKLIST_REMARKS;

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

    public Integer getCHECKLIST_ID() {
        return CHECKLIST_ID;
    }

    public void setCHECKLIST_ID(Integer CHECKLIST_ID) {
        this.CHECKLIST_ID = CHECKLIST_ID;
    }

    public Integer getOBJECT_TYPE() {
        return OBJECT_TYPE;
    }

    public void setOBJECT_TYPE(Integer OBJECT_TYPE) {
        this.OBJECT_TYPE = OBJECT_TYPE;
    }

    public Integer getOBJECT_ID() {
        return OBJECT_ID;
    }

    public void setOBJECT_ID(Integer OBJECT_ID) {
        this.OBJECT_ID = OBJECT_ID;
    }

    public Integer getOBJECT_REV_NO() {
        return OBJECT_REV_NO;
    }

    public void setOBJECT_REV_NO(Integer OBJECT_REV_NO) {
        this.OBJECT_REV_NO = OBJECT_REV_NO;
    }

    public Integer getRECURRING_TYPE() {
        return RECURRING_TYPE;
    }

    public void setRECURRING_TYPE(Integer RECURRING_TYPE) {
        this.RECURRING_TYPE = RECURRING_TYPE;
    }

    public Integer getCHECKLIST_STATUS() {
        return CHECKLIST_STATUS;
    }

    public void setCHECKLIST_STATUS(Integer CHECKLIST_STATUS) {
        this.CHECKLIST_STATUS = CHECKLIST_STATUS;
    }

    public String getCHECKLIST_REMARKS() {
        return CHECKLIST_REMARKS;
    }

    public void setCHECKLIST_REMARKS(String CHECKLIST_REMARKS) {
        this.CHECKLIST_REMARKS = CHECKLIST_REMARKS;
    }
}
