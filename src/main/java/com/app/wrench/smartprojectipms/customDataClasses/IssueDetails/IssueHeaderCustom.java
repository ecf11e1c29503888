/*
 * Holds the header fields of one issue: numeric ids for the issue, order, category, origin, area,
 * users, approver, specialisation, vendor and item, many paired with code, name or text fields,
 * plus status, notification and rectification values, a task and WBS block, penalty and compliance
 * details, and several times kept as text. Each getter and setter pair only stores and returns its
 * own field. No field is computed from another, so a caller filling an id and its matching text
 * must keep the two consistent itself.
 */
package com.app.wrench.smartprojectipms.customDataClasses.IssueDetails;

public class IssueHeaderCustom {

    /**
     * WBS_CODE text and WBS_ID number are set separately; changing one leaves the other as it was.
     */
    public String getWBS_CODE() {
        return WBS_CODE;
    }

    public void setWBS_CODE(String WBS_CODE) {
        this.WBS_CODE = WBS_CODE;
    }

    public Integer getWBS_ID() {
        return WBS_ID;
    }

    public void setWBS_ID(Integer WBS_ID) {
        this.WBS_ID = WBS_ID;
    }

    public String getTASK_NAME() {
        return TASK_NAME;
    }

    public void setTASK_NAME(String TASK_NAME) {
        this.TASK_NAME = TASK_NAME;
    }

    /**
     * TASK_LEVEL and PARENT_TASK_ID are plain Integers with no range or consistency check against
     * each other.
     */
    public Integer getTASK_LEVEL() {
        return TASK_LEVEL;
    }

    public void setTASK_LEVEL(Integer TASK_LEVEL) {
        this.TASK_LEVEL = TASK_LEVEL;
    }

    /**
     * PENALTY is a String, so any text is accepted, and callers that need a number must parse it
     * and handle a parse failure themselves.
     */
    public String getPENALTY() {
        return PENALTY;
    }

    public void setPENALTY(String PENALTY) {
        this.PENALTY = PENALTY;
    }

    public String getROOT_CAUSE() {
        return ROOT_CAUSE;
    }

    public void setROOT_CAUSE(String ROOT_CAUSE) {
        this.ROOT_CAUSE = ROOT_CAUSE;
    }

    /**
     * COMPLIANCE_DURATION is text while its type, COMPLIANCE_DURATION_TYPE, is a separate Integer,
     * and nothing here links or checks the two.
     */
    public String getCOMPLIANCE_DURATION() {
        return COMPLIANCE_DURATION;
    }

    public void setCOMPLIANCE_DURATION(String COMPLIANCE_DURATION) {
        this.COMPLIANCE_DURATION = COMPLIANCE_DURATION;
    }

    public Integer getCOMPLIANCE_DURATION_TYPE() {
        return COMPLIANCE_DURATION_TYPE;
    }

    public void setCOMPLIANCE_DURATION_TYPE(Integer COMPLIANCE_DURATION_TYPE) {
        this.COMPLIANCE_DURATION_TYPE = COMPLIANCE_DURATION_TYPE;
    }

    public Integer getPARENT_TASK_ID() {
        return PARENT_TASK_ID;
    }

    public void setPARENT_TASK_ID(Integer PARENT_TASK_ID) {
        this.PARENT_TASK_ID = PARENT_TASK_ID;
    }

    /**
     * ACTUAL_FINISH_DATE is a String. Comparing two such values with compareTo orders them
     * character by character, which matches time order only if both use the same fixed-width
     * format.
     */
    public String getACTUAL_FINISH_DATE() {
        return ACTUAL_FINISH_DATE;
    }

    public void setACTUAL_FINISH_DATE(String ACTUAL_FINISH_DATE) {
        this.ACTUAL_FINISH_DATE = ACTUAL_FINISH_DATE;
    }

    /**
     * ISSUE_ID is an Integer and ISSUE_REF_NO below is a String; they are separate fields and
     * neither is generated from the other.
     */
    public Integer getISSUE_ID() {
        return ISSUE_ID;
    }

    public void setISSUE_ID(Integer ISSUE_ID) {
        this.ISSUE_ID = ISSUE_ID;
    }

    public Integer getORDER_ID() {
        return ORDER_ID;
    }

    public void setORDER_ID(Integer ORDER_ID) {
        this.ORDER_ID = ORDER_ID;
    }

    public String getISSUE_REF_NO() {
        return ISSUE_REF_NO;
    }

    public void setISSUE_REF_NO(String ISSUE_REF_NO) {
        this.ISSUE_REF_NO = ISSUE_REF_NO;
    }

    public String getISSUE_DESCRIPTION() {
        return ISSUE_DESCRIPTION;
    }

    public void setISSUE_DESCRIPTION(String ISSUE_DESCRIPTION) {
        this.ISSUE_DESCRIPTION = ISSUE_DESCRIPTION;
    }

    /**
     * DEFECT_CATEGORY_ID is stored apart from CATEGORY_CODE and CATEGORY_DESCRIPTION, so setting
     * the id alone leaves those two null on a new object.
     */
    public Integer getDEFECT_CATEGORY_ID() {
        return DEFECT_CATEGORY_ID;
    }

    public void setDEFECT_CATEGORY_ID(Integer DEFECT_CATEGORY_ID) {
        this.DEFECT_CATEGORY_ID = DEFECT_CATEGORY_ID;
    }

    /**
     * ORIGIN_ID is independent of ORIGIN_CODE and ORIGIN_NAME, and ORD_AREA_ID likewise of
     * AREA_CODE and AREA_DESCRIPTION.
     */
    public Integer getORIGIN_ID() {
        return ORIGIN_ID;
    }

    public void setORIGIN_ID(Integer ORIGIN_ID) {
        this.ORIGIN_ID = ORIGIN_ID;
    }

    public Integer getORD_AREA_ID() {
        return ORD_AREA_ID;
    }

    public void setORD_AREA_ID(Integer ORD_AREA_ID) {
        this.ORD_AREA_ID = ORD_AREA_ID;
    }

    public String getISSUE_LOCATION() {
        return ISSUE_LOCATION;
    }

    public void setISSUE_LOCATION(String ISSUE_LOCATION) {
        this.ISSUE_LOCATION = ISSUE_LOCATION;
    }

    public Integer getISSUE_PRIORITY() {
        return ISSUE_PRIORITY;
    }

    public void setISSUE_PRIORITY(Integer ISSUE_PRIORITY) {
        this.ISSUE_PRIORITY = ISSUE_PRIORITY;
    }

    /**
     * CREATED_BY is a numeric id and CREATED_BY_USER is a separate String. The same split holds
     * for APPROVER with APPROVER_USER and for LAST_EDITED_BY with LAST_EDITED_BY_USER.
     */
    public Integer getCREATED_BY() {
        return CREATED_BY;
    }

    public void setCREATED_BY(Integer CREATED_BY) {
        this.CREATED_BY = CREATED_BY;
    }

    /**
     * CREATED_ON, TARGET_DATE, LAST_EDITED_ON and NOTIFICATION_SENT_ON are all held as text with
     * no parsing, so an invalid or empty date is stored as given.
     */
    public String getCREATED_ON() {
        return CREATED_ON;
    }

    public void setCREATED_ON(String CREATED_ON) {
        this.CREATED_ON = CREATED_ON;
    }

    public String getTARGET_DATE() {
        return TARGET_DATE;
    }

    public void setTARGET_DATE(String TARGET_DATE) {
        this.TARGET_DATE = TARGET_DATE;
    }

    public String getISSUE_REMARKS() {
        return ISSUE_REMARKS;
    }

    public void setISSUE_REMARKS(String ISSUE_REMARKS) {
        this.ISSUE_REMARKS = ISSUE_REMARKS;
    }

    public Integer getSEVERITY() {
        return SEVERITY;
    }

    public void setSEVERITY(Integer SEVERITY) {
        this.SEVERITY = SEVERITY;
    }

    /**
     * ISSUE_STATUS and ISSUE_STATUS_STR are separate fields. For example, setISSUE_STATUS(2) on a
     * new object still leaves getISSUE_STATUS_STR returning null.
     */
    public Integer getISSUE_STATUS() {
        return ISSUE_STATUS;
    }

    public void setISSUE_STATUS(Integer ISSUE_STATUS) {
        this.ISSUE_STATUS = ISSUE_STATUS;
    }

    /**
     * APPROVER and APPROVER1 are two distinct Integer fields with their own accessors; setting one
     * does not copy into the other.
     */
    public Integer getAPPROVER() {
        return APPROVER;
    }

    public void setAPPROVER(Integer APPROVER) {
        this.APPROVER = APPROVER;
    }

    public Integer getLAST_EDITED_BY() {
        return LAST_EDITED_BY;
    }

    public void setLAST_EDITED_BY(Integer LAST_EDITED_BY) {
        this.LAST_EDITED_BY = LAST_EDITED_BY;
    }

    public String getLAST_EDITED_ON() {
        return LAST_EDITED_ON;
    }

    public void setLAST_EDITED_ON(String LAST_EDITED_ON) {
        this.LAST_EDITED_ON = LAST_EDITED_ON;
    }

    /**
     * NOTIFICATION_STATUS is an Integer with no default, so it reads null until set, and unboxing
     * it to int would throw NullPointerException.
     */
    public Integer getNOTIFICATION_STATUS() {
        return NOTIFICATION_STATUS;
    }

    public void setNOTIFICATION_STATUS(Integer NOTIFICATION_STATUS) {
        this.NOTIFICATION_STATUS = NOTIFICATION_STATUS;
    }

    public String getNOTIFICATION_SENT_ON() {
        return NOTIFICATION_SENT_ON;
    }

    public void setNOTIFICATION_SENT_ON(String NOTIFICATION_SENT_ON) {
        this.NOTIFICATION_SENT_ON = NOTIFICATION_SENT_ON;
    }

    /**
     * RECTIFICATION_STATUS and RECTIFICATION_STATUS_STR follow the same rule as the issue status
     * pair: each is written only by its own setter.
     */
    public Integer getRECTIFICATION_STATUS() {
        return RECTIFICATION_STATUS;
    }

    public void setRECTIFICATION_STATUS(Integer RECTIFICATION_STATUS) {
        this.RECTIFICATION_STATUS = RECTIFICATION_STATUS;
    }

    public String getRECTIFICATION_REMARKS() {
        return RECTIFICATION_REMARKS;
    }

    public void setRECTIFICATION_REMARKS(String RECTIFICATION_REMARKS) {
        this.RECTIFICATION_REMARKS = RECTIFICATION_REMARKS;
    }

    public String getORDER_NO() {
        return ORDER_NO;
    }

    public void setORDER_NO(String ORDER_NO) {
        this.ORDER_NO = ORDER_NO;
    }

    public String getCATEGORY_CODE() {
        return CATEGORY_CODE;
    }

    public void setCATEGORY_CODE(String CATEGORY_CODE) {
        this.CATEGORY_CODE = CATEGORY_CODE;
    }

    public String getCATEGORY_DESCRIPTION() {
        return CATEGORY_DESCRIPTION;
    }

    public void setCATEGORY_DESCRIPTION(String CATEGORY_DESCRIPTION) {
        this.CATEGORY_DESCRIPTION = CATEGORY_DESCRIPTION;
    }

    public String getORIGIN_CODE() {
        return ORIGIN_CODE;
    }

    public void setORIGIN_CODE(String ORIGIN_CODE) {
        this.ORIGIN_CODE = ORIGIN_CODE;
    }

    public String getORIGIN_NAME() {
        return ORIGIN_NAME;
    }

    public void setORIGIN_NAME(String ORIGIN_NAME) {
        this.ORIGIN_NAME = ORIGIN_NAME;
    }

    public String getCREATED_BY_USER() {
        return CREATED_BY_USER;
    }

    public void setCREATED_BY_USER(String CREATED_BY_USER) {
        this.CREATED_BY_USER = CREATED_BY_USER;
    }

    public String getAPPROVER_USER() {
        return APPROVER_USER;
    }

    public void setAPPROVER_USER(String APPROVER_USER) {
        this.APPROVER_USER = APPROVER_USER;
    }

    public String getLAST_EDITED_BY_USER() {
        return LAST_EDITED_BY_USER;
    }

    public void setLAST_EDITED_BY_USER(String LAST_EDITED_BY_USER) {
        this.LAST_EDITED_BY_USER = LAST_EDITED_BY_USER;
    }

    public String getAREA_CODE() {
        return AREA_CODE;
    }

    public void setAREA_CODE(String AREA_CODE) {
        this.AREA_CODE = AREA_CODE;
    }

    public String getAREA_DESCRIPTION() {
        return AREA_DESCRIPTION;
    }

    public void setAREA_DESCRIPTION(String AREA_DESCRIPTION) {
        this.AREA_DESCRIPTION = AREA_DESCRIPTION;
    }

    public String getISSUE_STATUS_STR() {
        return ISSUE_STATUS_STR;
    }

    public void setISSUE_STATUS_STR(String ISSUE_STATUS_STR) {
        this.ISSUE_STATUS_STR = ISSUE_STATUS_STR;
    }

    public String getRECTIFICATION_STATUS_STR() {
        return RECTIFICATION_STATUS_STR;
    }

    public void setRECTIFICATION_STATUS_STR(String RECTIFICATION_STATUS_STR) {
        this.RECTIFICATION_STATUS_STR = RECTIFICATION_STATUS_STR;
    }

    public Integer getAPPROVER1() {
        return APPROVER1;
    }

    public void setAPPROVER1(Integer APPROVER1) {
        this.APPROVER1 = APPROVER1;
    }

    /**
     * APPROVER_LOGIN is a String set independently of APPROVER, APPROVER1 and APPROVER_USER.
     */
    public String getAPPROVER_LOGIN() {
        return APPROVER_LOGIN;
    }

    public void setAPPROVER_LOGIN(String APPROVER_LOGIN) {
        this.APPROVER_LOGIN = APPROVER_LOGIN;
    }

    /**
     * SPECIALISATION_ID and SPECIALISATION_NAME are stored separately, with nothing tying the name
     * to the id.
     */
    public Integer getSPECIALISATION_ID() {
        return SPECIALISATION_ID;
    }

    public void setSPECIALISATION_ID(Integer SPECIALISATION_ID) {
        this.SPECIALISATION_ID = SPECIALISATION_ID;
    }

    public String getSPECIALISATION_NAME() {
        return SPECIALISATION_NAME;
    }

    public void setSPECIALISATION_NAME(String SPECIALISATION_NAME) {
        this.SPECIALISATION_NAME = SPECIALISATION_NAME;
    }

    /**
     * VENDOR_ID, VENDOR_CODE and VENDOR_NAME are three independent fields; any of them may be null
     * while the others hold values.
     */
    public Integer getVENDOR_ID() {
        return VENDOR_ID;
    }

    public void setVENDOR_ID(Integer VENDOR_ID) {
        this.VENDOR_ID = VENDOR_ID;
    }

    public String getVENDOR_CODE() {
        return VENDOR_CODE;
    }

    public void setVENDOR_CODE(String VENDOR_CODE) {
        this.VENDOR_CODE = VENDOR_CODE;
    }

    public String getVENDOR_NAME() {
        return VENDOR_NAME;
    }

    public void setVENDOR_NAME(String VENDOR_NAME) {
        this.VENDOR_NAME = VENDOR_NAME;
    }

    /**
     * BOQ_ITEM_ID, BOQ_ITEM_CODE and BOQ_ITEM_DESCRIPTION are set one by one and are never filled
     * from each other.
     */
    public Integer getBOQ_ITEM_ID() {
        return BOQ_ITEM_ID;
    }

    public void setBOQ_ITEM_ID(Integer BOQ_ITEM_ID) {
        this.BOQ_ITEM_ID = BOQ_ITEM_ID;
    }

    public String getBOQ_ITEM_CODE() {
        return BOQ_ITEM_CODE;
    }

    public void setBOQ_ITEM_CODE(String BOQ_ITEM_CODE) {
        this.BOQ_ITEM_CODE = BOQ_ITEM_CODE;
    }

    public String getBOQ_ITEM_DESCRIPTION() {
        return BOQ_ITEM_DESCRIPTION;
    }

    public void setBOQ_ITEM_DESCRIPTION(String BOQ_ITEM_DESCRIPTION) {
        this.BOQ_ITEM_DESCRIPTION = BOQ_ITEM_DESCRIPTION;
    }

    /**
     * No field below has an initializer, so every getter on a newly built object returns null.
     */
    private Integer ISSUE_ID;
    private Integer ORDER_ID;
    private String ISSUE_REF_NO;
    private String ISSUE_DESCRIPTION;
    private Integer DEFECT_CATEGORY_ID;
    private Integer ORIGIN_ID;
    private Integer ORD_AREA_ID;
    private String ISSUE_LOCATION;
    private Integer ISSUE_PRIORITY;
    private Integer CREATED_BY;
    private String CREATED_ON;
    private String TARGET_DATE;
    private String ISSUE_REMARKS;
    private Integer SEVERITY;
    private Integer ISSUE_STATUS;
    private Integer APPROVER;
    private Integer LAST_EDITED_BY;
    private String LAST_EDITED_ON;
    private Integer NOTIFICATION_STATUS;
    private String NOTIFICATION_SENT_ON;
    private Integer RECTIFICATION_STATUS;
    private String RECTIFICATION_REMARKS;
    private String ORDER_NO;
    private String CATEGORY_CODE;
    private String CATEGORY_DESCRIPTION;
    private String ORIGIN_CODE;
    private String ORIGIN_NAME;
    private String CREATED_BY_USER;
    private String APPROVER_USER;
    private String LAST_EDITED_BY_USER;
    private String AREA_CODE;
    private String AREA_DESCRIPTION;
    private String ISSUE_STATUS_STR;
    private String RECTIFICATION_STATUS_STR;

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

    /**
     * These fields are declared after the ones their accessors sit among. Java field order does
     * not affect the accessors, so reordering is harmless.
     */
    private Integer PARENT_TASK_ID;
    private String ACTUAL_FINISH_DATE;

    private String WBS_CODE;
    private Integer WBS_ID;
    private String TASK_NAME;
    private Integer TASK_LEVEL;
    private String PENALTY;
    private String ROOT_CAUSE;
    private String COMPLIANCE_DURATION;
    private Integer COMPLIANCE_DURATION_TYPE;
}
