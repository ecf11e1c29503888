/*
 * Carries one task's full record as Gson reads it from, or writes it to, a JSON object. Each field
 * is bound to the exact key in its @SerializedName, and each getter or setter just returns or
 * stores that field. ProcessId is the only numeric field. All other values, including dates,
 * costs, quantities, percentages and Is-prefixed flags, are kept as the strings Gson read, and
 * each starts as null, so a key missing from the JSON leaves it null. The class checks no value
 * and links no field to another, so it keeps no rule between them, such as a start date preceding
 * a finish date.
 */
package com.app.wrench.smartprojectipms.model.Wbs;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class TaskDetails {

    /**
     * Unlike every other field here it has no explicit initializer, but as an object field it
     * still starts null. As an Integer, a JSON 3 or "3" reads as 3, while 3.5 makes Gson throw
     * instead of truncating.
     */
    @SerializedName("ProcessId")
    @Expose
    private Integer ProcessId;
    /**
     * The explicit null matches Java's default for fields, so dropping it would change nothing; an
     * absent "TaskName" key leaves the value null either way.
     */
    @SerializedName("TaskName")
    @Expose
    private String TaskName = null;
    /**
     * Kept as text even if the service sends a number: Gson's string adapter turns a JSON 1042
     * into "1042". Comparisons against it must therefore be string comparisons.
     */
    @SerializedName("GenoKey")
    @Expose
    private String GenoKey = null;
    /**
     * Gson matches "TaskCode" case-sensitively, so JSON using "taskCode" would leave this null
     * without any error.
     */
    @SerializedName("TaskCode")
    @Expose
    private String TaskCode = null;
    /**
     * TaskOperationParameters uses the same "TaskRevisionNumber" key but as an Integer. Moving
     * this value there needs Integer.valueOf, which throws on null or on non-numeric text such as
     * "A".
     */
    @SerializedName("TaskRevisionNumber")
    @Expose
    private String TaskRevisionNumber = null;
    /**
     * TaskOperationParameters also has a "Remarks" string, so this text can be copied there
     * without conversion.
     */
    @SerializedName("Remarks")
    @Expose
    private String Remarks = null;
    /**
     * Stored as text, not a number, so a value like "12" is never range-checked or parsed here.
     */
    @SerializedName("WorkflowTeamId")
    @Expose
    private String WorkflowTeamId = null;
    /**
     * A numeric JSON value such as 8.5 is kept as the literal "8.5", so units and decimals are
     * whatever the sender wrote.
     */
    @SerializedName("BudgetedDuration")
    @Expose
    private String BudgetedDuration = null;
    /**
     * Null until the setter runs or Gson finds the key. No check ties it to any other field.
     */
    @SerializedName("CheckListId")
    @Expose
    private String CheckListId = null;
    /**
     * Kept as a string, so the sender's exact text, including any leading zeros in a quoted value,
     * is preserved.
     */
    @SerializedName("SystemId")
    @Expose
    private String SystemId = null;
    /**
     * Same string handling as SystemId: the value is never parsed, so an invalid id passes through
     * unchanged.
     */
    @SerializedName("AreaCodeId")
    @Expose
    private String AreaCodeId = null;
    /**
     * Kept as a string, so under string ordering "10" sorts before "9"; parse it before ranking
     * tasks.
     */
    @SerializedName("Priority")
    @Expose
    private String Priority = null;
    /**
     * Gson's string adapter reads a JSON boolean true as "true" and a numeric 1 as "1". Any test
     * against this flag must allow for whichever form the service sends.
     */
    @SerializedName("IsMilestone")
    @Expose
    private String IsMilestone = null;
    /**
     * Never turned into a boolean here, so null means only that the key was absent, not false.
     */
    @SerializedName("IsCustomerSchedule")
    @Expose
    private String IsCustomerSchedule = null;
    /**
     * Kept as text, so summing weightages means parsing each one. A null must be handled first,
     * because Double.parseDouble throws on it.
     */
    @SerializedName("CustomerWeightage")
    @Expose
    private String CustomerWeightage = null;
    /**
     * A JSON 1500.75 becomes "1500.75". For a number, Gson's string adapter returns the literal
     * text, so no floating-point rounding happens at this layer.
     */
    @SerializedName("BudgetedCost")
    @Expose
    private String BudgetedCost = null;
    /**
     * Gson does no date parsing for String fields, so the date keeps the service's exact format.
     */
    @SerializedName("ForecastStartDate")
    @Expose
    private String ForecastStartDate = null;
    /**
     * No ordering against ForecastStartDate is checked, so a finish earlier than the start passes
     * through unchanged.
     */
    @SerializedName("ForecastFinishDate")
    @Expose
    private String ForecastFinishDate = null;
    /**
     * Stored as raw text, like the other date fields; an empty string and null stay distinct
     * values.
     */
    @SerializedName("InternalStartDate")
    @Expose
    private String InternalStartDate = null;
    @SerializedName("InternalFinishDate")
    @Expose
    private String InternalFinishDate = null;
    /**
     * Plain string: whatever format the service uses must be parsed by the reader.
     */
    @SerializedName("PlanStartDate")
    @Expose
    private String PlanStartDate = null;
    @SerializedName("PlanFinishDate")
    @Expose
    private String PlanFinishDate = null;
    /**
     * Kept separately from PlanStartDate and ForecastStartDate; the class never copies one date
     * field into another.
     */
    @SerializedName("ConstraintStartDate")
    @Expose
    private String ConstraintStartDate = null;
    @SerializedName("ConstraintFinishDate")
    @Expose
    private String ConstraintFinishDate = null;
    /**
     * Uses the same "ActualStartDate" key as TaskDetail, so a JSON object carrying that key fills
     * the field in either class.
     */
    @SerializedName("ActualStartDate")
    @Expose
    private String ActualStartDate = null;
    /**
     * Same key as TaskDetail's actualFinishDate. Both classes hold it as a string and neither
     * parses it.
     */
    @SerializedName("ActualFinishDate")
    @Expose
    private String ActualFinishDate = null;
    /**
     * Another string-held flag: a JSON true arrives as "true". Nothing in this class reads it to
     * decide which of the Document fields below are filled.
     */
    @SerializedName("IsDocumentTask")
    @Expose
    private String IsDocumentTask = null;
    /**
     * "DocumentGenoKey", "GenoKey" and "PartGenoKey" are separate keys, and each field is filled
     * only from its own key.
     */
    @SerializedName("DocumentGenoKey")
    @Expose
    private String DocumentGenoKey = null;
    /**
     * The value is stored verbatim, so trailing spaces or case differences in the sender's text
     * are kept.
     */
    @SerializedName("DocumentNumber")
    @Expose
    private String DocumentNumber = null;
    /**
     * Kept as a string even when numeric, so "01" and "1" stay distinct values.
     */
    @SerializedName("SheetNumber")
    @Expose
    private String SheetNumber = null;
    @SerializedName("ClientDocumentNumber")
    @Expose
    private String ClientDocumentNumber = null;
    @SerializedName("VendorDocumentNumber")
    @Expose
    private String VendorDocumentNumber = null;
    /**
     * A date-like value held as text with no parsing, like the other date fields here.
     */
    @SerializedName("DocumentCreatedOn")
    @Expose
    private String DocumentCreatedOn = null;
    /**
     * The code and the name below are read from separate keys; the class does not keep them
     * consistent with each other.
     */
    @SerializedName("DocumentOriginCode")
    @Expose
    private String DocumentOriginCode = null;
    @SerializedName("DocumentOriginName")
    @Expose
    private String DocumentOriginName = null;
    /**
     * Stored as the raw code text; the class gives it no meaning beyond the JSON key.
     */
    @SerializedName("ApprovalRequirementCode")
    @Expose
    private String ApprovalRequirementCode = null;
    @SerializedName("PartGenoKey")
    @Expose
    private String PartGenoKey = null;
    /**
     * The AutoSchedule fields are independent strings; nothing here requires the other two to be
     * set when this one is.
     */
    @SerializedName("AutoScheduleOption")
    @Expose
    private String AutoScheduleOption = null;
    /**
     * A JSON 5 is stored as "5", so callers must parse it before adding it to a date.
     */
    @SerializedName("AutoScheduleNumberOfDays")
    @Expose
    private String AutoScheduleNumberOfDays = null;
    @SerializedName("AutoScheduleBy")
    @Expose
    private String AutoScheduleBy = null;
    /**
     * Same key as TaskDetail's completedPercentage, and likewise a string: "62.5" must be parsed
     * to 62.5 before use. The class does not check that it stays within 0 to 100.
     */
    @SerializedName("CompletedPercentage")
    @Expose
    private String CompletedPercentage = null;
    /**
     * Held separately from CompletedPercentage; neither value is derived from the other here.
     */
    @SerializedName("WorkPercentage")
    @Expose
    private String WorkPercentage = null;
    /**
     * A flag stored as text, so "true", "1" or "Y" would all be kept as sent.
     */
    @SerializedName("RevisionRequired")
    @Expose
    private String RevisionRequired = null;
    @SerializedName("IssuePurpose")
    @Expose
    private String IssuePurpose = null;
    @SerializedName("ClientReferenceNumber")
    @Expose
    private String ClientReferenceNumber = null;
    @SerializedName("ReceiveBackOn")
    @Expose
    private String ReceiveBackOn = null;
    @SerializedName("BudgetTowardsArea")
    @Expose
    private String BudgetTowardsArea = null;
    /**
     * Quantities are kept as the sender's decimal text, so "12.50" keeps its trailing zero.
     */
    @SerializedName("PlannedQuantity")
    @Expose
    private String PlannedQuantity = null;
    /**
     * Free text; nothing links it to the quantity fields, which carry no unit of their own.
     */
    @SerializedName("UnitOfMeasurement")
    @Expose
    private String UnitOfMeasurement = null;
    @SerializedName("ContributionTowards")
    @Expose
    private String ContributionTowards = null;
    /**
     * Stored as text and never applied. Multiplying a quantity by it requires parsing both values
     * first.
     */
    @SerializedName("ConversionFactor")
    @Expose
    private String ConversionFactor = null;
    /**
     * Kept as a string, like PlannedQuantity, and never compared with it here.
     */
    @SerializedName("AsBuiltQuantity")
    @Expose
    private String AsBuiltQuantity = null;
    @SerializedName("ProgressValueType")
    @Expose
    private String ProgressValueType = null;
    /**
     * The key is "AlphaValue"; stored as raw text and never parsed.
     */
    @SerializedName("AlphaValue")
    @Expose
    private String AlphaValue = null;
    @SerializedName("BetaValue")
    @Expose
    private String BetaValue = null;
    /**
     * The JSON key spells it "BetaDistributiontype" with a lowercase t. Gson needs that exact
     * text, so the annotation must keep this spelling whatever the field is called.
     */
    @SerializedName("BetaDistributiontype")
    @Expose
    private String BetaDistributiontype = null;
    /**
     * Stored as text like BetaValue; the class does not relate the two.
     */
    @SerializedName("BetaInterval")
    @Expose
    private String BetaInterval = null;
    /**
     * A status code kept as raw text; nothing here restricts it to a set of values.
     */
    @SerializedName("InternalStatusCode")
    @Expose
    private String InternalStatusCode = null;
    /**
     * Flag read from its own key, separate from RevisionRequired; the two can disagree without any
     * error.
     */
    @SerializedName("RevisionRequiredInternal")
    @Expose
    private String RevisionRequiredInternal = null;
    @SerializedName("ContributionToProject")
    @Expose
    private String ContributionToProject = null;
    /**
     * Kept as text, so weighting progress needs parsing first, for example "0.25" into 0.25.
     */
    @SerializedName("TaskProgressWeightage")
    @Expose
    private String TaskProgressWeightage = null;
    @SerializedName("ForecastDuration")
    @Expose
    private String ForecastDuration = null;
    /**
     * Cost strings keep the sender's precision; "980.10" is not shortened to "980.1".
     */
    @SerializedName("ForecastCost")
    @Expose
    private String ForecastCost = null;
    /**
     * Held apart from BudgetedCost and ForecastCost; nothing computes a variance from them here.
     */
    @SerializedName("ActualCost")
    @Expose
    private String ActualCost = null;
    /**
     * The three quantity fields from here on are independent strings with no total or check among
     * them.
     */
    @SerializedName("BudgetedQuantity")
    @Expose
    private String BudgetedQuantity = null;
    @SerializedName("ForecastQuantity")
    @Expose
    private String ForecastQuantity = null;
    @SerializedName("ActualQuantity")
    @Expose
    private String ActualQuantity = null;
    /**
     * Kept as text, so a level code such as "1.2.3" is never split or validated here.
     */
    @SerializedName("WBSLevelCode")
    @Expose
    private String WBSLevelCode = null;
    @SerializedName("PlanningMode")
    @Expose
    private String PlanningMode = null;
    /**
     * A flag held as a string; a JSON false arrives as "false", which is a non-null, non-empty
     * value.
     */
    @SerializedName("IgnoreChildWBSLevelWeightage")
    @Expose
    private String IgnoreChildWBSLevelWeightage = null;
    /**
     * Stored as a string and never resolved to another task object, so a dangling id passes
     * through unchanged.
     */
    @SerializedName("ParentTaskId")
    @Expose
    private String ParentTaskId = null;
    /**
     * Last mapped key. With Gson's default settings, a field still null is left out of the JSON it
     * writes.
     */
    @SerializedName("AllowTimeBooking")
    @Expose
    private String AllowTimeBooking = null;

    /**
     * 
     * @return
     *     The ProcessId
     */
    public Integer getProcessId() {
        // Returns the field itself, which is null when the JSON lacked "ProcessId". Unboxing that
        // into an int would throw NullPointerException.
        return ProcessId;
    }

    /**
     * 
     * @param ProcessId
     *     The ProcessId
     */
    public void setProcessId(Integer ProcessId) {
        // The parameter has the same name as the field, so this. is required. Without it the
        // assignment would set the parameter to itself and leave the field unchanged.
        this.ProcessId = ProcessId;
    }

    public String getTaskName() {
        return TaskName;
    }
    public void setTaskName(String TaskName) {
        // Same shadowing as in setProcessId: removing this. would silently leave TaskName
        // unchanged.
        this.TaskName = TaskName;
    }
    /**
     * 
     * @return
     *     The GenoKey
     */
    public String getGenoKey() {
        return GenoKey;
    }

    /**
     * 
     * @param GenoKey
     *     The GenoKey
     */
    public void setGenoKey(String GenoKey) {
        this.GenoKey = GenoKey;
    }

    /**
     * 
     * @return
     *     The TaskCode
     */
    public String getTaskCode() {
        return TaskCode;
    }

    /**
     * 
     * @param TaskCode
     *     The TaskCode
     */
    public void setTaskCode(String TaskCode) {
        this.TaskCode = TaskCode;
    }

    /**
     * 
     * @return
     *     The TaskRevisionNumber
     */
    public String getTaskRevisionNumber() {
        return TaskRevisionNumber;
    }

    /**
     * 
     * @param TaskRevisionNumber
     *     The TaskRevisionNumber
     */
    public void setTaskRevisionNumber(String TaskRevisionNumber) {
        this.TaskRevisionNumber = TaskRevisionNumber;
    }

    /**
     * 
     * @return
     *     The Remarks
     */
    public String getRemarks() {
        return Remarks;
    }

    /**
     * 
     * @param Remarks
     *     The Remarks
     */
    public void setRemarks(String Remarks) {
        this.Remarks = Remarks;
    }

    /**
     * 
     * @return
     *     The WorkflowTeamId
     */
    public String getWorkflowTeamId() {
        return WorkflowTeamId;
    }

    /**
     * 
     * @param WorkflowTeamId
     *     The WorkflowTeamId
     */
    public void setWorkflowTeamId(String WorkflowTeamId) {
        this.WorkflowTeamId = WorkflowTeamId;
    }

    /**
     * 
     * @return
     *     The BudgetedDuration
     */
    public String getBudgetedDuration() {
        return BudgetedDuration;
    }

    /**
     * 
     * @param BudgetedDuration
     *     The BudgetedDuration
     */
    public void setBudgetedDuration(String BudgetedDuration) {
        this.BudgetedDuration = BudgetedDuration;
    }

    /**
     * 
     * @return
     *     The CheckListId
     */
    public String getCheckListId() {
        return CheckListId;
    }

    /**
     * 
     * @param CheckListId
     *     The CheckListId
     */
    public void setCheckListId(String CheckListId) {
        this.CheckListId = CheckListId;
    }

    /**
     * 
     * @return
     *     The SystemId
     */
    public String getSystemId() {
        return SystemId;
    }

    /**
     * 
     * @param SystemId
     *     The SystemId
     */
    public void setSystemId(String SystemId) {
        this.SystemId = SystemId;
    }

    /**
     * 
     * @return
     *     The AreaCodeId
     */
    public String getAreaCodeId() {
        return AreaCodeId;
    }

    /**
     * 
     * @param AreaCodeId
     *     The AreaCodeId
     */
    public void setAreaCodeId(String AreaCodeId) {
        this.AreaCodeId = AreaCodeId;
    }

    /**
     * 
     * @return
     *     The Priority
     */
    public String getPriority() {
        return Priority;
    }

    /**
     * 
     * @param Priority
     *     The Priority
     */
    public void setPriority(String Priority) {
        this.Priority = Priority;
    }

    /**
     * 
     * @return
     *     The IsMilestone
     */
    public String getIsMilestone() {
        return IsMilestone;
    }

    /**
     * 
     * @param IsMilestone
     *     The IsMilestone
     */
    public void setIsMilestone(String IsMilestone) {
        this.IsMilestone = IsMilestone;
    }

    /**
     * 
     * @return
     *     The IsCustomerSchedule
     */
    public String getIsCustomerSchedule() {
        return IsCustomerSchedule;
    }

    /**
     * 
     * @param IsCustomerSchedule
     *     The IsCustomerSchedule
     */
    public void setIsCustomerSchedule(String IsCustomerSchedule) {
        this.IsCustomerSchedule = IsCustomerSchedule;
    }

    /**
     * 
     * @return
     *     The CustomerWeightage
     */
    public String getCustomerWeightage() {
        return CustomerWeightage;
    }

    /**
     * 
     * @param CustomerWeightage
     *     The CustomerWeightage
     */
    public void setCustomerWeightage(String CustomerWeightage) {
        this.CustomerWeightage = CustomerWeightage;
    }

    /**
     * 
     * @return
     *     The BudgetedCost
     */
    public String getBudgetedCost() {
        return BudgetedCost;
    }

    /**
     * 
     * @param BudgetedCost
     *     The BudgetedCost
     */
    public void setBudgetedCost(String BudgetedCost) {
        this.BudgetedCost = BudgetedCost;
    }

    /**
     * 
     * @return
     *     The ForecastStartDate
     */
    public String getForecastStartDate() {
        return ForecastStartDate;
    }

    /**
     * 
     * @param ForecastStartDate
     *     The ForecastStartDate
     */
    public void setForecastStartDate(String ForecastStartDate) {
        this.ForecastStartDate = ForecastStartDate;
    }

    /**
     * 
     * @return
     *     The ForecastFinishDate
     */
    public String getForecastFinishDate() {
        return ForecastFinishDate;
    }

    /**
     * 
     * @param ForecastFinishDate
     *     The ForecastFinishDate
     */
    public void setForecastFinishDate(String ForecastFinishDate) {
        this.ForecastFinishDate = ForecastFinishDate;
    }

    /**
     * 
     * @return
     *     The InternalStartDate
     */
    public String getInternalStartDate() {
        return InternalStartDate;
    }

    /**
     * 
     * @param InternalStartDate
     *     The InternalStartDate
     */
    public void setInternalStartDate(String InternalStartDate) {
        this.InternalStartDate = InternalStartDate;
    }

    /**
     * 
     * @return
     *     The InternalFinishDate
     */
    public String getInternalFinishDate() {
        return InternalFinishDate;
    }

    /**
     * 
     * @param InternalFinishDate
     *     The InternalFinishDate
     */
    public void setInternalFinishDate(String InternalFinishDate) {
        this.InternalFinishDate = InternalFinishDate;
    }

    /**
     * 
     * @return
     *     The PlanStartDate
     */
    public String getPlanStartDate() {
        return PlanStartDate;
    }

    /**
     * 
     * @param PlanStartDate
     *     The PlanStartDate
     */
    public void setPlanStartDate(String PlanStartDate) {
        this.PlanStartDate = PlanStartDate;
    }

    /**
     * 
     * @return
     *     The PlanFinishDate
     */
    public String getPlanFinishDate() {
        return PlanFinishDate;
    }

    /**
     * 
     * @param PlanFinishDate
     *     The PlanFinishDate
     */
    public void setPlanFinishDate(String PlanFinishDate) {
        this.PlanFinishDate = PlanFinishDate;
    }

    /**
     * 
     * @return
     *     The ConstraintStartDate
     */
    public String getConstraintStartDate() {
        return ConstraintStartDate;
    }

    /**
     * 
     * @param ConstraintStartDate
     *     The ConstraintStartDate
     */
    public void setConstraintStartDate(String ConstraintStartDate) {
        this.ConstraintStartDate = ConstraintStartDate;
    }

    /**
     * 
     * @return
     *     The ConstraintFinishDate
     */
    public String getConstraintFinishDate() {
        return ConstraintFinishDate;
    }

    /**
     * 
     * @param ConstraintFinishDate
     *     The ConstraintFinishDate
     */
    public void setConstraintFinishDate(String ConstraintFinishDate) {
        this.ConstraintFinishDate = ConstraintFinishDate;
    }

    /**
     * 
     * @return
     *     The ActualStartDate
     */
    public String getActualStartDate() {
        return ActualStartDate;
    }

    /**
     * 
     * @param ActualStartDate
     *     The ActualStartDate
     */
    public void setActualStartDate(String ActualStartDate) {
        this.ActualStartDate = ActualStartDate;
    }

    /**
     * 
     * @return
     *     The ActualFinishDate
     */
    public String getActualFinishDate() {
        return ActualFinishDate;
    }

    /**
     * 
     * @param ActualFinishDate
     *     The ActualFinishDate
     */
    public void setActualFinishDate(String ActualFinishDate) {
        this.ActualFinishDate = ActualFinishDate;
    }

    /**
     * 
     * @return
     *     The IsDocumentTask
     */
    public String getIsDocumentTask() {
        return IsDocumentTask;
    }

    /**
     * 
     * @param IsDocumentTask
     *     The IsDocumentTask
     */
    public void setIsDocumentTask(String IsDocumentTask) {
        this.IsDocumentTask = IsDocumentTask;
    }

    /**
     * 
     * @return
     *     The DocumentGenoKey
     */
    public String getDocumentGenoKey() {
        return DocumentGenoKey;
    }

    /**
     * 
     * @param DocumentGenoKey
     *     The DocumentGenoKey
     */
    public void setDocumentGenoKey(String DocumentGenoKey) {
        this.DocumentGenoKey = DocumentGenoKey;
    }

    /**
     * 
     * @return
     *     The DocumentNumber
     */
    public String getDocumentNumber() {
        return DocumentNumber;
    }

    /**
     * 
     * @param DocumentNumber
     *     The DocumentNumber
     */
    public void setDocumentNumber(String DocumentNumber) {
        this.DocumentNumber = DocumentNumber;
    }

    /**
     * 
     * @return
     *     The SheetNumber
     */
    public String getSheetNumber() {
        return SheetNumber;
    }

    /**
     * 
     * @param SheetNumber
     *     The SheetNumber
     */
    public void setSheetNumber(String SheetNumber) {
        this.SheetNumber = SheetNumber;
    }

    /**
     * 
     * @return
     *     The ClientDocumentNumber
     */
    public String getClientDocumentNumber() {
        return ClientDocumentNumber;
    }

    /**
     * 
     * @param ClientDocumentNumber
     *     The ClientDocumentNumber
     */
    public void setClientDocumentNumber(String ClientDocumentNumber) {
        this.ClientDocumentNumber = ClientDocumentNumber;
    }

    /**
     * 
     * @return
     *     The VendorDocumentNumber
     */
    public String getVendorDocumentNumber() {
        return VendorDocumentNumber;
    }

    /**
     * 
     * @param VendorDocumentNumber
     *     The VendorDocumentNumber
     */
    public void setVendorDocumentNumber(String VendorDocumentNumber) {
        this.VendorDocumentNumber = VendorDocumentNumber;
    }

    /**
     * 
     * @return
     *     The DocumentCreatedOn
     */
    public String getDocumentCreatedOn() {
        return DocumentCreatedOn;
    }

    /**
     * 
     * @param DocumentCreatedOn
     *     The DocumentCreatedOn
     */
    public void setDocumentCreatedOn(String DocumentCreatedOn) {
        this.DocumentCreatedOn = DocumentCreatedOn;
    }

    /**
     * 
     * @return
     *     The DocumentOriginCode
     */
    public String getDocumentOriginCode() {
        return DocumentOriginCode;
    }

    /**
     * 
     * @param DocumentOriginCode
     *     The DocumentOriginCode
     */
    public void setDocumentOriginCode(String DocumentOriginCode) {
        this.DocumentOriginCode = DocumentOriginCode;
    }

    /**
     * 
     * @return
     *     The DocumentOriginName
     */
    public String getDocumentOriginName() {
        return DocumentOriginName;
    }

    /**
     * 
     * @param DocumentOriginName
     *     The DocumentOriginName
     */
    public void setDocumentOriginName(String DocumentOriginName) {
        this.DocumentOriginName = DocumentOriginName;
    }

    /**
     * 
     * @return
     *     The ApprovalRequirementCode
     */
    public String getApprovalRequirementCode() {
        return ApprovalRequirementCode;
    }

    /**
     * 
     * @param ApprovalRequirementCode
     *     The ApprovalRequirementCode
     */
    public void setApprovalRequirementCode(String ApprovalRequirementCode) {
        this.ApprovalRequirementCode = ApprovalRequirementCode;
    }

    /**
     * 
     * @return
     *     The PartGenoKey
     */
    public String getPartGenoKey() {
        return PartGenoKey;
    }

    /**
     * 
     * @param PartGenoKey
     *     The PartGenoKey
     */
    public void setPartGenoKey(String PartGenoKey) {
        this.PartGenoKey = PartGenoKey;
    }

    /**
     * 
     * @return
     *     The AutoScheduleOption
     */
    public String getAutoScheduleOption() {
        return AutoScheduleOption;
    }

    /**
     * 
     * @param AutoScheduleOption
     *     The AutoScheduleOption
     */
    public void setAutoScheduleOption(String AutoScheduleOption) {
        this.AutoScheduleOption = AutoScheduleOption;
    }

    /**
     * 
     * @return
     *     The AutoScheduleNumberOfDays
     */
    public String getAutoScheduleNumberOfDays() {
        return AutoScheduleNumberOfDays;
    }

    /**
     * 
     * @param AutoScheduleNumberOfDays
     *     The AutoScheduleNumberOfDays
     */
    public void setAutoScheduleNumberOfDays(String AutoScheduleNumberOfDays) {
        this.AutoScheduleNumberOfDays = AutoScheduleNumberOfDays;
    }

    /**
     * 
     * @return
     *     The AutoScheduleBy
     */
    public String getAutoScheduleBy() {
        return AutoScheduleBy;
    }

    /**
     * 
     * @param AutoScheduleBy
     *     The AutoScheduleBy
     */
    public void setAutoScheduleBy(String AutoScheduleBy) {
        this.AutoScheduleBy = AutoScheduleBy;
    }

    /**
     * 
     * @return
     *     The CompletedPercentage
     */
    public String getCompletedPercentage() {
        // The returned text must be parsed by the caller, and null must be handled first.
        return CompletedPercentage;
    }

    /**
     * 
     * @param CompletedPercentage
     *     The CompletedPercentage
     */
    public void setCompletedPercentage(String CompletedPercentage) {
        this.CompletedPercentage = CompletedPercentage;
    }

    /**
     * 
     * @return
     *     The WorkPercentage
     */
    public String getWorkPercentage() {
        return WorkPercentage;
    }

    /**
     * 
     * @param WorkPercentage
     *     The WorkPercentage
     */
    public void setWorkPercentage(String WorkPercentage) {
        this.WorkPercentage = WorkPercentage;
    }

    /**
     * 
     * @return
     *     The RevisionRequired
     */
    public String getRevisionRequired() {
        return RevisionRequired;
    }

    /**
     * 
     * @param RevisionRequired
     *     The RevisionRequired
     */
    public void setRevisionRequired(String RevisionRequired) {
        this.RevisionRequired = RevisionRequired;
    }

    /**
     * 
     * @return
     *     The IssuePurpose
     */
    public String getIssuePurpose() {
        return IssuePurpose;
    }

    /**
     * 
     * @param IssuePurpose
     *     The IssuePurpose
     */
    public void setIssuePurpose(String IssuePurpose) {
        this.IssuePurpose = IssuePurpose;
    }

    /**
     * 
     * @return
     *     The ClientReferenceNumber
     */
    public String getClientReferenceNumber() {
        return ClientReferenceNumber;
    }

    /**
     * 
     * @param ClientReferenceNumber
     *     The ClientReferenceNumber
     */
    public void setClientReferenceNumber(String ClientReferenceNumber) {
        this.ClientReferenceNumber = ClientReferenceNumber;
    }

    /**
     * 
     * @return
     *     The ReceiveBackOn
     */
    public String getReceiveBackOn() {
        return ReceiveBackOn;
    }

    /**
     * 
     * @param ReceiveBackOn
     *     The ReceiveBackOn
     */
    public void setReceiveBackOn(String ReceiveBackOn) {
        this.ReceiveBackOn = ReceiveBackOn;
    }

    /**
     * 
     * @return
     *     The BudgetTowardsArea
     */
    public String getBudgetTowardsArea() {
        return BudgetTowardsArea;
    }

    /**
     * 
     * @param BudgetTowardsArea
     *     The BudgetTowardsArea
     */
    public void setBudgetTowardsArea(String BudgetTowardsArea) {
        this.BudgetTowardsArea = BudgetTowardsArea;
    }

    /**
     * 
     * @return
     *     The PlannedQuantity
     */
    public String getPlannedQuantity() {
        return PlannedQuantity;
    }

    /**
     * 
     * @param PlannedQuantity
     *     The PlannedQuantity
     */
    public void setPlannedQuantity(String PlannedQuantity) {
        this.PlannedQuantity = PlannedQuantity;
    }

    /**
     * 
     * @return
     *     The UnitOfMeasurement
     */
    public String getUnitOfMeasurement() {
        return UnitOfMeasurement;
    }

    /**
     * 
     * @param UnitOfMeasurement
     *     The UnitOfMeasurement
     */
    public void setUnitOfMeasurement(String UnitOfMeasurement) {
        this.UnitOfMeasurement = UnitOfMeasurement;
    }

    /**
     * 
     * @return
     *     The ContributionTowards
     */
    public String getContributionTowards() {
        return ContributionTowards;
    }

    /**
     * 
     * @param ContributionTowards
     *     The ContributionTowards
     */
    public void setContributionTowards(String ContributionTowards) {
        this.ContributionTowards = ContributionTowards;
    }

    /**
     * 
     * @return
     *     The ConversionFactor
     */
    public String getConversionFactor() {
        return ConversionFactor;
    }

    /**
     * 
     * @param ConversionFactor
     *     The ConversionFactor
     */
    public void setConversionFactor(String ConversionFactor) {
        this.ConversionFactor = ConversionFactor;
    }

    /**
     * 
     * @return
     *     The AsBuiltQuantity
     */
    public String getAsBuiltQuantity() {
        return AsBuiltQuantity;
    }

    /**
     * 
     * @param AsBuiltQuantity
     *     The AsBuiltQuantity
     */
    public void setAsBuiltQuantity(String AsBuiltQuantity) {
        this.AsBuiltQuantity = AsBuiltQuantity;
    }

    /**
     * 
     * @return
     *     The ProgressValueType
     */
    public String getProgressValueType() {
        return ProgressValueType;
    }

    /**
     * 
     * @param ProgressValueType
     *     The ProgressValueType
     */
    public void setProgressValueType(String ProgressValueType) {
        this.ProgressValueType = ProgressValueType;
    }

    /**
     * 
     * @return
     *     The AlphaValue
     */
    public String getAlphaValue() {
        return AlphaValue;
    }

    /**
     * 
     * @param AlphaValue
     *     The AlphaValue
     */
    public void setAlphaValue(String AlphaValue) {
        this.AlphaValue = AlphaValue;
    }

    /**
     * 
     * @return
     *     The BetaValue
     */
    public String getBetaValue() {
        return BetaValue;
    }

    /**
     * 
     * @param BetaValue
     *     The BetaValue
     */
    public void setBetaValue(String BetaValue) {
        this.BetaValue = BetaValue;
    }

    /**
     * 
     * @return
     *     The BetaDistributiontype
     */
    public String getBetaDistributiontype() {
        // The field name can be changed freely, because @SerializedName alone fixes the JSON key
        // Gson uses.
        return BetaDistributiontype;
    }

    /**
     * 
     * @param BetaDistributiontype
     *     The BetaDistributiontype
     */
    public void setBetaDistributiontype(String BetaDistributiontype) {
        this.BetaDistributiontype = BetaDistributiontype;
    }

    /**
     * 
     * @return
     *     The BetaInterval
     */
    public String getBetaInterval() {
        return BetaInterval;
    }

    /**
     * 
     * @param BetaInterval
     *     The BetaInterval
     */
    public void setBetaInterval(String BetaInterval) {
        this.BetaInterval = BetaInterval;
    }

    /**
     * 
     * @return
     *     The InternalStatusCode
     */
    public String getInternalStatusCode() {
        return InternalStatusCode;
    }

    /**
     * 
     * @param InternalStatusCode
     *     The InternalStatusCode
     */
    public void setInternalStatusCode(String InternalStatusCode) {
        this.InternalStatusCode = InternalStatusCode;
    }

    /**
     * 
     * @return
     *     The RevisionRequiredInternal
     */
    public String getRevisionRequiredInternal() {
        return RevisionRequiredInternal;
    }

    /**
     * 
     * @param RevisionRequiredInternal
     *     The RevisionRequiredInternal
     */
    public void setRevisionRequiredInternal(String RevisionRequiredInternal) {
        this.RevisionRequiredInternal = RevisionRequiredInternal;
    }

    /**
     * 
     * @return
     *     The ContributionToProject
     */
    public String getContributionToProject() {
        return ContributionToProject;
    }

    /**
     * 
     * @param ContributionToProject
     *     The ContributionToProject
     */
    public void setContributionToProject(String ContributionToProject) {
        this.ContributionToProject = ContributionToProject;
    }

    /**
     * 
     * @return
     *     The TaskProgressWeightage
     */
    public String getTaskProgressWeightage() {
        return TaskProgressWeightage;
    }

    /**
     * 
     * @param TaskProgressWeightage
     *     The TaskProgressWeightage
     */
    public void setTaskProgressWeightage(String TaskProgressWeightage) {
        this.TaskProgressWeightage = TaskProgressWeightage;
    }

    /**
     * 
     * @return
     *     The ForecastDuration
     */
    public String getForecastDuration() {
        return ForecastDuration;
    }

    /**
     * 
     * @param ForecastDuration
     *     The ForecastDuration
     */
    public void setForecastDuration(String ForecastDuration) {
        this.ForecastDuration = ForecastDuration;
    }

    /**
     * 
     * @return
     *     The ForecastCost
     */
    public String getForecastCost() {
        return ForecastCost;
    }

    /**
     * 
     * @param ForecastCost
     *     The ForecastCost
     */
    public void setForecastCost(String ForecastCost) {
        this.ForecastCost = ForecastCost;
    }

    /**
     * 
     * @return
     *     The ActualCost
     */
    public String getActualCost() {
        return ActualCost;
    }

    /**
     * 
     * @param ActualCost
     *     The ActualCost
     */
    public void setActualCost(String ActualCost) {
        this.ActualCost = ActualCost;
    }

    /**
     * 
     * @return
     *     The BudgetedQuantity
     */
    public String getBudgetedQuantity() {
        return BudgetedQuantity;
    }

    /**
     * 
     * @param BudgetedQuantity
     *     The BudgetedQuantity
     */
    public void setBudgetedQuantity(String BudgetedQuantity) {
        this.BudgetedQuantity = BudgetedQuantity;
    }

    /**
     * 
     * @return
     *     The ForecastQuantity
     */
    public String getForecastQuantity() {
        return ForecastQuantity;
    }

    /**
     * 
     * @param ForecastQuantity
     *     The ForecastQuantity
     */
    public void setForecastQuantity(String ForecastQuantity) {
        this.ForecastQuantity = ForecastQuantity;
    }

    /**
     * 
     * @return
     *     The ActualQuantity
     */
    public String getActualQuantity() {
        return ActualQuantity;
    }

    /**
     * 
     * @param ActualQuantity
     *     The ActualQuantity
     */
    public void setActualQuantity(String ActualQuantity) {
        this.ActualQuantity = ActualQuantity;
    }

    /**
     * 
     * @return
     *     The WBSLevelCode
     */
    public String getWBSLevelCode() {
        return WBSLevelCode;
    }

    /**
     * 
     * @param WBSLevelCode
     *     The WBSLevelCode
     */
    public void setWBSLevelCode(String WBSLevelCode) {
        this.WBSLevelCode = WBSLevelCode;
    }

    /**
     * 
     * @return
     *     The PlanningMode
     */
    public String getPlanningMode() {
        return PlanningMode;
    }

    /**
     * 
     * @param PlanningMode
     *     The PlanningMode
     */
    public void setPlanningMode(String PlanningMode) {
        this.PlanningMode = PlanningMode;
    }

    /**
     * 
     * @return
     *     The IgnoreChildWBSLevelWeightage
     */
    public String getIgnoreChildWBSLevelWeightage() {
        return IgnoreChildWBSLevelWeightage;
    }

    /**
     * 
     * @param IgnoreChildWBSLevelWeightage
     *     The IgnoreChildWBSLevelWeightage
     */
    public void setIgnoreChildWBSLevelWeightage(String IgnoreChildWBSLevelWeightage) {
        this.IgnoreChildWBSLevelWeightage = IgnoreChildWBSLevelWeightage;
    }

    /**
     * 
     * @return
     *     The ParentTaskId
     */
    public String getParentTaskId() {
        return ParentTaskId;
    }

    /**
     * 
     * @param ParentTaskId
     *     The ParentTaskId
     */
    public void setParentTaskId(String ParentTaskId) {
        this.ParentTaskId = ParentTaskId;
    }

    /**
     * 
     * @return
     *     The AllowTimeBooking
     */
    public String getAllowTimeBooking() {
        return AllowTimeBooking;
    }

    /**
     * 
     * @param AllowTimeBooking
     *     The AllowTimeBooking
     */
    public void setAllowTimeBooking(String AllowTimeBooking) {
        // Every field carries @Expose, so a Gson built with excludeFieldsWithoutExposeAnnotation
        // still reads and writes all of them. A new field without it would be skipped by such a
        // Gson.
        this.AllowTimeBooking = AllowTimeBooking;
    }

}
