/*
 * Carries the same attachment values as a plain field holder, plus encodeFileName and a checkState
 * flag. Each field sits behind a getter and setter that store or return the value unchanged, and
 * each setter keeps the reference it is given. Nothing links one field to another, so callers set
 * and read each value on its own.
 */
package com.app.wrench.smartprojectipms.customDataClasses.CheckListPage;

public class CheckListTriggerAttachmentDetails {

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

    public Integer getATTACHED_BY() {
        return ATTACHED_BY;
    }

    public void setATTACHED_BY(Integer ATTACHED_BY) {
        this.ATTACHED_BY = ATTACHED_BY;
    }

    public String getATTACHED_ON() {
        return ATTACHED_ON;
    }

    public void setATTACHED_ON(String ATTACHED_ON) {
        this.ATTACHED_ON = ATTACHED_ON;
    }

    public String getFILE_NAME() {
        return FILE_NAME;
    }

    public void setFILE_NAME(String FILE_NAME) {
        this.FILE_NAME = FILE_NAME;
    }

    /**
     * TRIGGER_ATTACHMENTS_ID is a boxed Integer like the other Integer fields, so it can hold
     * null. A caller that unboxes an unset getter result into an int gets a NullPointerException.
     */
    private Integer TRIGGER_ATTACHMENTS_ID;

    private Integer CHECKLIST_TRIGGER_ID;
    private Integer CHECKLIST_ITEM_ID;
    private Integer FILE_ID;
    private Integer ATTACHED_BY;
    private String ATTACHED_ON;
    private String FILE_NAME;
    private String ATTACHED_BY_USER_NAME;
    private String imageUrl;

    public String getATTACHED_BY_USER_NAME() {
        return ATTACHED_BY_USER_NAME;
    }

    public void setATTACHED_BY_USER_NAME(String ATTACHED_BY_USER_NAME) {
        this.ATTACHED_BY_USER_NAME = ATTACHED_BY_USER_NAME;
    }

    public String getImageUrl() {
        return imageUrl;
    }

    public void setImageUrl(String imageUrl) {
        this.imageUrl = imageUrl;
    }

    /**
     * encodeFileName is a separate field from FILE_NAME, and setting one never updates the other.
     * A caller that needs both values must set both.
     */
    private String encodeFileName;

    public String getEncodeFileName() {
        return encodeFileName;
    }

    public void setEncodeFileName(String encodeFileName) {
        this.encodeFileName = encodeFileName;
    }

    public boolean isCheckState() {
        return checkState;
    }

    public void setCheckState(boolean checkState) {
        this.checkState = checkState;
    }

    /**
     * checkState is a primitive boolean, so a new object reports false until setCheckState(true)
     * is called. Unlike the Integer and String fields above, it can never be null.
     */
    private boolean checkState;

}
