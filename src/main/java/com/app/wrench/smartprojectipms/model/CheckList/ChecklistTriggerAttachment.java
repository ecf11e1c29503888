/*
 * Records one file tied by id to a checklist trigger and item, with the file's id, URL and name,
 * adding these fields to IOperation.
 */
package com.app.wrench.smartprojectipms.model.CheckList;

import com.app.wrench.smartprojectipms.model.DefectAndNcr.IOperation;

public class ChecklistTriggerAttachment extends IOperation {

    /**
     * Every field is a boxed Integer or a String, so unset values stay null. FILE_ID, FILE_URL and
     * FILE_NAME are set independently, and nothing here keeps them consistent.
     */
    private Integer TRIGGER_ATTACHMENTS_ID;
    /**
     * CHECKLIST_TRIGGER_ID and CHECKLIST_ITEM_ID share their names with fields in
     * ChecklistTransactionDetail, and equal values are the only link between an attachment and an
     * item row.
     */
    private Integer CHECKLIST_TRIGGER_ID;
    private Integer CHECKLIST_ITEM_ID;
    private Integer FILE_ID;
    private String FILE_URL;
    private String FILE_NAME;

    public Integer getTRIGGER_ATTACHMENTS_ID() {
        return TRIGGER_ATTACHMENTS_ID;
    }

    public void setTRIGGER_ATTACHMENTS_ID(Integer TRIGGER_ATTACHMENTS_ID) {
        this.TRIGGER_ATTACHMENTS_ID = TRIGGER_ATTACHMENTS_ID;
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

    public Integer getFILE_ID() {
        return FILE_ID;
    }

    public void setFILE_ID(Integer FILE_ID) {
        this.FILE_ID = FILE_ID;
    }

    public String getFILE_URL() {
        return FILE_URL;
    }

    public void setFILE_URL(String FILE_URL) {
        this.FILE_URL = FILE_URL;
    }

    public String getFILE_NAME() {
        return FILE_NAME;
    }

    public void setFILE_NAME(String FILE_NAME) {
        this.FILE_NAME = FILE_NAME;
    }

}
