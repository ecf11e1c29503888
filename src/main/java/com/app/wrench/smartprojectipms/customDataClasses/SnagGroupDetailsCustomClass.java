/*
 * Holds one snag group's details as plain fields: group, order, area, origin, approver,
 * specialisation and vendor identifiers, most paired with code, name or description text. Every
 * getter returns the stored field and every setter overwrites it, with no checks, derived values
 * or cross-field rules, so an instance is filled field by field and read back as is.
 */
package com.app.wrench.smartprojectipms.customDataClasses;

public class SnagGroupDetailsCustomClass {

    /**
     * Identifier fields are boxed Integer, so each stays null until its setter runs and its getter
     * can return null; unboxing such a value into an int throws NullPointerException.
     */
    private Integer ISSUE_GROUP_ID, SNAG_GROUP_ID, ORDER_ID;
    private String GROUP_NAME;
    /**
     * The class keeps no link between APPROVER and APPROVER_NAME, or between any id and its text
     * fields; setting one leaves the others unchanged.
     */
    private Integer ORD_AREA_ID, ORIGIN_ID, APPROVER;
    private String AREA_DESCRIPTION, AREA_CODE;
    private String ORIGIN_CODE, ORIGIN_NAME;

    private String APPROVER_NAME;
    private Integer SPECIALISATION_ID;
    private String SPECIALISATION_NAME;


    /**
     * The vendor id, code and name are set separately and never checked against one another.
     */
    private Integer VENDOR_ID;
    private String VENDOR_CODE;
    private String VENDOR_NAME;

    /**
     * Getters hand back the field itself; for String fields that is the same reference passed to
     * the setter.
     */
    public Integer getISSUE_GROUP_ID() {
        return ISSUE_GROUP_ID;
    }

    public void setISSUE_GROUP_ID(Integer ISSUE_GROUP_ID) {
        this.ISSUE_GROUP_ID = ISSUE_GROUP_ID;
    }

    public Integer getSNAG_GROUP_ID() {
        return SNAG_GROUP_ID;
    }

    public void setSNAG_GROUP_ID(Integer SNAG_GROUP_ID) {
        this.SNAG_GROUP_ID = SNAG_GROUP_ID;
    }

    public Integer getORDER_ID() {
        return ORDER_ID;
    }

    public void setORDER_ID(Integer ORDER_ID) {
        this.ORDER_ID = ORDER_ID;
    }

    public String getGROUP_NAME() {
        return GROUP_NAME;
    }

    public void setGROUP_NAME(String GROUP_NAME) {
        this.GROUP_NAME = GROUP_NAME;
    }

    public Integer getORD_AREA_ID() {
        return ORD_AREA_ID;
    }

    public void setORD_AREA_ID(Integer ORD_AREA_ID) {
        this.ORD_AREA_ID = ORD_AREA_ID;
    }

    public Integer getORIGIN_ID() {
        return ORIGIN_ID;
    }

    public void setORIGIN_ID(Integer ORIGIN_ID) {
        this.ORIGIN_ID = ORIGIN_ID;
    }

    public Integer getAPPROVER() {
        return APPROVER;
    }

    public void setAPPROVER(Integer APPROVER) {
        this.APPROVER = APPROVER;
    }

    public String getAREA_DESCRIPTION() {
        return AREA_DESCRIPTION;
    }

    public void setAREA_DESCRIPTION(String AREA_DESCRIPTION) {
        this.AREA_DESCRIPTION = AREA_DESCRIPTION;
    }

    public String getAREA_CODE() {
        return AREA_CODE;
    }

    public void setAREA_CODE(String AREA_CODE) {
        this.AREA_CODE = AREA_CODE;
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

    public String getAPPROVER_NAME() {
        return APPROVER_NAME;
    }

    public void setAPPROVER_NAME(String APPROVER_NAME) {
        this.APPROVER_NAME = APPROVER_NAME;
    }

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
}
