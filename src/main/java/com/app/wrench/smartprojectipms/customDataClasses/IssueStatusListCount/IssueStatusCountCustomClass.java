/*
 * Carries, for one origin, an id, a name, a numeric origin value, one integer count per issue
 * status (created, open, work in progress, completed, closed, cancelled) and a total. All fields
 * are boxed Integers or a String that start null, so an unset count reads as null rather than
 * zero. The class holds no logic beyond getting and setting.
 */
package com.app.wrench.smartprojectipms.customDataClasses.IssueStatusListCount;

public class IssueStatusCountCustomClass {

    private Integer ORIGIN_ID;
    private String ORIGIN_NAME;
    private Integer ORIGIN;
    /**
     * Stored as given; the class neither computes it nor checks it against the six status counts
     * below.
     */
    private Integer TOTAL;
    /**
     * Each status count is independent: callers must set every one, or readers get null for those
     * left out and must guard before unboxing.
     */
    private Integer CREATED;
    private Integer OPEN;
    private Integer WORKINPROGRESS;
    private Integer COMPLETED;
    private Integer CLOSED;
    private Integer CANCELLED;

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
    public Integer getTOTAL() {
        return TOTAL;
    }
    public void setTOTAL(Integer value) {
        this.TOTAL = value;
    }
    public Integer getCREATED() {
        return CREATED;
    }
    public void setCREATED(Integer value) {
        this.CREATED = value;
    }
    public Integer getOPEN() {
        return OPEN;
    }
    public void setOPEN(Integer value) {
        this.OPEN = value;
    }
    public Integer getWORKINPROGRESS() {
        return WORKINPROGRESS;
    }
    public void setWORKINPROGRESS(Integer value) {
        this.WORKINPROGRESS = value;
    }
    public Integer getCOMPLETED() {
        return COMPLETED;
    }
    public void setCOMPLETED(Integer value) {
        this.COMPLETED = value;
    }
    public Integer getCLOSED() {
        return CLOSED;
    }
    public void setCLOSED(Integer value) {
        this.CLOSED = value;
    }
    public Integer getCANCELLED() {
        return CANCELLED;
    }
    public void setCANCELLED(Integer value) {
        this.CANCELLED = value;
    }
}
