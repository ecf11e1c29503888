/*
 * Mutable holder for everything shown about one snag. It carries the snag's own values (reference
 * number, description, location, priority, severity, remarks, dates, statuses), plus ids and
 * readable codes or names for related creator, approver, last editor, category, origin, area,
 * specialisation, vendor, boq item, WBS and task records. Every accessor only reads or writes its
 * own field; no method validates, converts or derives anything. Each field therefore starts as
 * null and holds whatever the last setter passed. Numeric ids and their text labels are separate
 * fields that a caller must fill together, and every date is kept as a String.
 */
package com.app.wrench.smartprojectipms.customDataClasses.SnagDetails;

public class SnagDetailsPage {
    /**
     * Boxed, so a freshly built object reports null here until setSnagId is called.
     */
    private Integer snagId;
    private Integer orderId;
    private String snagReferNo;
    private String snagDescription;
    private String snagLocation;
    /**
     * Priority, severity and status are bare Integers. This class defines no allowed values or
     * range, so any integer or null is stored.
     */
    private Integer snagPriority;
    private Integer createdBy;
    /**
     * createdOn, targetDate, lastEditedOn and notificationSentOn are text. No date parsing happens
     * here, so ordering them compares characters, not times.
     */
    private String createdOn;
    private String targetDate;
    private String snagRemarks;
    private Integer severity;
    /**
     * snagStatus holds the numeric status and snagStatusString holds a text form. Setting one
     * never updates the other.
     */
    private Integer snagStatus;
    /**
     * approver and approveruser are independent fields, so the id and the display name must each
     * be set to stay consistent.
     */
    private Integer approver;
    private String approveruser;
    /**
     * This is the text counterpart of createdBy, and nothing links the two; lastEditedBy and
     * lastEditedByUser below follow the same pattern.
     */
    private String createdByuser;
    private Integer lastEditedBy;
    private String lastEditedByUser;
    private String lastEditedOn;
    private Integer notificationStatus;
    private String notificationSentOn;
    /**
     * rectificationStatusString is not derived from this value; both must be written by the
     * caller.
     */
    private Integer rectificationStatus;
    private String rectificationRemarks;
    private String orderNo;
    private String categoryCode;
    private String categoryDescription;
    private String originCode;
    private String originName;
    /**
     * defectCategoryId, originId and orderAreaId are ids whose codes and descriptions sit in
     * separate fields (categoryCode, originCode, areaCode and so on) that this class does not look
     * up.
     */
    private Integer defectCategoryId;
    private Integer originId;
    private Integer orderAreaId;

    private String areaCode;
    private String areaDescription;

    /**
     * A second creator id alongside createdBy. The two fields are independent and may hold
     * different values or be null.
     */
    private Integer createdByNew;
    private String snagStatusString;
    private String rectificationStatusString;

    /**
     * approver1 is a separate Integer from approver, with approver_login as its text. This class
     * keeps none of the three in step.
     */
    private Integer approver1;
    private String approver_login;

    /**
     * Each group below pairs an id with a code and/or name. Getters return only what was set, so a
     * caller filling a group must set every part.
     */
    private Integer specialisationId;
    private String specialisationName;
    private Integer vendorId;
    private String vendorCode;
    private String vendorName;

    /**
     * Same id, code and description pattern as the vendor group; the item id is not checked
     * against the code.
     */
    private Integer boqItemId;
    private String boqItemCode;
    private String boqItemDescription;


    /**
     * From here down the fields use upper-case names, and their accessors mirror them (getWBS_CODE
     * rather than getWbsCode). Any code that addresses properties by name must use this spelling.
     */
    private String WBS_CODE;

    /**
     * WBS_ID is numeric and WBS_CODE is textual; setting one leaves the other untouched.
     */
    private Integer WBS_ID;

    /**
     * Stored as text, so any arithmetic on it needs parsing by the caller, and a non-numeric value
     * is accepted here.
     */
    private String PENALTY;

    private String ROOT_CAUSE;

    /**
     * The duration is a String while COMPLIANCE_DURATION_TYPE is an Integer. This class neither
     * parses the duration nor defines values for the type.
     */
    private String COMPLIANCE_DURATION;

    private Integer COMPLIANCE_DURATION_TYPE;

    /**
     * PARENT_TASK_ID and TASK_LEVEL are plain Integers; nothing here checks that the level agrees
     * with the parent link.
     */
    private Integer PARENT_TASK_ID;

    /**
     * Kept as text like the other dates, so an empty or malformed value is stored without
     * complaint.
     */
    private String ACTUAL_FINISH_DATE;

    private String TASK_NAME;

    private Integer TASK_LEVEL;




    public String getWBS_CODE() {
        return WBS_CODE;
    }

    public void setWBS_CODE(String WBS_CODE) {
        this.WBS_CODE = WBS_CODE;
    }

    public Integer getWBS_ID() {
        return WBS_ID;
    }

    public void setWBS_ID(Integer WBS_ID) {
        this.WBS_ID = WBS_ID;
    }

    public String getPENALTY() {
        return PENALTY;
    }

    public void setPENALTY(String PENALTY) {
        this.PENALTY = PENALTY;
    }

    public String getROOT_CAUSE() {
        return ROOT_CAUSE;
    }

    public void setROOT_CAUSE(String ROOT_CAUSE) {
        this.ROOT_CAUSE = ROOT_CAUSE;
    }

    public String getCOMPLIANCE_DURATION() {
        return COMPLIANCE_DURATION;
    }

    public void setCOMPLIANCE_DURATION(String COMPLIANCE_DURATION) {
        this.COMPLIANCE_DURATION = COMPLIANCE_DURATION;
    }

    public Integer getCOMPLIANCE_DURATION_TYPE() {
        return COMPLIANCE_DURATION_TYPE;
    }

    public void setCOMPLIANCE_DURATION_TYPE(Integer COMPLIANCE_DURATION_TYPE) {
        this.COMPLIANCE_DURATION_TYPE = COMPLIANCE_DURATION_TYPE;
    }

    public Integer getPARENT_TASK_ID() {
        return PARENT_TASK_ID;
    }

    public void setPARENT_TASK_ID(Integer PARENT_TASK_ID) {
        this.PARENT_TASK_ID = PARENT_TASK_ID;
    }

    public String getACTUAL_FINISH_DATE() {
        return ACTUAL_FINISH_DATE;
    }

    public void setACTUAL_FINISH_DATE(String ACTUAL_FINISH_DATE) {
        this.ACTUAL_FINISH_DATE = ACTUAL_FINISH_DATE;
    }

    public String getTASK_NAME() {
        return TASK_NAME;
    }

    public void setTASK_NAME(String TASK_NAME) {
        this.TASK_NAME = TASK_NAME;
    }

    public Integer getTASK_LEVEL() {
        return TASK_LEVEL;
    }

    public void setTASK_LEVEL(Integer TASK_LEVEL) {
        this.TASK_LEVEL = TASK_LEVEL;
    }

    /**
     * Returns the boxed value. Assigning it to an int while unset throws NullPointerException.
     */
    public Integer getSnagId() {
        return snagId;
    }

    public void setSnagId(Integer snagId) {
        this.snagId = snagId;
    }

    public Integer getOrderId() {
        return orderId;
    }

    public void setOrderId(Integer orderId) {
        this.orderId = orderId;
    }

    public String getSnagReferNo() {
        return snagReferNo;
    }

    public void setSnagReferNo(String snagReferNo) {
        this.snagReferNo = snagReferNo;
    }

    public String getSnagDescription() {
        return snagDescription;
    }

    public void setSnagDescription(String snagDescription) {
        this.snagDescription = snagDescription;
    }

    public Integer getDefectCategoryId() {
        return defectCategoryId;
    }

    public void setDefectCategoryId(Integer defectCategoryId) {
        this.defectCategoryId = defectCategoryId;
    }

    public Integer getOriginId() {
        return originId;
    }

    public void setOriginId(Integer originId) {
        this.originId = originId;
    }

    public Integer getOrderAreaId() {
        return orderAreaId;
    }

    public void setOrderAreaId(Integer orderAreaId) {
        this.orderAreaId = orderAreaId;
    }

    public String getSnagLocation() {
        return snagLocation;
    }

    public void setSnagLocation(String snagLocation) {
        this.snagLocation = snagLocation;
    }

    public Integer getSnagPriority() {
        return snagPriority;
    }

    public void setSnagPriority(Integer snagPriority) {
        this.snagPriority = snagPriority;
    }

    public Integer getCreatedBy() {
        return createdBy;
    }

    public void setCreatedBy(Integer createdBy) {
        this.createdBy = createdBy;
    }

    public String getCreatedOn() {
        return createdOn;
    }

    public void setCreatedOn(String createdOn) {
        this.createdOn = createdOn;
    }

    public String getTargetDate() {
        return targetDate;
    }

    public void setTargetDate(String targetDate) {
        this.targetDate = targetDate;
    }

    public String getSnagRemarks() {
        return snagRemarks;
    }

    public void setSnagRemarks(String snagRemarks) {
        this.snagRemarks = snagRemarks;
    }

    public Integer getSeverity() {
        return severity;
    }

    public void setSeverity(Integer severity) {
        this.severity = severity;
    }

    /**
     * A switch on this result throws NullPointerException when the status was never set, so check
     * for null first.
     */
    public Integer getSnagStatus() {
        return snagStatus;
    }

    public void setSnagStatus(Integer snagStatus) {
        this.snagStatus = snagStatus;
    }

    public Integer getApprover() {
        return approver;
    }

    public void setApprover(Integer approver) {
        this.approver = approver;
    }

    public Integer getLastEditedBy() {
        return lastEditedBy;
    }

    public void setLastEditedBy(Integer lastEditedBy) {
        this.lastEditedBy = lastEditedBy;
    }

    public String getLastEditedOn() {
        return lastEditedOn;
    }

    public void setLastEditedOn(String lastEditedOn) {
        this.lastEditedOn = lastEditedOn;
    }

    public Integer getNotificationStatus() {
        return notificationStatus;
    }

    public void setNotificationStatus(Integer notificationStatus) {
        this.notificationStatus = notificationStatus;
    }

    public String getNotificationSentOn() {
        return notificationSentOn;
    }

    public void setNotificationSentOn(String notificationSentOn) {
        this.notificationSentOn = notificationSentOn;
    }

    public Integer getRectificationStatus() {
        return rectificationStatus;
    }

    public void setRectificationStatus(Integer rectificationStatus) {
        this.rectificationStatus = rectificationStatus;
    }

    public String getRectificationRemarks() {
        return rectificationRemarks;
    }

    public void setRectificationRemarks(String rectificationRemarks) {
        this.rectificationRemarks = rectificationRemarks;
    }

    public String getOrderNo() {
        return orderNo;
    }

    public void setOrderNo(String orderNo) {
        this.orderNo = orderNo;
    }

    public String getCategoryCode() {
        return categoryCode;
    }

    public void setCategoryCode(String categoryCode) {
        this.categoryCode = categoryCode;
    }

    public String getCategoryDescription() {
        return categoryDescription;
    }

    public void setCategoryDescription(String categoryDescription) {
        this.categoryDescription = categoryDescription;
    }

    public String getOriginCode() {
        return originCode;
    }

    public void setOriginCode(String originCode) {
        this.originCode = originCode;
    }

    public String getOriginName() {
        return originName;
    }

    public void setOriginName(String originName) {
        this.originName = originName;
    }

    public String getCreatedByuser() {
        return createdByuser;
    }

    public void setCreatedByuser(String createdByuser) {
        this.createdByuser = createdByuser;
    }

    public String getApproveruser() {
        return approveruser;
    }

    public void setApproveruser(String approveruser) {
        this.approveruser = approveruser;
    }

    public String getLastEditedByUser() {
        return lastEditedByUser;
    }

    public void setLastEditedByUser(String lastEditedByUser) {
        this.lastEditedByUser = lastEditedByUser;
    }

    public String getAreaCode() {
        return areaCode;
    }

    public void setAreaCode(String areaCode) {
        this.areaCode = areaCode;
    }

    public String getAreaDescription() {
        return areaDescription;
    }

    public void setAreaDescription(String areaDescription) {
        this.areaDescription = areaDescription;
    }

    public Integer getCreatedByNew() {
        return createdByNew;
    }

    /**
     * Writing this does not change createdBy or createdByuser.
     */
    public void setCreatedByNew(Integer createdByNew) {
        this.createdByNew = createdByNew;
    }

    public String getSnagStatusString() {
        return snagStatusString;
    }

    public void setSnagStatusString(String snagStatusString) {
        this.snagStatusString = snagStatusString;
    }

    public String getRectificationStatusString() {
        return rectificationStatusString;
    }

    public void setRectificationStatusString(String rectificationStatusString) {
        this.rectificationStatusString = rectificationStatusString;
    }

    public Integer getApprover1() {
        return approver1;
    }

    public void setApprover1(Integer approver1) {
        this.approver1 = approver1;
    }

    public String getApprover_login() {
        return approver_login;
    }

    /**
     * Stores the text as given; it is not compared with approver1 or approveruser.
     */
    public void setApprover_login(String approver_login) {
        this.approver_login = approver_login;
    }

    public Integer getSpecialisationId() {
        return specialisationId;
    }

    public void setSpecialisationId(Integer specialisationId) {
        this.specialisationId = specialisationId;
    }

    public String getSpecialisationName() {
        return specialisationName;
    }

    public void setSpecialisationName(String specialisationName) {
        this.specialisationName = specialisationName;
    }

    public Integer getVendorId() {
        return vendorId;
    }

    public void setVendorId(Integer vendorId) {
        this.vendorId = vendorId;
    }

    public String getVendorCode() {
        return vendorCode;
    }

    public void setVendorCode(String vendorCode) {
        this.vendorCode = vendorCode;
    }

    public String getVendorName() {
        return vendorName;
    }

    public void setVendorName(String vendorName) {
        this.vendorName = vendorName;
    }

    /**
     * Null until set, like every other id here, and unrelated to whether boqItemCode holds a
     * value.
     */
    public Integer getBoqItemId() {
        return boqItemId;
    }

    public void setBoqItemId(Integer boqItemId) {
        this.boqItemId = boqItemId;
    }

    public String getBoqItemCode() {
        return boqItemCode;
    }

    public void setBoqItemCode(String boqItemCode) {
        this.boqItemCode = boqItemCode;
    }

    public String getBoqItemDescription() {
        return boqItemDescription;
    }

    /**
     * Stores the description exactly as given, with no trimming and no check against boqItemCode.
     */
    public void setBoqItemDescription(String boqItemDescription) {
        this.boqItemDescription = boqItemDescription;
    }

}
