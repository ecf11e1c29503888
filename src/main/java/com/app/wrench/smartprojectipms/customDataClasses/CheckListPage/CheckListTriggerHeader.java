/*
 * Gathers checklist trigger values into one object: identifiers, status, remarks, user ids with
 * matching time strings, header and footer text, and stage and team ids. Each field is private and
 * reachable only through a getter and setter that store or return the value as is, with no
 * validation, defaulting or conversion. There is no constructor, so every field starts as null and
 * stays null until its setter runs. Fields whose names end in _ON are typed String, so this class
 * does no date parsing or formatting.
 */
package com.app.wrench.smartprojectipms.customDataClasses.CheckListPage;

public class CheckListTriggerHeader {

    public Integer getCHECKLIST_TRIGGER_ID() {
        return CHECKLIST_TRIGGER_ID;
    }

    public void setCHECKLIST_TRIGGER_ID(Integer CHECKLIST_TRIGGER_ID) {
        this.CHECKLIST_TRIGGER_ID = CHECKLIST_TRIGGER_ID;
    }

    public Integer getCHECKLIST_ASSIGN_ID() {
        return CHECKLIST_ASSIGN_ID;
    }

    public void setCHECKLIST_ASSIGN_ID(Integer CHECKLIST_ASSIGN_ID) {
        this.CHECKLIST_ASSIGN_ID = CHECKLIST_ASSIGN_ID;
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

    public Integer getOBJECT_REV_NO() {
        return OBJECT_REV_NO;
    }

    public void setOBJECT_REV_NO(Integer OBJECT_REV_NO) {
        this.OBJECT_REV_NO = OBJECT_REV_NO;
    }

    public Integer getTRIGGERED_USER_ID() {
        return TRIGGERED_USER_ID;
    }

    public void setTRIGGERED_USER_ID(Integer TRIGGERED_USER_ID) {
        this.TRIGGERED_USER_ID = TRIGGERED_USER_ID;
    }

    /**
     * TRIGGERED_ON holds whatever text the caller set. This class never compares or orders it
     * against CLOSED_ON or LAST_EDITED_ON.
     */
    public String getTRIGGERED_ON() {
        return TRIGGERED_ON;
    }

    public void setTRIGGERED_ON(String TRIGGERED_ON) {
        this.TRIGGERED_ON = TRIGGERED_ON;
    }

    /**
     * Each user id field is independent of the _ON field stored beside it. Setting CLOSED_USER_ID
     * does not set CLOSED_ON, so a pair can be only half filled.
     */
    public Integer getCLOSED_USER_ID() {
        return CLOSED_USER_ID;
    }

    public void setCLOSED_USER_ID(Integer CLOSED_USER_ID) {
        this.CLOSED_USER_ID = CLOSED_USER_ID;
    }

    public String getCLOSED_ON() {
        return CLOSED_ON;
    }

    public void setCLOSED_ON(String CLOSED_ON) {
        this.CLOSED_ON = CLOSED_ON;
    }

    public Integer getRECURRING_ENTRY() {
        return RECURRING_ENTRY;
    }

    public void setRECURRING_ENTRY(Integer RECURRING_ENTRY) {
        this.RECURRING_ENTRY = RECURRING_ENTRY;
    }

    public Integer getTRIGGER_OBJECT_TYPE() {
        return TRIGGER_OBJECT_TYPE;
    }

    public void setTRIGGER_OBJECT_TYPE(Integer TRIGGER_OBJECT_TYPE) {
        this.TRIGGER_OBJECT_TYPE = TRIGGER_OBJECT_TYPE;
    }

    public Integer getTRIGGER_OBJECT_ID() {
        return TRIGGER_OBJECT_ID;
    }

    public void setTRIGGER_OBJECT_ID(Integer TRIGGER_OBJECT_ID) {
        this.TRIGGER_OBJECT_ID = TRIGGER_OBJECT_ID;
    }

    public Integer getLAST_EDITED_USER_ID() {
        return LAST_EDITED_USER_ID;
    }

    public void setLAST_EDITED_USER_ID(Integer LAST_EDITED_USER_ID) {
        this.LAST_EDITED_USER_ID = LAST_EDITED_USER_ID;
    }

    public String getLAST_EDITED_ON() {
        return LAST_EDITED_ON;
    }

    public void setLAST_EDITED_ON(String LAST_EDITED_ON) {
        this.LAST_EDITED_ON = LAST_EDITED_ON;
    }

    public Integer getVALIDATE_EVENT() {
        return VALIDATE_EVENT;
    }

    public void setVALIDATE_EVENT(Integer VALIDATE_EVENT) {
        this.VALIDATE_EVENT = VALIDATE_EVENT;
    }

    /**
     * This ITEM_DESCRIPTION is a separate field from the one in CheckListTriggerDetails. Values
     * pass between the two objects only when a caller copies them across.
     */
    public String getITEM_DESCRIPTION() {
        return ITEM_DESCRIPTION;
    }

    public void setITEM_DESCRIPTION(String ITEM_DESCRIPTION) {
        this.ITEM_DESCRIPTION = ITEM_DESCRIPTION;
    }

    public String getCHECKLIST_HEADER() {
        return CHECKLIST_HEADER;
    }

    public void setCHECKLIST_HEADER(String CHECKLIST_HEADER) {
        this.CHECKLIST_HEADER = CHECKLIST_HEADER;
    }

    public String getCHECKLIST_FOOTER() {
        return CHECKLIST_FOOTER;
    }

    public void setCHECKLIST_FOOTER(String CHECKLIST_FOOTER) {
        this.CHECKLIST_FOOTER = CHECKLIST_FOOTER;
    }

    /**
     * CHECKLIST_ID sits alongside CHECKLIST_TRIGGER_ID and CHECKLIST_ASSIGN_ID, but nothing in
     * this class ties them together. Keeping them consistent is up to whoever fills the object.
     */
    public Integer getCHECKLIST_ID() {
        return CHECKLIST_ID;
    }

    public void setCHECKLIST_ID(Integer CHECKLIST_ID) {
        this.CHECKLIST_ID = CHECKLIST_ID;
    }

    public Integer getSTAGE_ID() {
        return STAGE_ID;
    }

    public void setSTAGE_ID(Integer STAGE_ID) {
        this.STAGE_ID = STAGE_ID;
    }

    public Integer getWF_TEAM_ID() {
        return WF_TEAM_ID;
    }

    public void setWF_TEAM_ID(Integer WF_TEAM_ID) {
        this.WF_TEAM_ID = WF_TEAM_ID;
    }

    /**
     * Every field is a boxed Integer or a String, so any of them can be null. For example, a new
     * object returns null from getCHECKLIST_STATUS, and int s = header.getCHECKLIST_STATUS() would
     * then throw NullPointerException.
     */
    private Integer CHECKLIST_TRIGGER_ID;
    private Integer CHECKLIST_ASSIGN_ID;
    private Integer CHECKLIST_STATUS;
    private String CHECKLIST_REMARKS;
    private Integer OBJECT_REV_NO;
    private Integer TRIGGERED_USER_ID;
    private String TRIGGERED_ON;
    private Integer CLOSED_USER_ID;
    private String CLOSED_ON;
    private Integer RECURRING_ENTRY;
    private Integer TRIGGER_OBJECT_TYPE;
    private Integer TRIGGER_OBJECT_ID;
    private Integer LAST_EDITED_USER_ID;
    private String LAST_EDITED_ON;
    private Integer VALIDATE_EVENT;
    private String ITEM_DESCRIPTION;
    private String CHECKLIST_HEADER;
    private String CHECKLIST_FOOTER;
    private Integer CHECKLIST_ID;
    private Integer STAGE_ID;
    private Integer WF_TEAM_ID;

}
