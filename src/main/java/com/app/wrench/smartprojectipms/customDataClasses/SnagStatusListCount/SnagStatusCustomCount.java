/*
 * Holds one vendor's snag totals split by status, along with a vendor id and name, as mutable
 * fields, each behind a plain getter and setter. All counts are Integer, so a count that was never
 * set reads null rather than 0, and callers adding them must test for null first.
 */
package com.app.wrench.smartprojectipms.customDataClasses.SnagStatusListCount;

public class SnagStatusCustomCount {


     /**
      * vendorId and vendorName are set independently, and nothing ties a name to an id.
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
      * allCount is stored on its own and never summed from the status counts above; for example,
      * setting openCount to 3 and closedCount to 2 leaves allCount at whatever was last set, or
      * null.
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
