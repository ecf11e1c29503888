/*
 * Holds one origin with a single status code and its count. A full breakdown for an origin
 * therefore takes one object per status, unlike IssueStatusCountCustomClass, which keeps a
 * separate field for each status.
 */
package com.app.wrench.smartprojectipms.customDataClasses.IssueStatusListCount;

public class IssueStatusCountList {

    private Integer ORIGIN_ID;
    private String ORIGIN_NAME;
    private Integer ORIGIN;
    /**
     * Numeric status code; this class defines no mapping from codes to status names.
     */
    private Integer ISSUE_STATUS;
    /**
     * Number of issues for this origin and status, stored as given and null until set.
     */
    private Integer STATUS_COUNT;

    public Integer getORIGIN_ID() {
        return ORIGIN_ID;
    }
    public void setORIGIN_ID(Integer value) {
        this.ORIGIN_ID = value;
    }
    public String getORIGIN_NAME() {
        return ORIGIN_NAME;
    }
    public void setORIGIN_NAME(String value) {
        this.ORIGIN_NAME = value;
    }
    public Integer getORIGIN() {
        return ORIGIN;
    }
    public void setORIGIN(Integer value) {
        this.ORIGIN = value;
    }
    public Integer getISSUE_STATUS() {
        return ISSUE_STATUS;
    }
    public void setISSUE_STATUS(Integer value) {
        this.ISSUE_STATUS = value;
    }
    public Integer getSTATUS_COUNT() {
        return STATUS_COUNT;
    }
    public void setSTATUS_COUNT(Integer value) {
        this.STATUS_COUNT = value;
    }
}
