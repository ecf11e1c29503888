/*
 * Holds issue counts for one vendor: a vendor id and name, one count per status and an overall
 * count, in camel-case fields with standard bean accessors. Like the origin-based count classes in
 * the same package, it only stores values. Unset counts stay null, so code that adds or compares
 * them must handle null before unboxing.
 */
package com.app.wrench.smartprojectipms.customDataClasses.IssueStatusListCount;

public class IssueStatusCustomCount {

    /**
     * Vendor id and name are set separately; nothing here keeps them consistent with each other.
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
     * Set on its own rather than derived, so it can disagree with the six status counts above;
     * e.g. counts 1, 2, 0, 0, 0, 0 do not make allCount 3 unless a caller sets it.
     */
    private Integer allCount;

    public Integer getVendorId() {
        return vendorId;
    }

    public void setVendorId(Integer vendorId) {
        this.vendorId = vendorId;
    }

    public String getVendorName() {
        return vendorName;
    }

    public void setVendorName(String vendorName) {
        this.vendorName = vendorName;
    }

    public Integer getCreatedCount() {
        return createdCount;
    }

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
