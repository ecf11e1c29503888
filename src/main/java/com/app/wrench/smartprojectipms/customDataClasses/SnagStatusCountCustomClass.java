/*
 * Holds status counts for one origin: its id and name, an ORIGIN value, a TOTAL and one count per
 * status from created through cancelled. Every value is stored exactly as given and none is
 * computed here.
 */
package com.app.wrench.smartprojectipms.customDataClasses;

public class SnagStatusCountCustomClass {

    /**
     * All counts are boxed Integer and start null, not 0. TOTAL is never derived from or checked
     * against the other counts, so code that sums them must handle null, since unboxing null
     * throws NullPointerException.
     */
    private Integer ORIGIN_ID, ORIGIN, TOTAL, CREATED, OPEN, WORKINPROGRESS, COMPLETED, CLOSED, CANCELLED;
    private String ORIGIN_NAME;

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

    public Integer getTOTAL() {
        return TOTAL;
    }

    public void setTOTAL(Integer TOTAL) {
        this.TOTAL = TOTAL;
    }

    public Integer getCREATED() {
        return CREATED;
    }

    public void setCREATED(Integer CREATED) {
        this.CREATED = CREATED;
    }

    public Integer getOPEN() {
        return OPEN;
    }

    public void setOPEN(Integer OPEN) {
        this.OPEN = OPEN;
    }

    public Integer getWORKINPROGRESS() {
        return WORKINPROGRESS;
    }

    public void setWORKINPROGRESS(Integer WORKINPROGRESS) {
        this.WORKINPROGRESS = WORKINPROGRESS;
    }

    public Integer getCOMPLETED() {
        return COMPLETED;
    }

    public void setCOMPLETED(Integer COMPLETED) {
        this.COMPLETED = COMPLETED;
    }

    public Integer getCLOSED() {
        return CLOSED;
    }

    public void setCLOSED(Integer CLOSED) {
        this.CLOSED = CLOSED;
    }

    public Integer getCANCELLED() {
        return CANCELLED;
    }

    public void setCANCELLED(Integer CANCELLED) {
        this.CANCELLED = CANCELLED;
    }


}
