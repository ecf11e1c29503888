/*
 * Holds one external member of a distribution list, keyed by DL_ID and EXTERNAL_USER_ID, with
 * name, email, phone, designation and company. Unlike DistributionUser, it has no login name and
 * carries contact details instead. Every field is boxed or a String, starts as null, and is stored
 * and returned unchanged by its accessors.
 */
package com.app.wrench.smartprojectipms.customDataClasses.DistributionListpage;

public class DistributionUserExternal {
    private Integer DL_ID;
    private Integer EXTERNAL_USER_ID;
    private String USER_NAME;
    private String EMAIL_ID;
    /**
     * Kept as a String, so leading zeros or separators in a phone value are kept exactly as given.
     */
    private String PHONE;
    private String DESIGNATION;
    private String COMPANY_NAME;

    public Integer getDL_ID() {
        return DL_ID;
    }

    public void setDL_ID(Integer DL_ID) {
        this.DL_ID = DL_ID;
    }

    public Integer getEXTERNAL_USER_ID() {
        return EXTERNAL_USER_ID;
    }

    public void setEXTERNAL_USER_ID(Integer EXTERNAL_USER_ID) {
        this.EXTERNAL_USER_ID = EXTERNAL_USER_ID;
    }

    public String getUSER_NAME() {
        return USER_NAME;
    }

    public void setUSER_NAME(String USER_NAME) {
        this.USER_NAME = USER_NAME;
    }

    public String getEMAIL_ID() {
        return EMAIL_ID;
    }

    public void setEMAIL_ID(String EMAIL_ID) {
        this.EMAIL_ID = EMAIL_ID;
    }

    public String getPHONE() {
        return PHONE;
    }

    public void setPHONE(String PHONE) {
        this.PHONE = PHONE;
    }

    public String getDESIGNATION() {
        return DESIGNATION;
    }

    public void setDESIGNATION(String DESIGNATION) {
        this.DESIGNATION = DESIGNATION;
    }

    public String getCOMPANY_NAME() {
        return COMPANY_NAME;
    }

    public void setCOMPANY_NAME(String COMPANY_NAME) {
        this.COMPANY_NAME = COMPANY_NAME;
    }
}
