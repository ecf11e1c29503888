package com.app.wrench.smartprojectipms.customDataClasses.NcrStatusListCount;

/**
 * Counts of NCRs for one origin, with one field for each status.
 */
public class NcrStatusCountCustomClass {
    /**
     * ORIGIN_ID and ORIGIN are separate fields, and setting one leaves the other unchanged.
     */
    private Integer ORIGIN_ID;
    private String ORIGIN_NAME;
    private Integer ORIGIN;
    /**
     * TOTAL is stored as set, not computed. Nothing here keeps it equal to the sum of CREATED,
     * OPEN, WORKINPROGRESS, COMPLETED, CLOSED and CANCELLED.
     */
    private Integer TOTAL;
    /**
     * Each count stays null until set, so a status that was never filled reads as null rather than
     * zero.
     */
    private Integer CREATED;
    private Integer OPEN;
    private Integer WORKINPROGRESS;
    private Integer COMPLETED;
    private Integer CLOSED;
    private Integer CANCELLED;

    /**
     * @return The Origin_Id
     */
    public Integer getORIGIN_ID() {
        return ORIGIN_ID;
    }

    /**
     * @param ORIGIN_ID The Origin_Id
     */
    public void setORIGIN_ID(Integer ORIGIN_ID) {
        this.ORIGIN_ID = ORIGIN_ID;
    }
    /**
     * @return The Origin_Name
     */
    public String getORIGIN_NAME() {
        return ORIGIN_NAME;
    }

    /**
     * @param ORIGIN_NAME The Origin_Name
     */
    public void setORIGIN_NAME(String ORIGIN_NAME) {
        this.ORIGIN_NAME = ORIGIN_NAME;
    }
    /**
     * @return The Origin
     */
    public Integer getORIGIN() {
        return ORIGIN;
    }

    /**
     * @param ORIGIN The Origin
     */
    public void setORIGIN(Integer ORIGIN) {
        this.ORIGIN = ORIGIN;
    }
    /**
     * @return The TOTAL
     */
    public Integer getTOTAL() {
        return TOTAL;
    }

    /**
     * @param TOTAL The TOTAL
     */
    public void setTOTAL(Integer TOTAL) {
        this.TOTAL = TOTAL;
    }
    /**
     * @return The created
     */
    public Integer getCREATED() {
        return CREATED;
    }

    /**
     * @param CREATED The CREATED
     */
    public void setCREATED(Integer CREATED) {
        this.CREATED = CREATED;
    }

    /**
     * @return The OPEN
     */
    public Integer getOPEN() {
        return OPEN;
    }

    /**
     * @param OPEN The OPEN
     */
    public void setOPEN(Integer OPEN) {
        this.OPEN = OPEN;
    }
    /**
     * @return The WorkinProgress
     */
    public Integer getWORKINPROGRESS() {
        return WORKINPROGRESS;
    }

    /**
     * @param WORKINPROGRESS The WORKINPROGRESS
     */
    public void setWORKINPROGRESS(Integer WORKINPROGRESS) {
        this.WORKINPROGRESS = WORKINPROGRESS;
    }
    /**
     * @return The COMPLETED
     */
    public Integer getCOMPLETED() {
        return COMPLETED;
    }

    /**
     * @param COMPLETED The COMPLETED
     */
    public void setCOMPLETED(Integer COMPLETED) {
        this.COMPLETED = COMPLETED;
    }
    /**
     * @return The CLOSED
     */
    public Integer getCLOSED() {
        return CLOSED;
    }

    /**
     * @param CLOSED The CLOSED
     */
    public void setCLOSED(Integer CLOSED) {
        this.CLOSED = CLOSED;
    }
    /**
     * @return The CANCELLED
     */
    public Integer getCANCELLED() {
        return CANCELLED;
    }

    /**
     * @param CANCELLED The CANCELLED
     */
    public void setCANCELLED(Integer CANCELLED) {
        this.CANCELLED = CANCELLED;
    }
}
