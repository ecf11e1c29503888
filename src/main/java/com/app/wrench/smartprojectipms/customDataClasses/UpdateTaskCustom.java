/*
 * Carries the inputs for updating a task: routing and run identifiers, folder and rule settings,
 * task identity, progress figures and quantities with a unit. Fields are declared next to their
 * own getter and setter rather than at the top. Each accessor only stores or returns one field.
 */
package com.app.wrench.smartprojectipms.customDataClasses;

public class UpdateTaskCustom {

    /**
     * These ids are boxed Integer and stay null until set. The setters can assign the capitalised
     * fields without this because the parameter names differ in case.
     */
    private Integer RoutingId,RoutingSubId,RunId,FolderCriteria;

    public Integer getRoutingId() {
        return RoutingId;
    }

    public void setRoutingId(Integer routingId) {
        RoutingId = routingId;
    }

    public Integer getRoutingSubId() {
        return RoutingSubId;
    }

    public void setRoutingSubId(Integer routingSubId) {
        RoutingSubId = routingSubId;
    }

    public Integer getRunId() {
        return RunId;
    }

    public void setRunId(Integer runId) {
        RunId = runId;
    }

    public Integer getFolderCriteria() {
        return FolderCriteria;
    }

    public void setFolderCriteria(Integer folderCriteria) {
        FolderCriteria = folderCriteria;
    }

    private Integer revisionNumber;

    public Integer getRevisionNumber() {
        return revisionNumber;
    }

    public void setRevisionNumber(Integer revisionNumber) {
        this.revisionNumber = revisionNumber;
    }

    /**
     * PercentCompleted, LatePercentage and EarlyPercentage are Float, so each can be null and has
     * single precision; no range such as 0 to 100 is enforced.
     */
    private Float PercentCompleted;

    public Float getPercentCompleted() {
        return PercentCompleted;
    }

    public void setPercentCompleted(Float percentCompleted) {
        PercentCompleted = percentCompleted;
    }

     /**
      * DecimalSize is only stored; this class does no rounding or formatting with it.
      */
     private Integer DecimalSize ;


    public Integer getDecimalSize() {
        return DecimalSize;
    }

    public void setDecimalSize(Integer decimalSize) {
        DecimalSize = decimalSize;
    }

    private Integer FolderNumber;

    public Integer getFolderNumber() {
        return FolderNumber;
    }

    public void setFolderNumber(Integer folderNumber) {
        FolderNumber = folderNumber;
    }

    /**
     * progress is an Integer kept apart from the Float PercentCompleted; setting one does not
     * update the other.
     */
    private Integer progress;

    public Integer getProgress() {
        return progress;
    }

    public void setProgress(Integer progress) {
        this.progress = progress;
    }

    private Integer ruleSetId;

    public Integer getRuleSetId() {
        return ruleSetId;
    }

    public void setRuleSetId(Integer ruleSetId) {
        this.ruleSetId = ruleSetId;
    }

    /**
     * Quantities are held as text, so no number format, unit conversion or arithmetic happens
     * here; Uom is a separate field set on its own.
     */
    private String RemainingQuantity;

    public String getRemainingQuantity() {
        return RemainingQuantity;
    }

    public void setRemainingQuantity(String remainingQuantity) {
        RemainingQuantity = remainingQuantity;
    }

    private String Uom;

    public String getUom() {
        return Uom;
    }

    public void setUom(String uom) {
        Uom = uom;
    }

    private String TaskName;

    public String getTaskName() {
        return TaskName;
    }

    public void setTaskName(String taskName) {
        TaskName = taskName;
    }

    private Integer TaskId;

    public Integer getTaskId() {
        return TaskId;
    }

    public void setTaskId(Integer taskId) {
        TaskId = taskId;
    }

    private String BudgetedQuantity;

    public String getBudgetedQuantity() {
        return BudgetedQuantity;
    }

    public void setBudgetedQuantity(String budgetedQuantity) {
        BudgetedQuantity = budgetedQuantity;
    }

    /**
     * The accessor names keep the field's exact spelling CumulatedQuantitiy, so anything that
     * looks them up by name must match it.
     */
    private String CumulatedQuantitiy;

    public String getCumulatedQuantitiy() {
        return CumulatedQuantitiy;
    }

    public void setCumulatedQuantitiy(String cumulatedQuantitiy) {
        CumulatedQuantitiy = cumulatedQuantitiy;
    }

    private String ForecastQuantity;

    public String getForecastQuantity() {
        return ForecastQuantity;
    }

    public void setForecastQuantity(String forecastQuantity) {
        ForecastQuantity = forecastQuantity;
    }

    private Float LatePercentage;

    public Float getLatePercentage() {
        return LatePercentage;
    }

    public void setLatePercentage(Float latePercentage) {
        LatePercentage = latePercentage;
    }

    private Float EarlyPercentage;

    public Float getEarlyPercentage() {
        return EarlyPercentage;
    }

    public void setEarlyPercentage(Float earlyPercentage) {
        EarlyPercentage = earlyPercentage;
    }
}
