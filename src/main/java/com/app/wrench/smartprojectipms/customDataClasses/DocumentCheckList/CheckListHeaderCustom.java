/*
 * Holds the header of one checklist run. It records the object the checklist belongs to (id, type,
 * revision number and revision text), the object that triggered it, the checklist, assignment and
 * trigger ids, its status and attended flag, the stage and workflow team by id and name, and who
 * closed it and when. Several ids sit beside a matching name, such as the closing user, the stage
 * and the workflow team, and the class keeps both as given without checking that they agree. Every
 * field is boxed or a String, starts as null, and has plain accessors.
 */
package com.app.wrench.smartprojectipms.customDataClasses.DocumentCheckList;

public class CheckListHeaderCustom {
    private Integer STAGE_ID;

    /**
     * Plain text with no date parsing, so its format is whatever the setter received.
     */
    private String CLOSED_ON;
    /**
     * OBJECT_ID, OBJECT_TYPE and OBJECT_REV_NO describe the checklist's own object.
     * TRIGGER_OBJECT_ID and TRIGGER_OBJECT_TYPE, further down, describe the triggering object, and
     * nothing here ties the two groups together.
     */
    private Integer OBJECT_ID;
    private Integer OBJECT_TYPE;
    /**
     * The revision is held twice: here as a number and in USER_REV_NO_VALUE as text. Neither is
     * derived from the other in this class, so both must be set separately.
     */
    private Integer OBJECT_REV_NO;
    private Integer CHECKLIST_ASSIGN_ID;
    private Integer CHECKLIST_TRIGGER_ID;
    private String ITEM_DESCRIPTION;
    /**
     * Raw status number with no range check. Its meaning is not defined in this class.
     */
    private Integer CHECKLIST_STATUS;
    /**
     * Set separately from CLOSED_USER_NAME, so one can be filled while the other is still null.
     */
    private Integer CLOSED_USER_ID;
    private String CLOSED_USER_NAME;
    private String STAGE_NAME;
    /**
     * An Integer flag rather than a Boolean, so null, zero and any other number all stay distinct.
     */
    private Integer IS_ATTENDED;

    private Integer CHECKLIST_ID;

    private Integer TRIGGER_OBJECT_ID;
    private Integer TRIGGER_OBJECT_TYPE;
    private String USER_REV_NO_VALUE;
    /**
     * WF_TEAM_ID and WF_TEAM_NAME, like STAGE_ID and STAGE_NAME, are independent fields, so
     * changing the id does not update the name.
     */
    private Integer WF_TEAM_ID;
    private String WF_TEAM_NAME;

    public Integer getSTAGE_ID() {
        return STAGE_ID;
    }

    public void setSTAGE_ID(Integer STAGE_ID) {
        this.STAGE_ID = STAGE_ID;
    }


    public String getCLOSED_ON() {
        return CLOSED_ON;
    }

    public void setCLOSED_ON(String CLOSED_ON) {
        this.CLOSED_ON = CLOSED_ON;
    }

    public Integer getOBJECT_ID() {
        return OBJECT_ID;
    }

    public void setOBJECT_ID(Integer OBJECT_ID) {
        this.OBJECT_ID = OBJECT_ID;
    }

    public Integer getOBJECT_TYPE() {
        return OBJECT_TYPE;
    }

    public void setOBJECT_TYPE(Integer OBJECT_TYPE) {
        this.OBJECT_TYPE = OBJECT_TYPE;
    }

    public Integer getOBJECT_REV_NO() {
        return OBJECT_REV_NO;
    }

    public void setOBJECT_REV_NO(Integer OBJECT_REV_NO) {
        this.OBJECT_REV_NO = OBJECT_REV_NO;
    }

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

    public String getITEM_DESCRIPTION() {
        return ITEM_DESCRIPTION;
    }

    public void setITEM_DESCRIPTION(String ITEM_DESCRIPTION) {
        this.ITEM_DESCRIPTION = ITEM_DESCRIPTION;
    }

    public Integer getCHECKLIST_STATUS() {
        return CHECKLIST_STATUS;
    }

    public void setCHECKLIST_STATUS(Integer CHECKLIST_STATUS) {
        this.CHECKLIST_STATUS = CHECKLIST_STATUS;
    }

    public Integer getCLOSED_USER_ID() {
        return CLOSED_USER_ID;
    }

    public void setCLOSED_USER_ID(Integer CLOSED_USER_ID) {
        this.CLOSED_USER_ID = CLOSED_USER_ID;
    }

    public String getCLOSED_USER_NAME() {
        return CLOSED_USER_NAME;
    }

    public void setCLOSED_USER_NAME(String CLOSED_USER_NAME) {
        this.CLOSED_USER_NAME = CLOSED_USER_NAME;
    }

    public String getSTAGE_NAME() {
        return STAGE_NAME;
    }

    public void setSTAGE_NAME(String STAGE_NAME) {
        this.STAGE_NAME = STAGE_NAME;
    }

    public Integer getIS_ATTENDED() {
        return IS_ATTENDED;
    }

    public void setIS_ATTENDED(Integer IS_ATTENDED) {
        this.IS_ATTENDED = IS_ATTENDED;
    }

    public Integer getTRIGGER_OBJECT_ID() {
        return TRIGGER_OBJECT_ID;
    }

    public void setTRIGGER_OBJECT_ID(Integer TRIGGER_OBJECT_ID) {
        this.TRIGGER_OBJECT_ID = TRIGGER_OBJECT_ID;
    }

    public Integer getTRIGGER_OBJECT_TYPE() {
        return TRIGGER_OBJECT_TYPE;
    }

    public void setTRIGGER_OBJECT_TYPE(Integer TRIGGER_OBJECT_TYPE) {
        this.TRIGGER_OBJECT_TYPE = TRIGGER_OBJECT_TYPE;
    }

    public String getUSER_REV_NO_VALUE() {
        return USER_REV_NO_VALUE;
    }

    public void setUSER_REV_NO_VALUE(String USER_REV_NO_VALUE) {
        this.USER_REV_NO_VALUE = USER_REV_NO_VALUE;
    }

    public Integer getWF_TEAM_ID() {
        return WF_TEAM_ID;
    }

    public void setWF_TEAM_ID(Integer WF_TEAM_ID) {
        this.WF_TEAM_ID = WF_TEAM_ID;
    }

    public String getWF_TEAM_NAME() {
        return WF_TEAM_NAME;
    }

    public void setWF_TEAM_NAME(String WF_TEAM_NAME) {
        this.WF_TEAM_NAME = WF_TEAM_NAME;
    }
}
