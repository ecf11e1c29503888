/*
 * Holds the details of one NCR group: its id, order, group name, order area, origin, approver,
 * specialisation and vendor. Each referenced entity appears as an id next to readable code or name
 * text, such as ORD_AREA_ID with AREA_CODE and AREA_DESCRIPTION, or VENDOR_ID with VENDOR_CODE and
 * VENDOR_NAME. Ids and labels are set separately and nothing ties them together, so a caller who
 * changes an id must also update its labels. All fields begin null and the accessors only get and
 * set.
 */
package com.app.wrench.smartprojectipms.customDataClasses.NcrCreate;

public class NcrGroupDetailsCustomClass {

    private Integer NCR_GROUP_ID;
    private Integer ORDER_ID;
    private String GROUP_NAME;
    /**
     * Area id paired with AREA_CODE and AREA_DESCRIPTION below; the class keeps no link between
     * them.
     */
    private Integer ORD_AREA_ID;
    private Integer ORIGIN_ID;
    /**
     * Approver is stored by numeric id; APPROVER_NAME below holds its display text and must be set
     * to match.
     */
    private Integer APPROVER;
    private String AREA_DESCRIPTION;
    private String AREA_CODE;
    private String ORIGIN_CODE;
    private String ORIGIN_NAME;
    private String APPROVER_NAME;
    /**
     * Specialisation has an id and a name but no code field, unlike origin, area and vendor.
     */
    private Integer SPECIALISATION_ID;
    private String SPECIALISATION_NAME;
    /**
     * Vendor id paired with VENDOR_CODE and VENDOR_NAME below; changing one does not update the
     * others.
     */
    private Integer VENDOR_ID;
    private String VENDOR_CODE;
    private String VENDOR_NAME;

    public Integer getNCR_GROUP_ID() {
        return NCR_GROUP_ID;
    }
    public void setNCR_GROUP_ID(Integer value) {
        this.NCR_GROUP_ID = value;
    }
    public Integer getORDER_ID() {
        return ORDER_ID;
    }
    public void setORDER_ID(Integer value) {
        this.ORDER_ID = value;
    }
    public String getGROUP_NAME() {
        return GROUP_NAME;
    }
    public void setGROUP_NAME(String value) {
        this.GROUP_NAME = value;
    }
    public Integer getORD_AREA_ID() {
        return ORD_AREA_ID;
    }
    public void setORD_AREA_ID(Integer value) {
        this.ORD_AREA_ID = value;
    }
    public Integer getORIGIN_ID() {
        return ORIGIN_ID;
    }
    public void setORIGIN_ID(Integer value) {
        this.ORIGIN_ID = value;
    }
    public Integer getAPPROVER() {
        return APPROVER;
    }
    public void setAPPROVER(Integer value) {
        this.APPROVER = value;
    }
    public String getAREA_DESCRIPTION() {
        return AREA_DESCRIPTION;
    }
    public void setAREA_DESCRIPTION(String value) {
        this.AREA_DESCRIPTION = value;
    }
    public String getAREA_CODE() {
        return AREA_CODE;
    }
    public void setAREA_CODE(String value) {
        this.AREA_CODE = value;
    }
    public String getORIGIN_CODE() {
        return ORIGIN_CODE;
    }
    public void setORIGIN_CODE(String value) {
        this.ORIGIN_CODE = value;
    }
    public String getORIGIN_NAME() {
        return ORIGIN_NAME;
    }
    public void setORIGIN_NAME(String value) {
        this.ORIGIN_NAME = value;
    }
    public String getAPPROVER_NAME() {
        return APPROVER_NAME;
    }
    public void setAPPROVER_NAME(String value) {
        this.APPROVER_NAME = value;
    }
    public Integer getSPECIALISATION_ID() {
        return SPECIALISATION_ID;
    }
    public void setSPECIALISATION_ID(Integer value) {
        this.SPECIALISATION_ID = value;
    }
    public String getSPECIALISATION_NAME() {
        return SPECIALISATION_NAME;
    }
    public void setSPECIALISATION_NAME(String value) {
        this.SPECIALISATION_NAME = value;
    }
    public Integer getVENDOR_ID() {
        return VENDOR_ID;
    }
    public void setVENDOR_ID(Integer value) {
        this.VENDOR_ID = value;
    }
    public String getVENDOR_CODE() {
        return VENDOR_CODE;
    }
    public void setVENDOR_CODE(String value) {
        this.VENDOR_CODE = value;
    }
    public String getVENDOR_NAME() {
        return VENDOR_NAME;
    }
    public void setVENDOR_NAME(String value) {
        this.VENDOR_NAME = value;
    }
}
