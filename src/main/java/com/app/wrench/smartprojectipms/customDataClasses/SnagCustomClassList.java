/*
 * Carries one snag entry: its id, descriptive texts, Integer status codes, lookup codes and names,
 * plus the flags ticlMark and expandState, which start false, and color, which starts null. Each
 * field has a plain getter and setter, except ticlMark, which is read through both getTicmark and
 * getTickMark and written through setTiclMark. Dates such as createdOn and tragetDate are Strings,
 * so no parsing or ordering happens here. The class holds a single set of fields, not a
 * collection.
 */
package com.app.wrench.smartprojectipms.customDataClasses;

public class SnagCustomClassList  {

    private Integer snagId;

    private String refNo;

    private String description;

    /**
     * An Integer code with no allowed set of values enforced here; it is null until set.
     */
    private Integer ntificationStatus;

    private String createdOn;

    /**
     * The explicit false matches the default for boolean fields, so a new instance reads false
     * from both getTicmark and getTickMark.
     */
    private boolean ticlMark=false;

    /**
     * Text, so comparing it with actualFinishDate needs parsing by the caller; nothing here does
     * that.
     */
    private String tragetDate;

    private String actualFinishDate;


    private Integer snagStatus;

    /**
     * snagStatus, snagProperty and severity are independent Integers; setting one never changes
     * another.
     */
    private Integer snagProperty;

    private Integer severity;

    private String snagLocation;

    private String resolveUser;

    /**
     * Held as one String, not as a collection.
     */
    private String roles;

    private String categoryCode;

    private String categoryDescription;

    private String areaCode;

    private String areaDescription;

    private String originCode;

    private String origiName;

    /**
     * Integer rather than boolean, so it can hold any number or null. It is not derived from
     * imageCount.
     */
    private Integer isFileAttached;

    private Integer imageCount;

    /**
     * Explicitly null, so getColor returns null until setColor is called, and unboxing it to int
     * before then throws NullPointerException.
     */
    private  Integer color=null;

    public Integer getSnagId() {
        return snagId;
    }

    public void setSnagId(Integer snagId) {
        this.snagId = snagId;
    }

    public String getRefNo() {
        return refNo;
    }

    public void setRefNo(String refNo) {
        this.refNo = refNo;
    }

    public String getDescription() {
        return description;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public Integer getNtificationStatus() {
        return ntificationStatus;
    }

    public void setNtificationStatus(Integer ntificationStatus) {
        this.ntificationStatus = ntificationStatus;
    }

    public String getCreatedOn() {
        return createdOn;
    }

    public void setCreatedOn(String createdOn) {
        this.createdOn = createdOn;
    }

    public String getTragetDate() {
        return tragetDate;
    }

    public void setTragetDate(String tragetDate) {
        this.tragetDate = tragetDate;
    }

    public Integer getSnagStatus() {
        return snagStatus;
    }

    public void setSnagStatus(Integer snagStatus) {
        this.snagStatus = snagStatus;
    }

    public Integer getSnagProperty() {
        return snagProperty;
    }

    public void setSnagProperty(Integer snagProperty) {
        this.snagProperty = snagProperty;
    }

    public Integer getSeverity() {
        return severity;
    }

    public void setSeverity(Integer severity) {
        this.severity = severity;
    }

    public String getSnagLocation() {
        return snagLocation;
    }

    public void setSnagLocation(String snagLocation) {
        this.snagLocation = snagLocation;
    }

    public String getResolveUser() {
        return resolveUser;
    }

    public void setResolveUser(String resolveUser) {
        this.resolveUser = resolveUser;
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

    public String getOriginCode() {
        return originCode;
    }

    public void setOriginCode(String originCode) {
        this.originCode = originCode;
    }

    public String getOrigiName() {
        return origiName;
    }

    public void setOrigiName(String origiName) {
        this.origiName = origiName;
    }

    public Integer getIsFileAttached() {
        return isFileAttached;
    }

    public void setIsFileAttached(Integer isFileAttached) {
        this.isFileAttached = isFileAttached;
    }

    public Integer getImageCount() {
        return imageCount;
    }

    public void setImageCount(Integer imageCount) {
        this.imageCount = imageCount;
    }

    /**
     * Reads ticlMark, the same field that getTickMark reads, so the two getters always return the
     * same value.
     */
    public boolean getTicmark()
    {
        return ticlMark;
    }

    /**
     * The only writer of ticlMark; the change shows in both getTicmark and getTickMark.
     */
    public void setTiclMark(boolean ticlMark) {
        this.ticlMark=ticlMark;
    }

    public  Integer getColor()
    {
        return color;
    }

    public void setColor(Integer color) {
        this.color=color;
    }

    /**
     * A second reader of ticlMark, returning exactly what getTicmark returns.
     */
    public boolean getTickMark()
    {
        return this.ticlMark;
    }

    /**
     * Uses a get prefix rather than is, although the field is a primitive boolean. It returns
     * false until setExpandState(true) is called.
     */
    public boolean getExpandState() {
        return expandState;
    }

    public void setExpandState(boolean expandState) {
        this.expandState = expandState;
    }

    /**
     * Declared after its accessors; the field's position does not change how the accessors reach
     * it.
     */
    private  boolean expandState = false;

    public String getRoles() {
        return roles;
    }

    public void setRoles(String roles) {
        this.roles = roles;
    }

    public String getActualFinishDate() {
        return actualFinishDate;
    }

    public void setActualFinishDate(String actualFinishDate) {
        this.actualFinishDate = actualFinishDate;
    }
}
