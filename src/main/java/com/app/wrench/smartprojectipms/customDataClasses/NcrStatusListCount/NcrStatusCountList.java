package com.app.wrench.smartprojectipms.customDataClasses.NcrStatusListCount;

/**
 * One count for one status and one origin: NCR_STATUS says which status STATUS_COUNT counts. A
 * full breakdown for an origin therefore spans several instances.
 */
public class NcrStatusCountList {

    private Integer NCR_STATUS;
    private Integer ORIGIN_ID;
    private String ORIGIN_NAME;
    private Integer ORIGIN;
    /**
     * This stays null until set, so an unset count reads as null rather than zero.
     */
    private Integer STATUS_COUNT;

    /**
     * @return The Ncr_Status
     */
    public Integer getNCR_STATUS() {
        return NCR_STATUS;
    }

    /**
     * @param NCR_STATUS The Ncr_Status
     */
    public void setNCR_STATUS(Integer NCR_STATUS) {
        this.NCR_STATUS = NCR_STATUS;
    }
    /**
     * @return The OriginId
     */
    public Integer getORIGIN_ID() {
        return ORIGIN_ID;
    }

    /**
     * @param ORIGIN_ID The OriginId
     */
    public void setORIGIN_ID(Integer ORIGIN_ID) {
        this.ORIGIN_ID = ORIGIN_ID;
    }
    /**
     * @return The OriginName
     */
    public String getORIGIN_NAME() {
        return ORIGIN_NAME;
    }

    /**
     * @param ORIGIN_NAME The OriginName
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
     * @return The StatusCount
     */
    public Integer getSTATUS_COUNT() {
        return STATUS_COUNT;
    }

    /**
     * @param STATUS_COUNT The StatusCount
     */
    public void setSTATUS_COUNT(Integer STATUS_COUNT) {
        this.STATUS_COUNT = STATUS_COUNT;
    }

}
