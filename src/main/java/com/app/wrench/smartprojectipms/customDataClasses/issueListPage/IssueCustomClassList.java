/*
 * Carries one issue record as nullable fields with plain getters and setters: identifiers, text,
 * status and priority codes, dates, category, area and origin labels, attachment and image
 * figures, and user names. Dates are kept as the strings they arrive in, with no parsing or format
 * check. Three extra fields, a tick flag, an expand flag and a color, start at false, false and
 * null. They are independent of the record data, so they can change without touching any issue
 * value.
 */
package com.app.wrench.smartprojectipms.customDataClasses.issueListPage;

public class IssueCustomClassList {

    /**
     * ISSUE_ID is a nullable Integer, so a new object reports null until setISSUE_ID is called.
     */
    private Integer ISSUE_ID;
    private String REF_NO;
    private String DESCRIPTION;
    private Integer NOTIFICATION_STATUS;
    /**
     * CREATED_ON, TARGET_DATE and ACTUAL_FINISH_DATE are Strings, so sorting them with compareTo
     * orders them as text, not as dates.
     */
    private String CREATED_ON;
    private String TARGET_DATE;
    private String ACTUAL_FINISH_DATE;
    private Integer ISSUE_STATUS;
    private Integer ISSUE_PRIORITY;
    private Integer SEVERITY;
    private String ISSUE_LOCATION;
    private String RESOLVE_USER;
    private String CATEGORY_CODE;
    private String CATEGORY_DESCRIPTION;
    private String AREA_CODE;
    private String AREA_DESCRIPTION;
    private String ORIGIN_CODE;
    private String ORIGIN_NAME;
    /**
     * IS_FILE_ATTACHED is an Integer rather than a boolean; the class stores whatever number it is
     * given and never maps it to true or false.
     */
    private Integer IS_FILE_ATTACHED;
    private Integer OPEN_IMAGE_COUNT;
    private String AGENT;
    private String CREATED_BY_USER_NAME;
    /**
     * ROLES holds a single String, and the class neither splits it nor checks it against any set
     * of roles.
     */
    private String ROLES;
    /**
     * ticlMark is read through getTickMark and written through setTiclMark, so search for both
     * names when tracing its use.
     */
    private boolean ticlMark = false;
    private boolean expandState = false;
    /**
     * color defaults to null, which separates a row whose color was never set from one set to any
     * Integer, including 0.
     */
    private Integer color = null;

    public Integer getISSUE_ID() {
        return ISSUE_ID;
    }

    public void setISSUE_ID(Integer ISSUE_ID) {
        this.ISSUE_ID = ISSUE_ID;
    }

    public String getREF_NO() {
        return REF_NO;
    }

    public void setREF_NO(String REF_NO) {
        this.REF_NO = REF_NO;
    }

    public String getDESCRIPTION() {
        return DESCRIPTION;
    }

    public void setDESCRIPTION(String DESCRIPTION) {
        this.DESCRIPTION = DESCRIPTION;
    }

    public Integer getNOTIFICATION_STATUS() {
        return NOTIFICATION_STATUS;
    }

    public void setNOTIFICATION_STATUS(Integer NOTIFICATION_STATUS) {
        this.NOTIFICATION_STATUS = NOTIFICATION_STATUS;
    }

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

    public Integer getISSUE_STATUS() {
        return ISSUE_STATUS;
    }

    public void setISSUE_STATUS(Integer ISSUE_STATUS) {
        this.ISSUE_STATUS = ISSUE_STATUS;
    }

    public Integer getISSUE_PRIORITY() {
        return ISSUE_PRIORITY;
    }

    public void setISSUE_PRIORITY(Integer ISSUE_PRIORITY) {
        this.ISSUE_PRIORITY = ISSUE_PRIORITY;
    }

    public Integer getSEVERITY() {
        return SEVERITY;
    }

    public void setSEVERITY(Integer SEVERITY) {
        this.SEVERITY = SEVERITY;
    }

    public String getISSUE_LOCATION() {
        return ISSUE_LOCATION;
    }

    public void setISSUE_LOCATION(String ISSUE_LOCATION) {
        this.ISSUE_LOCATION = ISSUE_LOCATION;
    }

    public String getRESOLVE_USER() {
        return RESOLVE_USER;
    }

    public void setRESOLVE_USER(String RESOLVE_USER) {
        this.RESOLVE_USER = RESOLVE_USER;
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

    public Integer getIS_FILE_ATTACHED() {
        return IS_FILE_ATTACHED;
    }

    public void setIS_FILE_ATTACHED(Integer IS_FILE_ATTACHED) {
        this.IS_FILE_ATTACHED = IS_FILE_ATTACHED;
    }

    public Integer getOPEN_IMAGE_COUNT() {
        return OPEN_IMAGE_COUNT;
    }

    public void setOPEN_IMAGE_COUNT(Integer OPEN_IMAGE_COUNT) {
        this.OPEN_IMAGE_COUNT = OPEN_IMAGE_COUNT;
    }

    public String getAGENT() {
        return AGENT;
    }

    public void setAGENT(String AGENT) {
        this.AGENT = AGENT;
    }

    public String getCREATED_BY_USER_NAME() {
        return CREATED_BY_USER_NAME;
    }

    public void setCREATED_BY_USER_NAME(String CREATED_BY_USER_NAME) {
        this.CREATED_BY_USER_NAME = CREATED_BY_USER_NAME;
    }

    public boolean getTickMark() {
        return ticlMark;
    }

    public void setTiclMark(boolean ticlMark) {
        this.ticlMark = ticlMark;
    }

    /**
     * These boolean accessors use the get prefix rather than is and return the primitive, so an
     * unset flag reads false.
     */
    public boolean getExpandState() { return expandState;}

    public void setExpandState(boolean expandState) { this.expandState = expandState;}

    public Integer getColor() {
        return color;
    }

    /**
     * Passing null returns color to its starting unset state.
     */
    public void setColor(Integer color) {
        this.color = color;
    }

    public String getROLES() {
        return ROLES;
    }

    public void setROLES(String ROLES) {
        this.ROLES = ROLES;
    }

    public String getACTUAL_FINISH_DATE() {
        return ACTUAL_FINISH_DATE;
    }

    public void setACTUAL_FINISH_DATE(String ACTUAL_FINISH_DATE) {
        this.ACTUAL_FINISH_DATE = ACTUAL_FINISH_DATE;
    }
}
