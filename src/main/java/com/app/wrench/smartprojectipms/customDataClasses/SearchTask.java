/*
 * Carries task, document, WBS and quantity values, every one held as a String with a plain getter
 * and setter. Because ids, revision numbers, percentages and quantities are all text, nothing here
 * parses, rounds or checks them, and each field reads null until it is set. Related-looking
 * fields, such as percentage, earlyPercentage and latePercentage, or genoKey and documentGenoKey,
 * are separate fields that the class never keeps in step. Fields declared after their accessors
 * behave the same as those declared first, because declaration order inside a Java class does not
 * affect access.
 */
package com.app.wrench.smartprojectipms.customDataClasses;

public class SearchTask {


    private String projectId;

    /**
     * Text, not a number, so comparing two ids as Strings orders them by character: "10" sorts
     * before "9".
     */
    private String taskId;

    private String taskRevisionNumber;

    private String taskName;

    private String reservedDocumentNumber;

    private String taskStatus;

    /**
     * progressValue and percentage are independent Strings; setting one leaves the other
     * untouched.
     */
    private String progressValue;

    public String getTaskObjectNo() {
        return TaskObjectNo;
    }

    public void setTaskObjectNo(String taskObjectNo) {
        TaskObjectNo = taskObjectNo;
    }

    /**
     * Declared below its accessors. Java resolves a field by name wherever it appears in the
     * class.
     */
    private String TaskObjectNo;


    private String internalRevisionNumber;

    private String ruleSetId;

    private String percentage;

    private String orderID;

    /**
     * Separate from documentGenoKey; the class never copies one into the other.
     */
    private String genoKey;

    private String documentGenoKey;

    private String sheetNumber;

    private String documentGenealogyString;
    /**
     * The quantity fields are Strings, so any arithmetic on them needs parsing first.
     * Integer.parseInt or Double.parseDouble throws on null or non-numeric text.
     */
    private String BudgetedQuantity;

    private String RemainingQuantity;

    private String ForecastQuantity;

    private String CumulatedQuantitiy;

    /**
     * Unit text is held apart from the quantities and is not applied to them here.
     */
    private String Uom;

    public String getWBS_LEVEL_CODE() {
        return WBS_LEVEL_CODE;
    }

    /**
     * The setter parameter shares the field's name, so this. is needed to assign the field rather
     * than the parameter itself.
     */
    public void setWBS_LEVEL_CODE(String WBS_LEVEL_CODE) {
        this.WBS_LEVEL_CODE = WBS_LEVEL_CODE;
    }

    private String WBS_LEVEL_CODE;
    private String WBS_LEVEL_DESC;

    public String getWBS_LEVEL_DESC() {
        return WBS_LEVEL_DESC;
    }

    public void setWBS_LEVEL_DESC(String WBS_LEVEL_DESC) {
        this.WBS_LEVEL_DESC = WBS_LEVEL_DESC;
    }

    public String getPrecision() {
        return precision;
    }

    public void setPrecision(String precision) {
        this.precision = precision;
    }

    /**
     * Stored as text and not applied to any quantity or percentage field by this class.
     */
    private String precision;

    public String getBudgetedQuantity() {
        return BudgetedQuantity;
    }

    public void setBudgetedQuantity(String budgetedQuantity) {
        BudgetedQuantity = budgetedQuantity;
    }

    public String getCumulatedQuantitiy() {
        return CumulatedQuantitiy;
    }

    public void setCumulatedQuantitiy(String cumulatedQuantitiy) {
        CumulatedQuantitiy = cumulatedQuantitiy;
    }

    public String getForecastQuantity() {
        return ForecastQuantity;
    }

    public void setForecastQuantity(String forecastQuantity) {
        ForecastQuantity = forecastQuantity;
    }

    public String getRemainingQuantity() {
        return RemainingQuantity;
    }

    public void setRemainingQuantity(String remainingQuantity) {
        RemainingQuantity = remainingQuantity;
    }

    public String getUom() {
        return Uom;
    }

    public void setUom(String uom) {
        Uom = uom;
    }

    public String getRuleSetId() {
        return ruleSetId;
    }

    public void setRuleSetId(String ruleSetId) {
        this.ruleSetId = ruleSetId;
    }

    public String getProgressValue() {
        return progressValue;
    }

    public void setProgressValue(String progressValue) {
        this.progressValue = progressValue;
    }

    public String getInternalRevisionNumber() {
        return internalRevisionNumber;
    }

    public void setInternalRevisionNumber(String internalRevisionNumber) {
        this.internalRevisionNumber = internalRevisionNumber;
    }

    public String getTaskId() {
        return taskId;
    }

    public void setTaskId(String taskId) {
        this.taskId = taskId;
    }

    public String getTaskRevisionNumber() {
        return taskRevisionNumber;
    }

    public void setTaskRevisionNumber(String taskRevisionNumber) {
        this.taskRevisionNumber = taskRevisionNumber;
    }

    public String getTaskName() {
        return taskName;
    }

    public void setTaskName(String taskName) {
        this.taskName = taskName;
    }

    public String getReservedDocumentNumber() {
        return reservedDocumentNumber;
    }

    public void setReservedDocumentNumber(String reservedDocumentNumber) {
        this.reservedDocumentNumber = reservedDocumentNumber;
    }

    public String getTaskStatus() {
        return taskStatus;
    }

    public void setTaskStatus(String taskStatus) {
        this.taskStatus = taskStatus;
    }

    public String getProjectId() {
        return projectId;
    }

    public void setProjectId(String projectId) {
        this.projectId = projectId;
    }

    public String getPercentage() {
        return percentage;
    }

    public void setPercentage(String percentage) {
        this.percentage = percentage;
    }

    public String getOrderID() {
        return orderID;
    }

    public void setOrderID(String orderID) {
        this.orderID = orderID;
    }

    public String getGenoKey() {
        return genoKey;
    }

    public void setGenoKey(String genoKey) {
        this.genoKey = genoKey;
    }

    public String getDocumentGenoKey() {
        return documentGenoKey;
    }

    public void setDocumentGenoKey(String documentGenoKey) {
        this.documentGenoKey = documentGenoKey;
    }

    public String getSheetNumber() {
        return sheetNumber;
    }

    public void setSheetNumber(String sheetNumber) {
        this.sheetNumber = sheetNumber;
    }

    public String getDocumentGenealogyString() {
        return documentGenealogyString;
    }

    public void setDocumentGenealogyString(String documentGenealogyString) {
        this.documentGenealogyString = documentGenealogyString;
    }

    /**
     * Held apart from percentage and earlyPercentage, with no relation among the three enforced.
     */
    private String  latePercentage;

    public String getLatePercentage() {
        return latePercentage;
    }

    public void setLatePercentage(String latePercentage) {
        this.latePercentage = latePercentage;
    }

    public String getEarlyPercentage() {
        return earlyPercentage;
    }

    public void setEarlyPercentage(String earlyPercentage) {
        this.earlyPercentage = earlyPercentage;
    }

    private String earlyPercentage;

}
