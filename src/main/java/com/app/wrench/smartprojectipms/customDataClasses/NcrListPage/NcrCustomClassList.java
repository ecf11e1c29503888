package com.app.wrench.smartprojectipms.customDataClasses.NcrListPage;

/**
 * One row of the NCR list, holding the record fields together with view state for that row. There
 * is no equals or hashCode override, so two instances match only when they are the same object.
 */
public class NcrCustomClassList {
    /**
     * Every numeric field is a boxed Integer and stays null until set, so callers that unbox one
     * early get a NullPointerException.
     */
    private Integer NCR_ID;

    private String REF_NO;
    private String DESCRIPTION;
    private Integer NOTIFICATION_STATUS;
    /**
     * Dates are kept as text exactly as they were set. Nothing here parses or checks their format,
     * so sorting or comparing them is up to the caller.
     */
    private String CREATED_ON;
    private String TARGET_DATE;
    private Integer NCR_STATUS;
    private Integer NCR_PRIORITY;
    private Integer SEVERITY;
    private String NCR_LOCATION;
    private String RESOLVE_USER;

    private String CATEGORY_CODE;
    private String CATEGORY_DESCRIPTION;

    private String AREA_CODE;
    private String AREA_DESCRIPTION;

    private String ORIGIN_CODE;
    private String ORIGIN_NAME;

    /**
     * This flag is an Integer rather than a boolean, and the code that reads it decides which
     * value means attached.
     */
    private Integer IS_FILE_ATTACHED;
    /**
     * A null count and a zero count are kept distinct here and never merged.
     */
    private Integer OPEN_IMAGE_COUNT;

    private String NCR_TYPE_DESCRIPTION;
    private Integer NCR_TYPE_ID;
    private String AGENT;
    private String CREATED_BY_USER_NAME;
    private Integer CREATED_BY;

    /**
     * Roles are held as a single String, and nothing in this class splits it.
     */
    private String ROLES;
    private String ACTUAL_FINISH_DATE;
    /**
     * View state fields
     */
    private boolean ticlMark = false;
    /**
     * View state is not part of the record data. A new row starts unticked and collapsed.
     */
    private boolean expandState = false;
    /**
     * Null means no color has been set, and getColor returns it as is, so callers must check it
     * before unboxing.
     */
    private Integer color = null;

    /**
     * @return The NRCID
     */
    public Integer getNCR_ID() {
        return NCR_ID;
    }

    /**
     * @param NCR_ID The NCR_ID
     */
    public void setNCR_ID(Integer NCR_ID) {
        this.NCR_ID = NCR_ID;
    }

    /**
     * @return The REF_NO
     */
    public String getREF_NO() {
        return REF_NO;
    }

    /**
     * @param REF_NO The REF_NO
     */
    public void setREF_NO(String REF_NO) {
        this.REF_NO = REF_NO;
    }

    /**
     * @return The DESCRIPTION
     */
    public String getDESCRIPTION() {
        return DESCRIPTION;
    }

    /**
     * @param DESCRIPTION The DESCRIPTION
     */
    public void setDESCRIPTION(String DESCRIPTION) {
        this.DESCRIPTION = DESCRIPTION;
    }

    /**
     * @return The NOTIFICATIONSTATUS
     */
    public Integer getNOTIFICATION_STATUS() {
        return NOTIFICATION_STATUS;
    }

    /**
     * @param NOTIFICATION_STATUS The NOTIFICATION_STATUS
     */
    public void setNOTIFICATION_STATUS(Integer NOTIFICATION_STATUS) {
        this.NOTIFICATION_STATUS = NOTIFICATION_STATUS;
    }

    /**
     * @return The CREATEDON
     */
    public String getCREATED_ON() {
        return CREATED_ON;
    }

    /**
     * @param CREATED_ON The CREATED_ON
     */
    public void setCREATED_ON(String CREATED_ON) {
        this.CREATED_ON = CREATED_ON;
    }

    /**
     * @return The TargetDate
     */
    public String getTARGET_DATE() {
        return TARGET_DATE;
    }

    /**
     * @param TARGET_DATE The TargetDate
     */
    public void setTARGET_DATE(String TARGET_DATE) {
        this.TARGET_DATE = TARGET_DATE;
    }

    /**
     * @return The NCR_STATUS
     */
    public Integer getNCR_STATUS() {
        return NCR_STATUS;
    }

    /**
     * @param NCR_STATUS The NCR_STATUS
     */
    public void setNCR_STATUS(Integer NCR_STATUS) {
        this.NCR_STATUS = NCR_STATUS;
    }


    /**
     * @return The PRIORITY
     */
    public Integer getNCR_PRIORITY() {
        return NCR_PRIORITY;
    }

    /**
     * @param NCR_PRIORITY The PRIORITY
     */
    public void setNCR_PRIORITY(Integer NCR_PRIORITY) {
        this.NCR_PRIORITY = NCR_PRIORITY;
    }

    /**
     * @return The SEVERITY
     */
    public Integer getSEVERITY() {
        return SEVERITY;
    }

    /**
     * @param SEVERITY The SEVERITY
     */
    public void setSEVERITY(Integer SEVERITY) {
        this.SEVERITY = SEVERITY;
    }

    /**
     * @return The ncrLocation
     */
    public String getNCR_LOCATION() {
        return NCR_LOCATION;
    }

    /**
     * @param ncrLocation The ncrLocation
     */
    public void setNCR_LOCATION(String ncrLocation) {
        // The parameter is named ncrLocation, but it sets NCR_LOCATION.
        this.NCR_LOCATION = ncrLocation;
    }


    /**
     * @return The RESOLVE_USER
     */
    public String getRESOLVE_USER() {
        return RESOLVE_USER;
    }

    /**
     * @param RESOLVE_USER The RESOLVE_USER
     */
    public void setRESOLVE_USER(String RESOLVE_USER) {
        this.RESOLVE_USER = RESOLVE_USER;
    }

    /**
     * @return The CATEGORY_CODE
     */
    public String getCATEGORY_CODE() {
        return CATEGORY_CODE;
    }

    /**
     * @param CATEGORY_CODE The CATEGORY_CODE
     */
    public void setCATEGORY_CODE(String CATEGORY_CODE) {
        this.CATEGORY_CODE = CATEGORY_CODE;
    }

    /**
     * @return The CATEGORY_DESCRIPTION
     */
    public String getCATEGORY_DESCRIPTION() {
        return CATEGORY_DESCRIPTION;
    }

    /**
     * @param CATEGORY_DESCRIPTION The CATEGORY_DESCRIPTION
     */
    public void setCATEGORY_DESCRIPTION(String CATEGORY_DESCRIPTION) {
        this.CATEGORY_DESCRIPTION = CATEGORY_DESCRIPTION;
    }

    /**
     * @return The AREA_CODE
     */
    public String getAREA_CODE() {
        return AREA_CODE;
    }

    /**
     * @param AREA_CODE The AREA_CODE
     */
    public void setAREA_CODE(String AREA_CODE) {
        this.AREA_CODE = AREA_CODE;
    }

    /**
     * @return The AREA_DESCRIPTION
     */
    public String getAREA_DESCRIPTION() {
        return AREA_DESCRIPTION;
    }

    /**
     * @param AREA_DESCRIPTION The AREA_DESCRIPTION
     */
    public void setAREA_DESCRIPTION(String AREA_DESCRIPTION) {
        this.AREA_DESCRIPTION = AREA_DESCRIPTION;
    }


    /**
     * @return The ORIGIN_CODE
     */
    public String getORIGIN_CODE() {
        return ORIGIN_CODE;
    }

    /**
     * @param ORIGIN_CODE The ORIGIN_CODE
     */
    public void setORIGIN_CODE(String ORIGIN_CODE) {
        this.ORIGIN_CODE = ORIGIN_CODE;
    }

    /**
     *
     * @return The Origin_Name
     */
    public String getORIGIN_NAME() {
        return ORIGIN_NAME;
    }

    /**
     *
     * @param ORIGIN_NAME The ORIGIN_NAME
     */
    public void setORIGIN_NAME(String ORIGIN_NAME) {
        this.ORIGIN_NAME = ORIGIN_NAME;
    }


    /**
     * @return The IS_FILE_ATTACHED
     */
    public Integer getIS_FILE_ATTACHED() {
        return IS_FILE_ATTACHED;
    }

    /**
     * @param IS_FILE_ATTACHED The IS_FILE_ATTACHED
     */
    public void setIS_FILE_ATTACHED(Integer IS_FILE_ATTACHED) {
        this.IS_FILE_ATTACHED = IS_FILE_ATTACHED;
    }

    /**
     * @return The OPEN_IMAGE_COUNT
     */
    public Integer getOPEN_IMAGE_COUNT() {
        return OPEN_IMAGE_COUNT;
    }

    /**
     * @param OPEN_IMAGE_COUNT The OPEN_IMAGE_COUNT
     */
    public void setOPEN_IMAGE_COUNT(Integer OPEN_IMAGE_COUNT) {
        this.OPEN_IMAGE_COUNT = OPEN_IMAGE_COUNT;
    }

    /**
     * @return The NCR_TYPE_DESCRIPTION
     */
    public String getNCR_TYPE_DESCRIPTION() {
        return NCR_TYPE_DESCRIPTION;
    }

    /**
     * @param NCR_TYPE_DESCRIPTION The NCR_TYPE_DESCRIPTION
     */
    public void setNCR_TYPE_DESCRIPTION(String NCR_TYPE_DESCRIPTION) {
        this.NCR_TYPE_DESCRIPTION = NCR_TYPE_DESCRIPTION;
    }
    /**
     * @return The NCR_TYPE_ID
     */
    public Integer getNCR_TYPE_ID() {
        return NCR_TYPE_ID;
    }

    /**
     * @param NCR_TYPE_ID The NCR_TYPE_ID
     */
    public void setNCR_TYPE_ID(Integer NCR_TYPE_ID) {
        this.NCR_TYPE_ID = NCR_TYPE_ID;
    }

    /**
     * @return The AGENT
     */
    public String getAGENT() {
        return AGENT;
    }

    /**
     * @param AGENT The AGENT
     */
    public void setAGENT(String AGENT) {
        this.AGENT = AGENT;
    }

    /**
     *
     * @return The CREATED_BY_USER_NAME
     */
    public String getCREATED_BY_USER_NAME() {
        return CREATED_BY_USER_NAME;
    }

    /**
     *
     * @param CREATED_BY_USER_NAME The CREATED_BY_USER_NAME
     */
    public void setCREATED_BY_USER_NAME(String CREATED_BY_USER_NAME) {
        this.CREATED_BY_USER_NAME = CREATED_BY_USER_NAME;
    }
    /**
     * @return The CREATED_BY
     */
    public Integer getCREATED_BY() {
        return CREATED_BY;
    }

    /**
     * @param CREATED_BY The CREATED_BY
     */
    public void setCREATED_BY(Integer CREATED_BY) {
        this.CREATED_BY = CREATED_BY;
    }

    /**
     * Getting the tick mark status of the item
     *
     * @return true if the item is marked checked else false
     */
    public boolean getTickMark() {
        // The tick flag is read through getTickMark and written through setTiclMark, so code that
        // pairs accessors by name must use both spellings.
        return ticlMark;
    }

    /**
     * Setting the value of the tick mark of the item
     *
     * @param value true if checked, false if unchecked
     */
    public void setTiclMark(boolean value) {
        this.ticlMark = value;
    }

    /**
     * Returning the expand state of the view
     *
     * @return true if expanded else returns false
     */
    public boolean getExpandState() {
        return expandState;
    }

    /**
     * Setting the value to expand state
     *
     * @param state boolean value if expand state is true or false
     */
    public void setExpandState(boolean state) {
        this.expandState = state;
    }

    /**
     * Getting the checking color
     *
     * @return Color of type Integer
     */
    public Integer getColor() {
        return this.color;
    }

    /**
     * Setting the checking color of the view
     *
     * @param color Color to be set
     */
    public void setColor(Integer color) {
        this.color = color;
    }
public String getROLES() {
        return ROLES;
    }

    public void setROLES(String roles) {
        this.ROLES = roles;
    }

    public String getACTUAL_FINISH_DATE() {
        return ACTUAL_FINISH_DATE;
    }

    public void setACTUAL_FINISH_DATE(String ACTUAL_FINISH_DATE) {
        this.ACTUAL_FINISH_DATE = ACTUAL_FINISH_DATE;
    }
}
