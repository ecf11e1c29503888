/*
 * Holds one attachment record as private fields, and each field is read and written through its
 * own getter and setter with no checks or conversion. Every field is a reference type, so each
 * value is null until its setter is called. Each getter returns whatever was last stored, null
 * included.
 */
package com.app.wrench.smartprojectipms.customDataClasses.CheckListPage;

public class CheckListAttachmentDetails {


    /**
     * imageUrl is kept apart from the uppercase fields and has its own accessor pair near the end
     * of the class. Like the rest, it stays null until setImageUrl is called.
     */
    private String imageUrl;

  private Integer TRIGGER_ATTACHMENTS_ID;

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
     * These fields are declared after the accessors that use them. Java resolves field names
     * across the whole class body, so this order is legal and moving the declarations changes
     * nothing at runtime.
     */
    private Integer CHECKLIST_TRIGGER_ID;
    private Integer CHECKLIST_ITEM_ID;
    private Integer FILE_ID;
    private Integer ATTACHED_BY;
    private String ATTACHED_ON;
    private String FILE_NAME;

    public String getATTACHED_BY_USER_NAME() {
        return ATTACHED_BY_USER_NAME;
    }

    public void setATTACHED_BY_USER_NAME(String ATTACHED_BY_USER_NAME) {
        this.ATTACHED_BY_USER_NAME = ATTACHED_BY_USER_NAME;
    }

    private String ATTACHED_BY_USER_NAME;

    public Integer getTRIGGER_ATTACHMENTS_ID() {
        return TRIGGER_ATTACHMENTS_ID;
    }

    public void setTRIGGER_ATTACHMENTS_ID(Integer TRIGGER_ATTACHMENTS_ID) {
        this.TRIGGER_ATTACHMENTS_ID = TRIGGER_ATTACHMENTS_ID;
    }

    public String getImageUrl() {
        return imageUrl;
    }

    public void setImageUrl(String imageUrl) {
        this.imageUrl = imageUrl;
    }

}
