/*
 * Holds one snag record as plain mutable fields: numeric ids, status codes and date strings for
 * the snag itself, followed by display text such as order number, category, origin, area and user
 * names. Every field has a bean-style getter and setter pair that reads or writes it directly,
 * with no validation, conversion or derived values. Nothing here ties one field to another, so a
 * caller that changes an id or a status code must set the matching text field too. Fields are
 * boxed or String, so any value not yet set reads as null.
 */
package com.app.wrench.smartprojectipms.customDataClasses.SnagDetails;

public class SnagHeaderDetails {

     /**
      * The Integer fields are boxed, so an unset id reads as null rather than 0, and a caller
      * unboxing one into an int gets a NullPointerException when it is null.
      */
     private Integer SNAG_ID;
     private Integer ORDER_ID;
     private String SNAG_REF_NO;
     private String SNAG_DESCRIPTION;
     private Integer DEFECT_CATEGORY_ID;
     private Integer ORIGIN_ID;
     private Integer ORD_AREA_ID;
     private String SNAG_LOCATION;
     private Integer SNAG_PRIORITY;
     private Integer CREATED_BY;
     /**
      * SNAG_STATUS_STR and SNAG_STATUS further down are stored separately, and setting one leaves
      * the other unchanged; the same holds for RECTIFICATION_STATUS_STR and RECTIFICATION_STATUS.
      */
     private String SNAG_STATUS_STR;
     private String RECTIFICATION_STATUS_STR;
     /**
      * Dates are kept as Strings with no parsing or format check, so whatever text is set is
      * returned unchanged; comparing two of them compares text, not time.
      */
     private String CREATED_ON;
     private String TARGET_DATE;
     private String SNAG_REMARKS;
     private Integer SEVERITY;
     private Integer SNAG_STATUS;
     private Integer APPROVER;
     private Integer LAST_EDITED_BY;
     private String LAST_EDITED_ON;
     private Integer NOTIFICATION_STATUS;
     private String NOTIFICATION_SENT_ON;
     private Integer RECTIFICATION_STATUS;
     private String RECTIFICATION_REMARKS;

     /**
      * These text fields are separate from the ids above: nothing in this class fills them from,
      * or checks them against, ORDER_ID, DEFECT_CATEGORY_ID, ORIGIN_ID, CREATED_BY, APPROVER or
      * LAST_EDITED_BY.
      */
     private String ORDER_NO;
     private String CATEGORY_CODE;
     private String CATEGORY_DESCRIPTION;
     private String ORIGIN_CODE;
     private String ORIGIN_NAME;
     private String CREATED_BY_USER;
     private String APPROVER_USER;
     private String LAST_EDITED_BY_USER;

     /**
      * AREA_CODE and AREA_DESCRIPTION are likewise not linked to ORD_AREA_ID; changing the id
      * leaves these two as they were.
      */
     private String AREA_CODE;
     private String AREA_DESCRIPTION;

    /**
     * Returns null until setSNAG_ID has been called, because the field has no initial value.
     */
    public Integer getSNAG_ID() {
        return SNAG_ID;
    }

    /**
     * Stores the argument as given, null included; there is no check that the id is positive or
     * unique.
     */
    public void setSNAG_ID(Integer SNAG_ID) {
        this.SNAG_ID = SNAG_ID;
    }

    public Integer getORDER_ID() {
        return ORDER_ID;
    }

    public void setORDER_ID(Integer ORDER_ID) {
        this.ORDER_ID = ORDER_ID;
    }

    public String getSNAG_REF_NO() {
        return SNAG_REF_NO;
    }

    public void setSNAG_REF_NO(String SNAG_REF_NO) {
        this.SNAG_REF_NO = SNAG_REF_NO;
    }

    public String getSNAG_DESCRIPTION() {
        return SNAG_DESCRIPTION;
    }

    public void setSNAG_DESCRIPTION(String SNAG_DESCRIPTION) {
        this.SNAG_DESCRIPTION = SNAG_DESCRIPTION;
    }

    public Integer getDEFECT_CATEGORY_ID() {
        return DEFECT_CATEGORY_ID;
    }

    public void setDEFECT_CATEGORY_ID(Integer DEFECT_CATEGORY_ID) {
        this.DEFECT_CATEGORY_ID = DEFECT_CATEGORY_ID;
    }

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

    public String getSNAG_LOCATION() {
        return SNAG_LOCATION;
    }

    public void setSNAG_LOCATION(String SNAG_LOCATION) {
        this.SNAG_LOCATION = SNAG_LOCATION;
    }

    /**
     * Priority is a bare Integer with no range enforced here, so any value a caller sets, negative
     * or null, is kept.
     */
    public Integer getSNAG_PRIORITY() {
        return SNAG_PRIORITY;
    }

    public void setSNAG_PRIORITY(Integer SNAG_PRIORITY) {
        this.SNAG_PRIORITY = SNAG_PRIORITY;
    }

    public Integer getCREATED_BY() {
        return CREATED_BY;
    }

    public void setCREATED_BY(Integer CREATED_BY) {
        this.CREATED_BY = CREATED_BY;
    }

    public String getSNAG_STATUS_STR() {
        return SNAG_STATUS_STR;
    }

    public void setSNAG_STATUS_STR(String SNAG_STATUS_STR) {
        this.SNAG_STATUS_STR = SNAG_STATUS_STR;
    }

    public String getRECTIFICATION_STATUS_STR() {
        return RECTIFICATION_STATUS_STR;
    }

    public void setRECTIFICATION_STATUS_STR(String RECTIFICATION_STATUS_STR) {
        this.RECTIFICATION_STATUS_STR = RECTIFICATION_STATUS_STR;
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

    public String getSNAG_REMARKS() {
        return SNAG_REMARKS;
    }

    public void setSNAG_REMARKS(String SNAG_REMARKS) {
        this.SNAG_REMARKS = SNAG_REMARKS;
    }

    /**
     * Like priority, severity accepts any Integer; the class defines no scale for it.
     */
    public Integer getSEVERITY() {
        return SEVERITY;
    }

    public void setSEVERITY(Integer SEVERITY) {
        this.SEVERITY = SEVERITY;
    }

    public Integer getSNAG_STATUS() {
        return SNAG_STATUS;
    }

    /**
     * Updates only the numeric status; getSNAG_STATUS_STR keeps returning its old text until
     * setSNAG_STATUS_STR is also called.
     */
    public void setSNAG_STATUS(Integer SNAG_STATUS) {
        this.SNAG_STATUS = SNAG_STATUS;
    }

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

    public Integer getNOTIFICATION_STATUS() {
        return NOTIFICATION_STATUS;
    }

    /**
     * Setting the notification status does not touch NOTIFICATION_SENT_ON; the two are written
     * independently.
     */
    public void setNOTIFICATION_STATUS(Integer NOTIFICATION_STATUS) {
        this.NOTIFICATION_STATUS = NOTIFICATION_STATUS;
    }

    public String getNOTIFICATION_SENT_ON() {
        return NOTIFICATION_SENT_ON;
    }

    /**
     * Stores the text as given; it is not checked against NOTIFICATION_STATUS or parsed as a date.
     */
    public void setNOTIFICATION_SENT_ON(String NOTIFICATION_SENT_ON) {
        this.NOTIFICATION_SENT_ON = NOTIFICATION_SENT_ON;
    }

    public Integer getRECTIFICATION_STATUS() {
        return RECTIFICATION_STATUS;
    }

    /**
     * Changes only the numeric rectification status, leaving RECTIFICATION_STATUS_STR and
     * RECTIFICATION_REMARKS as they were.
     */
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

    /**
     * Stores the description as given; it is not checked against AREA_CODE or ORD_AREA_ID.
     */
    public void setAREA_DESCRIPTION(String AREA_DESCRIPTION) {
        this.AREA_DESCRIPTION = AREA_DESCRIPTION;
    }
}
