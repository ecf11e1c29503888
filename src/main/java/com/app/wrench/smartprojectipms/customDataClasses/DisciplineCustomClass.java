/*
 * Holds one record's code, name, two Integer values (SRV_ID and USED_IN_DOCCAT) and last-edit
 * details as nullable values, with plain accessors and no checks.
 */
package com.app.wrench.smartprojectipms.customDataClasses;

public class DisciplineCustomClass {
    private String DISPLN_CODE;
    private String DISPLN_NAME;
    private Integer SRV_ID;
    /**
     * LAST_EDITED_BY is a String here and LAST_EDITED_ON is an unparsed String, so any date
     * ordering or user lookup is left to the caller.
     */
    private String LAST_EDITED_BY;
    private String LAST_EDITED_ON;
    /**
     * USED_IN_DOCCAT is a nullable Integer, and unboxing it without a null check throws
     * NullPointerException.
     */
    private Integer USED_IN_DOCCAT;


    public String getDISPLN_CODE() {
        return DISPLN_CODE;
    }

    public void setDISPLN_CODE(String DISPLN_CODE) {
        this.DISPLN_CODE = DISPLN_CODE;
    }


    public String getDISPLN_NAME() {
        return DISPLN_NAME;
    }

    public void setDISPLN_NAME(String DISPLN_NAME) {
        this.DISPLN_NAME = DISPLN_NAME;
    }

    public Integer getSRV_ID() {
        return SRV_ID;
    }

    public void setSRV_ID(Integer SRV_ID) {
        this.SRV_ID = SRV_ID;
    }

    public String getLAST_EDITED_BY() {
        return LAST_EDITED_BY;
    }

    public void setLAST_EDITED_BY(String LAST_EDITED_BY) {
        this.LAST_EDITED_BY = LAST_EDITED_BY;
    }

    public String getLAST_EDITED_ON() {
        return LAST_EDITED_ON;
    }

    public void setLAST_EDITED_ON(String LAST_EDITED_ON) {
        this.LAST_EDITED_ON = LAST_EDITED_ON;
    }

    public Integer getUSED_IN_DOCCAT() {
        return USED_IN_DOCCAT;
    }

    public void setUSED_IN_DOCCAT(Integer USED_IN_DOCCAT) {
        this.USED_IN_DOCCAT = USED_IN_DOCCAT;
    }

}
