/*
 * Holds a vendor id, a vendor name and counts per status as a plain mutable bean: a caller fills
 * each field through its setter and readers fetch it back through the matching getter, with no
 * logic that links one field to another.
 */
package com.app.wrench.smartprojectipms.customDataClasses.NcrStatusListCount;

public class NcrStatusCustomCount {
    /**
     * Every field is a boxed Integer or a String that stays null until its setter runs, so
     * unboxing an unset getter into an int throws a NullPointerException.
     */
    private Integer vendorId;

    private String vendorName;
    private Integer createdCount;
    private Integer openCount;
    private Integer workInProgressCount;
    private Integer completedCount;
    private Integer closedCount;
    private Integer cancelledCount;
    /**
     * Stored exactly as given and never summed from the six status counts, so it can disagree with
     * them.
     */
    private Integer allCount;

    /**
     * Getting the Vendor Id
     *
     * @return Vendor id
     */
    public Integer getVendorId() {
        return vendorId;
    }

    /**
     * Setting the value of the vendor id
     *
     * @param vendorId Setting vendor id
     */
    public void setVendorId(Integer vendorId) {
        this.vendorId = vendorId;
    }

    /**
     * Getting the Vendor Name
     *
     * @return Returns Vendor Name String of Vendor
     */
    public String getVendorName() {
        return vendorName;
    }

    /**
     * Setting the Vendor Name
     *
     * @param vendorName Setting the value of Vendor.
     */
    public void setVendorName(String vendorName) {
        this.vendorName = vendorName;
    }

    public Integer getCreatedCount() {
        return createdCount;
    }

    /**
     * No range check is made, so negative or null counts are kept as passed.
     */
    public void setCreatedCount(Integer createdCount) {
        this.createdCount = createdCount;
    }

    public Integer getOpenCount() {
        return openCount;
    }

    public void setOpenCount(Integer openCount) {
        this.openCount = openCount;
    }

    public Integer getWorkInProgressCount() {
        return workInProgressCount;
    }

    public void setWorkInProgressCount(Integer workInProgressCount) {
        this.workInProgressCount = workInProgressCount;
    }

    public Integer getCompletedCount() {
        return completedCount;
    }

    public void setCompletedCount(Integer completedCount) {
        this.completedCount = completedCount;
    }

    public Integer getClosedCount() {
        return closedCount;
    }

    public void setClosedCount(Integer closedCount) {
        this.closedCount = closedCount;
    }

    public Integer getCancelledCount() {
        return cancelledCount;
    }

    public void setCancelledCount(Integer cancelledCount) {
        this.cancelledCount = cancelledCount;
    }

    public Integer getAllCount() {
        return allCount;
    }

    public void setAllCount(Integer allCount) {
        this.allCount = allCount;
    }
}
