/*
 * Holds one item row of a checklist: the trigger and checklist it belongs to, the item's id,
 * parent item id and level, its status, type, remarks, description and serial number, who closed
 * it and when, the object revision number and stage, a reference text and an attachment indicator.
 * The class does no ordering, nesting or validation of its own. Each field is stored and returned
 * exactly as given and starts as null.
 */
package com.app.wrench.smartprojectipms.customDataClasses.DocumentCheckList;

public class CheckListDetailCustom {
    private Integer CHECKLIST_TRIGGER_ID;
    private Integer CHECKLIST_ITEM_ID;
    /**
     * Boxed, so an unset parent (null) stays distinct from a parent id of zero. The class does not
     * check that the parent exists or that ITEM_LEVEL agrees with it.
     */
    private Integer PARENT_ITEM_ID;
    /**
     * Status, type and level are raw Integers with no range check. This class does not define what
     * each number means.
     */
    private Integer ITEM_STATUS;
    private String ITEM_REMARKS;
    private Integer ITEM_TYPE;
    private String ITEM_DESCRIPTION;
    /**
     * SL_NO is only stored here; nothing in the class sorts items by it or keeps it unique.
     */
    private Integer SL_NO;
    private Integer ITEM_LEVEL;
    private Integer TRIGGER_OBJECT_ID;
    private Integer CHECKLIST_ID;
    private Integer CLOSED_USER_ID;
    /**
     * Held as a String, so no date parsing or time-zone handling happens here. Its accessors sit
     * further down, after REFERENCE, and are out of field order.
     */
    private String CLOSED_ON;
    private Integer OBJECT_REV_NO;
    private Integer STAGE_ID;


    private String REFERENCE;
    /**
     * An Integer rather than a Boolean, so callers compare it with a number, and null means it was
     * never set.
     */
    private Integer HAS_ATTACHMENT;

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

    public Integer getITEM_TYPE() {
        return ITEM_TYPE;
    }

    public void setITEM_TYPE(Integer ITEM_TYPE) {
        this.ITEM_TYPE = ITEM_TYPE;
    }

    public String getITEM_DESCRIPTION() {
        return ITEM_DESCRIPTION;
    }

    public void setITEM_DESCRIPTION(String ITEM_DESCRIPTION) {
        this.ITEM_DESCRIPTION = ITEM_DESCRIPTION;
    }

    public Integer getSL_NO() {
        return SL_NO;
    }

    public void setSL_NO(Integer SL_NO) {
        this.SL_NO = SL_NO;
    }

    public Integer getITEM_LEVEL() {
        return ITEM_LEVEL;
    }

    public void setITEM_LEVEL(Integer ITEM_LEVEL) {
        this.ITEM_LEVEL = ITEM_LEVEL;
    }

    public Integer getTRIGGER_OBJECT_ID() {
        return TRIGGER_OBJECT_ID;
    }

    public void setTRIGGER_OBJECT_ID(Integer TRIGGER_OBJECT_ID) {
        this.TRIGGER_OBJECT_ID = TRIGGER_OBJECT_ID;
    }

    public Integer getCHECKLIST_ID() {
        return CHECKLIST_ID;
    }

    public void setCHECKLIST_ID(Integer CHECKLIST_ID) {
        this.CHECKLIST_ID = CHECKLIST_ID;
    }

    public Integer getCLOSED_USER_ID() {
        return CLOSED_USER_ID;
    }

    public void setCLOSED_USER_ID(Integer CLOSED_USER_ID) {
        this.CLOSED_USER_ID = CLOSED_USER_ID;
    }


    public Integer getOBJECT_REV_NO() {
        return OBJECT_REV_NO;
    }

    public void setOBJECT_REV_NO(Integer OBJECT_REV_NO) {
        this.OBJECT_REV_NO = OBJECT_REV_NO;
    }

    public Integer getSTAGE_ID() {
        return STAGE_ID;
    }

    public void setSTAGE_ID(Integer STAGE_ID) {
        this.STAGE_ID = STAGE_ID;
    }

    public String getREFERENCE() {
        return REFERENCE;
    }

    public void setREFERENCE(String REFERENCE) {
        this.REFERENCE = REFERENCE;
    }

    public String getCLOSED_ON() {
        return CLOSED_ON;
    }

    public void setCLOSED_ON(String CLOSED_ON) {
        this.CLOSED_ON = CLOSED_ON;
    }

    public Integer getHAS_ATTACHMENT() {
        return HAS_ATTACHMENT;
    }

    public void setHAS_ATTACHMENT(Integer HAS_ATTACHMENT) {
        this.HAS_ATTACHMENT = HAS_ATTACHMENT;
    }
}
