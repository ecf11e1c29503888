/*
 * Holds one row of checklist item values, plus three extra Integer fields, isSelected,
 * checkingTracker and isAttachmentSelected, that the constructor sets to 0. Every other value is
 * set and read through a plain getter and setter pair with no checks. On a new object the three
 * extra fields read as 0, ITEM_STATUS also reads as 0 because it is a primitive int, and every
 * other Integer and String field starts as null.
 */
package com.app.wrench.smartprojectipms.customDataClasses.CheckListPage;

public class CheckListTriggerDetails {

    /**
     * Presetting these three fields to 0 lets callers compare or unbox them right after
     * construction without a NullPointerException. HAS_ATTACHMENT is not preset, so it stays null
     * until setHAS_ATTACHMENT is called.
     */
    public CheckListTriggerDetails() {
        this.isSelected = 0;
        this.checkingTracker = 0;
        this.isAttachmentSelected = 0;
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

    public Integer getIS_ACTIVE() {
        return IS_ACTIVE;
    }

    public void setIS_ACTIVE(Integer IS_ACTIVE) {
        this.IS_ACTIVE = IS_ACTIVE;
    }

    public String getITEM_DESCRIPTION() {
        return ITEM_DESCRIPTION;
    }

    public void setITEM_DESCRIPTION(String ITEM_DESCRIPTION) {
        this.ITEM_DESCRIPTION = ITEM_DESCRIPTION;
    }

    public Integer getRULE_ID() {
        return RULE_ID;
    }

    public void setRULE_ID(Integer RULE_ID) {
        this.RULE_ID = RULE_ID;
    }

    /**
     * ITEM_STATUS is read and written as a primitive int, so the getter never returns null.
     * Passing a null Integer to setITEM_STATUS throws NullPointerException when it is unboxed.
     */
    public int getITEM_STATUS() {
        return ITEM_STATUS;
    }

    public void setITEM_STATUS(int ITEM_STATUS) {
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

    public Integer getSL_NO() {
        return SL_NO;
    }

    public void setSL_NO(Integer SL_NO) {
        this.SL_NO = SL_NO;
    }

    public String getREFERENCE() {
        return REFERENCE;
    }

    public void setREFERENCE(String REFERENCE) {
        this.REFERENCE = REFERENCE;
    }

    public Integer getCHECKLIST_ID() {
        return CHECKLIST_ID;
    }

    public void setCHECKLIST_ID(Integer CHECKLIST_ID) {
        this.CHECKLIST_ID = CHECKLIST_ID;
    }

    public Integer getITEM_LEVEL() {
        return ITEM_LEVEL;
    }

    public void setITEM_LEVEL(Integer ITEM_LEVEL) {
        this.ITEM_LEVEL = ITEM_LEVEL;
    }

    public Integer getIS_MANUAL() {
        return IS_MANUAL;
    }

    public void setIS_MANUAL(Integer IS_MANUAL) {
        this.IS_MANUAL = IS_MANUAL;
    }

    /**
     * These fields are declared after the accessors that use them. Java lets methods refer to
     * fields declared later in the class body, so this order has no runtime effect.
     */
    private Integer CHECKLIST_TRIGGER_ID;
    private Integer CHECKLIST_ITEM_ID;
    private Integer PARENT_ITEM_ID;
    private Integer IS_ACTIVE;
    private String ITEM_DESCRIPTION;
    private Integer RULE_ID;
    private int ITEM_STATUS;
    private String ITEM_REMARKS;
    private Integer ITEM_TYPE;
    private Integer SL_NO;
    private String REFERENCE;
    private Integer CHECKLIST_ID;
    private Integer ITEM_LEVEL;
    private Integer IS_MANUAL;
    /**
     * The setters for these fields accept any Integer, including null. A later call such as
     * setIsSelected(null) replaces the constructor's 0 and brings back the null case.
     */
    private Integer isSelected;
    private Integer checkingTracker;
    private Integer HAS_ATTACHMENT;
    private Integer isAttachmentSelected;

    public Integer getIsSelected() {
        return isSelected;
    }

    public void setIsSelected(Integer isSelected) {
        this.isSelected = isSelected;
    }

    public Integer getCheckingTracker() {
        return checkingTracker;
    }

    public void setCheckingTracker(Integer checkingTracker) {
        this.checkingTracker = checkingTracker;
    }

    public Integer getHAS_ATTACHMENT() {
        return HAS_ATTACHMENT;
    }

    public void setHAS_ATTACHMENT(Integer HAS_ATTACHMENT) {
        this.HAS_ATTACHMENT = HAS_ATTACHMENT;
    }

    public Integer getIsAttachmentSelected() {
        return isAttachmentSelected;
    }

    public void setIsAttachmentSelected(Integer isAttachmentSelected) {
        this.isAttachmentSelected = isAttachmentSelected;
    }
}
