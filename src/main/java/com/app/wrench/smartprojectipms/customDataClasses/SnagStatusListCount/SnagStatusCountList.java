/*
 * Holds one row of snag status figures as five mutable fields: an origin id, name and value, plus
 * a status code and its count. Each field is read and written only through its matching getter and
 * setter, with no checks.
 */
package com.app.wrench.smartprojectipms.customDataClasses.SnagStatusListCount;

public class SnagStatusCountList {

    private Integer ORIGIN_ID;
    private String ORIGIN_NAME;
    private Integer ORIGIN;
    private Integer SNAG_STATUS;
    /**
     * STATUS_COUNT is an Integer, so a row whose count was never set returns null, not zero.
     */
    private Integer STATUS_COUNT;

    public Integer getORIGIN_ID() {
        return ORIGIN_ID;
    }

    public void setORIGIN_ID(Integer ORIGIN_ID) {
        this.ORIGIN_ID = ORIGIN_ID;
    }

    public String getORIGIN_NAME() {
        return ORIGIN_NAME;
    }

    public void setORIGIN_NAME(String ORIGIN_NAME) {
        this.ORIGIN_NAME = ORIGIN_NAME;
    }

    public Integer getORIGIN() {
        return ORIGIN;
    }

    public void setORIGIN(Integer ORIGIN) {
        this.ORIGIN = ORIGIN;
    }

    public Integer getSNAG_STATUS() {
        return SNAG_STATUS;
    }

    public void setSNAG_STATUS(Integer SNAG_STATUS) {
        this.SNAG_STATUS = SNAG_STATUS;
    }

    public Integer getSTATUS_COUNT() {
        return STATUS_COUNT;
    }

    public void setSTATUS_COUNT(Integer STATUS_COUNT) {
        this.STATUS_COUNT = STATUS_COUNT;
    }
}
