/*
 * Carries the header of one NCR as a flat set of mutable fields: its own ids, text and status
 * values, WBS and task details, and beside many ids the code, name or description text for that
 * id. Each field has one getter and one setter, and nothing is validated or derived. No field has
 * an initializer, so every getter returns null until its setter runs. Ids and their display text
 * are separate fields, so keeping a pair consistent is up to whoever fills the object.
 */
package com.app.wrench.smartprojectipms.customDataClasses.NcrDetails;

public class NcrHeaderCustom {
    /**
     * WBS_ID and WBS_CODE are stored separately; setting one never changes the other.
     */
    private String WBS_CODE;
    private Integer WBS_ID;
    /**
     * PENALTY and ROOT_CAUSE are free-text Strings with no length or content check here.
     */
    private String PENALTY;
    private String ROOT_CAUSE;
    /**
     * The duration is a String while its type is an Integer, and nothing here combines or checks
     * the pair.
     */
    private String COMPLIANCE_DURATION;
    private Integer COMPLIANCE_DURATION_TYPE;

    /**
     * PARENT_TASK_ID has no matching name field. TASK_LEVEL is an Integer with no range enforced,
     * so any value, including negatives or null, is accepted.
     */
    private Integer PARENT_TASK_ID;
    /**
     * ACTUAL_FINISH_DATE, like every date-named field here, is a String, so its format is whatever
     * the setter was given.
     */
    private String ACTUAL_FINISH_DATE;
    private String TASK_NAME;
    private Integer TASK_LEVEL;

    /**
     * NCR_ID and ORDER_ID are boxed Integers, so a fresh instance has no id and unboxing either
     * one throws NullPointerException.
     */
    private Integer NCR_ID;
    private Integer ORDER_ID;
    /**
     * NCR_REF_NO is a String kept apart from NCR_ID; no link between them is maintained.
     */
    private String NCR_REF_NO;
    private String NCR_DESCRIPTION;
    /**
     * DEFECT_CATEGORY_ID, ORIGIN_ID and ORD_AREA_ID each pair with text fields declared further
     * down (CATEGORY_, ORIGIN_ and AREA_ fields).
     */
    private Integer DEFECT_CATEGORY_ID;
    private Integer ORIGIN_ID;
    private Integer ORD_AREA_ID;
    private String NCR_LOCATION;
    /**
     * NCR_PRIORITY and SEVERITY are Integers with no allowed range defined here.
     */
    private Integer NCR_PRIORITY;
    private Integer CREATED_BY;
    /**
     * CREATED_ON, TARGET_DATE, LAST_EDITED_ON and NOTIFICATION_SENT_ON are Strings, so comparing
     * them as dates requires parsing outside this class.
     */
    private String CREATED_ON;
    private String TARGET_DATE;
    private String NCR_REMARKS;
    private Integer SEVERITY;
    /**
     * NCR_STATUS holds the number and NCR_STATUS_STR the text. The setter of one does not touch
     * the other, so a caller changing the status must set both to keep them in step.
     */
    private Integer NCR_STATUS;
    /**
     * APPROVER and APPROVER1 are separate fields, and APPROVER_USER and APPROVER_LOGIN are
     * separate text fields. None of them is filled from another.
     */
    private Integer APPROVER;
    private Integer LAST_EDITED_BY;
    private String LAST_EDITED_ON;
    /**
     * NOTIFICATION_STATUS and NOTIFICATION_SENT_ON are set separately, and nothing here ties a
     * status value to the presence of a sent date.
     */
    private Integer NOTIFICATION_STATUS;
    private String NOTIFICATION_SENT_ON;
    /**
     * RECTIFICATION_STATUS also has its own text twin, RECTIFICATION_STATUS_STR, and only the
     * caller keeps the two in step.
     */
    private Integer RECTIFICATION_STATUS;
    private String RECTIFICATION_REMARKS;

    /**
     * Display text for the ids above starts here. Each value is whatever the filler provides and
     * may be null even when the matching id is set.
     */
    private String ORDER_NO;
    private String CATEGORY_CODE;
    private String CATEGORY_DESCRIPTION;
    private String ORIGIN_CODE;
    private String ORIGIN_NAME;
    /**
     * CREATED_BY_USER, APPROVER_USER and LAST_EDITED_BY_USER are the text counterparts of the
     * Integer user ids CREATED_BY, APPROVER and LAST_EDITED_BY.
     */
    private String CREATED_BY_USER;
    private String APPROVER_USER;
    private String LAST_EDITED_BY_USER;
    private String AREA_CODE;
    private String AREA_DESCRIPTION;
    /**
     * The status text fields hold no mapping from the numeric status, so an unset one reads null
     * even when its number is set.
     */
    private String NCR_STATUS_STR;
    private String RECTIFICATION_STATUS_STR;

    /**
     * NCR_TYPE_DESCRIPTION is declared before NCR_TYPE_ID, and like the other pairs the two are
     * set independently.
     */
    private String NCR_TYPE_DESCRIPTION;
    private Integer NCR_TYPE_ID;

    /**
     * SPECIALISATION, VENDOR and BOQ_ITEM each have an Integer id with separate code, name or
     * description Strings, and none of them is looked up from its id.
     */
    private Integer APPROVER1;
    private String APPROVER_LOGIN;
    private Integer SPECIALISATION_ID;
    private String SPECIALISATION_NAME;
    private Integer VENDOR_ID;
    private String VENDOR_CODE;
    private String VENDOR_NAME;
    private Integer BOQ_ITEM_ID;
    private String BOQ_ITEM_CODE;
    private String BOQ_ITEM_DESCRIPTION;

    public String getWBS_CODE() {
        return this.WBS_CODE;
    }
    public void setWBS_CODE(String value) {
        this.WBS_CODE = value;
    }
    public Integer getWBS_ID() {
        return this.WBS_ID;
    }
    public void setWBS_ID(Integer value) {
        this.WBS_ID = value;
    }
    public String getPENALTY() {
        return this.PENALTY;
    }
    public void setPENALTY(String value) {
        this.PENALTY = value;
    }
    public String getROOT_CAUSE() {
        return this.ROOT_CAUSE;
    }
    public void setROOT_CAUSE(String value) {
        this.ROOT_CAUSE = value;
    }
    public String getCOMPLIANCE_DURATION() {
        return this.COMPLIANCE_DURATION;
    }
    public void setCOMPLIANCE_DURATION(String value) {
        this.COMPLIANCE_DURATION = value;
    }
    /**
     * Returns the boxed value, so a caller using it as an int on an unset instance gets a
     * NullPointerException.
     */
    public Integer getCOMPLIANCE_DURATION_TYPE() {
        return this.COMPLIANCE_DURATION_TYPE;
    }
    public void setCOMPLIANCE_DURATION_TYPE(Integer value) {
        this.COMPLIANCE_DURATION_TYPE = value;
    }


    public Integer getPARENT_TASK_ID() {
        return this.PARENT_TASK_ID;
    }
    public void setPARENT_TASK_ID(Integer value) {
        this.PARENT_TASK_ID = value;
    }
    public String getACTUAL_FINISH_DATE() {
        return this.ACTUAL_FINISH_DATE;
    }
    public void setACTUAL_FINISH_DATE(String value) {
        this.ACTUAL_FINISH_DATE = value;
    }


    public String getTASK_NAME() {
        return this.TASK_NAME;
    }
    public void setTASK_NAME(String value) {
        this.TASK_NAME = value;
    }

    public Integer getTASK_LEVEL() {
        return this.TASK_LEVEL;
    }
    public void setTASK_LEVEL(Integer value) {
        this.TASK_LEVEL = value;
    }

    public Integer getNCR_ID() {
        return this.NCR_ID;
    }
    public void setNCR_ID(Integer value) {
        this.NCR_ID = value;
    }
    public Integer getORDER_ID() {
        return this.ORDER_ID;
    }
    public void setORDER_ID(Integer value) {
        this.ORDER_ID = value;
    }
    public String getNCR_REF_NO() {
        return this.NCR_REF_NO;
    }
    public void setNCR_REF_NO(String value) {
        this.NCR_REF_NO = value;
    }
    public String getNCR_DESCRIPTION() {
        return this.NCR_DESCRIPTION;
    }
    public void setNCR_DESCRIPTION(String value) {
        this.NCR_DESCRIPTION = value;
    }
    public Integer getDEFECT_CATEGORY_ID() {
        return this.DEFECT_CATEGORY_ID;
    }
    public void setDEFECT_CATEGORY_ID(Integer value) {
        this.DEFECT_CATEGORY_ID = value;
    }
    public Integer getORIGIN_ID() {
        return this.ORIGIN_ID;
    }
    public void setORIGIN_ID(Integer value) {
        this.ORIGIN_ID = value;
    }
    public Integer getORD_AREA_ID() {
        return this.ORD_AREA_ID;
    }
    public void setORD_AREA_ID(Integer value) {
        this.ORD_AREA_ID = value;
    }
    public String getNCR_LOCATION() {
        return this.NCR_LOCATION;
    }
    public void setNCR_LOCATION(String value) {
        this.NCR_LOCATION = value;
    }
    public Integer getNCR_PRIORITY() {
        return this.NCR_PRIORITY;
    }
    public void setNCR_PRIORITY(Integer value) {
        this.NCR_PRIORITY = value;
    }
    public Integer getCREATED_BY() {
        return this.CREATED_BY;
    }
    public void setCREATED_BY(Integer value) {
        this.CREATED_BY = value;
    }
    public String getCREATED_ON() {
        return this.CREATED_ON;
    }
    public void setCREATED_ON(String value) {
        this.CREATED_ON = value;
    }
    public String getTARGET_DATE() {
        return this.TARGET_DATE;
    }
    public void setTARGET_DATE(String value) {
        this.TARGET_DATE = value;
    }
    public String getNCR_REMARKS() {
        return this.NCR_REMARKS;
    }
    public void setNCR_REMARKS(String value) {
        this.NCR_REMARKS = value;
    }
    public Integer getSEVERITY() {
        return this.SEVERITY;
    }
    public void setSEVERITY(Integer value) {
        this.SEVERITY = value;
    }
    public Integer getNCR_STATUS() {
        return this.NCR_STATUS;
    }
    public void setNCR_STATUS(Integer value) {
        // Stores only the number; getNCR_STATUS_STR() keeps returning its old text until
        // setNCR_STATUS_STR is called.
        this.NCR_STATUS = value;
    }
    public Integer getAPPROVER() {
        return this.APPROVER;
    }
    public void setAPPROVER(Integer value) {
        this.APPROVER = value;
    }
    public Integer getLAST_EDITED_BY() {
        return this.LAST_EDITED_BY;
    }
    public void setLAST_EDITED_BY(Integer value) {
        this.LAST_EDITED_BY = value;
    }
    public String getLAST_EDITED_ON() {
        return this.LAST_EDITED_ON;
    }
    public void setLAST_EDITED_ON(String value) {
        this.LAST_EDITED_ON = value;
    }
    public Integer getNOTIFICATION_STATUS() {
        return this.NOTIFICATION_STATUS;
    }
    public void setNOTIFICATION_STATUS(Integer value) {
        this.NOTIFICATION_STATUS = value;
    }
    public String getNOTIFICATION_SENT_ON() {
        return this.NOTIFICATION_SENT_ON;
    }
    public void setNOTIFICATION_SENT_ON(String value) {
        this.NOTIFICATION_SENT_ON = value;
    }
    public Integer getRECTIFICATION_STATUS() {
        return this.RECTIFICATION_STATUS;
    }
    public void setRECTIFICATION_STATUS(Integer value) {
        this.RECTIFICATION_STATUS = value;
    }
    public String getRECTIFICATION_REMARKS() {
        return this.RECTIFICATION_REMARKS;
    }
    public void setRECTIFICATION_REMARKS(String value) {
        this.RECTIFICATION_REMARKS = value;
    }
    public String getORDER_NO() {
        return this.ORDER_NO;
    }
    public void setORDER_NO(String value) {
        this.ORDER_NO = value;
    }
    public String getCATEGORY_CODE() {
        return this.CATEGORY_CODE;
    }
    public void setCATEGORY_CODE(String value) {
        this.CATEGORY_CODE = value;
    }
    public String getCATEGORY_DESCRIPTION() {
        return this.CATEGORY_DESCRIPTION;
    }
    public void setCATEGORY_DESCRIPTION(String value) {
        this.CATEGORY_DESCRIPTION = value;
    }
    public String getORIGIN_CODE() {
        return this.ORIGIN_CODE;
    }
    public void setORIGIN_CODE(String value) {
        this.ORIGIN_CODE = value;
    }
    public String getORIGIN_NAME() {
        return this.ORIGIN_NAME;
    }
    public void setORIGIN_NAME(String value) {
        this.ORIGIN_NAME = value;
    }
    public String getCREATED_BY_USER() {
        return this.CREATED_BY_USER;
    }
    public void setCREATED_BY_USER(String value) {
        this.CREATED_BY_USER = value;
    }
    public String getAPPROVER_USER() {
        return this.APPROVER_USER;
    }
    public void setAPPROVER_USER(String value) {
        this.APPROVER_USER = value;
    }
    public String getLAST_EDITED_BY_USER() {
        return this.LAST_EDITED_BY_USER;
    }
    public void setLAST_EDITED_BY_USER(String value) {
        this.LAST_EDITED_BY_USER = value;
    }
    public String getAREA_CODE() {
        return this.AREA_CODE;
    }
    public void setAREA_CODE(String value) {
        this.AREA_CODE = value;
    }
    public String getAREA_DESCRIPTION() {
        return this.AREA_DESCRIPTION;
    }
    public void setAREA_DESCRIPTION(String value) {
        this.AREA_DESCRIPTION = value;
    }
    public String getNCR_STATUS_STR() {
        return this.NCR_STATUS_STR;
    }
    public void setNCR_STATUS_STR(String value) {
        this.NCR_STATUS_STR = value;
    }
    public String getRECTIFICATION_STATUS_STR() {
        return this.RECTIFICATION_STATUS_STR;
    }
    public void setRECTIFICATION_STATUS_STR(String value) {
        this.RECTIFICATION_STATUS_STR = value;
    }
    public String getNCR_TYPE_DESCRIPTION() {
        return this.NCR_TYPE_DESCRIPTION;
    }
    public void setNCR_TYPE_DESCRIPTION(String value) {
        this.NCR_TYPE_DESCRIPTION = value;
    }
    public Integer getNCR_TYPE_ID() {
        return this.NCR_TYPE_ID;
    }
    public void setNCR_TYPE_ID(Integer value) {
        this.NCR_TYPE_ID = value;
    }

    public Integer getAPPROVER1() {
        // Returns APPROVER1 only and never falls back to APPROVER when it is null.
        return this.APPROVER1;
    }
    public void setAPPROVER1(Integer value) {
        this.APPROVER1 = value;
    }
    public String getAPPROVER_LOGIN() {
        return this.APPROVER_LOGIN;
    }
    public void setAPPROVER_LOGIN(String value) {
        this.APPROVER_LOGIN = value;
    }
    public Integer getSPECIALISATION_ID() {
        return this.SPECIALISATION_ID;
    }
    public void setSPECIALISATION_ID(Integer value) {
        this.SPECIALISATION_ID = value;
    }
    public String getSPECIALISATION_NAME() {
        return this.SPECIALISATION_NAME;
    }
    public void setSPECIALISATION_NAME(String value) {
        this.SPECIALISATION_NAME = value;
    }
    public Integer getVENDOR_ID() {
        return this.VENDOR_ID;
    }
    public void setVENDOR_ID(Integer value) {
        this.VENDOR_ID = value;
    }
    public String getVENDOR_CODE() {
        return this.VENDOR_CODE;
    }
    public void setVENDOR_CODE(String value) {
        this.VENDOR_CODE = value;
    }
    public String getVENDOR_NAME() {
        return this.VENDOR_NAME;
    }
    public void setVENDOR_NAME(String value) {
        this.VENDOR_NAME = value;
    }
    public Integer getBOQ_ITEM_ID() {
        return this.BOQ_ITEM_ID;
    }
    public void setBOQ_ITEM_ID(Integer value) {
        this.BOQ_ITEM_ID = value;
    }
    public String getBOQ_ITEM_CODE() {
        return this.BOQ_ITEM_CODE;
    }
    public void setBOQ_ITEM_CODE(String value) {
        this.BOQ_ITEM_CODE = value;
    }
    public String getBOQ_ITEM_DESCRIPTION() {
        return this.BOQ_ITEM_DESCRIPTION;
    }
    public void setBOQ_ITEM_DESCRIPTION(String value) {
        this.BOQ_ITEM_DESCRIPTION = value;
    }

}
