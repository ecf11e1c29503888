/*
 * Holds one task record from a work breakdown structure as a mutable bean. It is a long list of
 * private fields, each reached only through a matching public getter and setter. Each accessor
 * reads or replaces its field with no checks, no conversion and no derived values. Nothing links
 * fields to each other, so numeric codes and their Desc texts, dates and durations, or parent id
 * and level codes stay consistent only if the code that fills the object keeps them so.
 */
package com.app.wrench.smartprojectipms.model.Wbs;

import com.app.wrench.smartprojectipms.model.Documents.LevelDetails;

import java.util.List;

/**
 * No constructor is declared, so the compiler supplies a public no-argument one and every field
 * starts as null. There is no equals, hashCode or toString override, so two instances holding
 * identical values are unequal under equals and print in the default Object form.
 */
public class WBSTaskCollection {

    /**
     * Field names start upper-case while most setter parameters start lower-case, so in most
     * setters the bare field name already refers to the field and a leading this. is optional;
     * customPropertyDetails below is the exception.
     */
    private Integer TaskLevel;
    /**
     * Integer rather than int, so an unset id is null. Comparing two ids with == tests object
     * identity, which only matches equal values reliably in the small cached range -128 to 127;
     * use equals instead.
     */
    private Integer TaskId;
    private Integer RuleSetId;
    /**
     * Held as a bare number, with its text kept apart in TaskStatusDesc; the setter accepts any
     * value, including null or a number no description exists for.
     */
    private Integer TaskStatus;
    private Integer DocumentTask;
    private Integer TaskSerialNumber;
    private String TaskName;
    /**
     * No range is enforced, so negative values, values above one hundred, NaN and null are all
     * stored as given; this class does not fix whether the scale runs to 1 or to 100.
     */
    private Double PercentageCompletion;
    private Integer TaskPriority;
    private String ReservedDocumentNumber;
    /**
     * This and every other Start or Finish date here is a plain String that the class never parses
     * or compares. Its format, and any rule that a start comes before its finish, rest with the
     * caller. Sorting such values as text only matches date order when every value uses one
     * fixed-width, year-first format.
     */
    private String PlannedStartDate;
    private String PlannedFinishDate;
    private Double PlannedPercentage;
    private String ForecastStartDate;
    private String ForecastFinishDate;
    private Double ForecastPercentage;
    private String ActualStartDate;
    private String ActualFinishDate;
    /**
     * Kept apart from ActualStartDate; neither setter touches the other field, so the two values
     * can differ.
     */
    private String ActualStartDateAutocapture;
    private String ActualFinishDateAutocapture;
    /**
     * Alpha and Beta are independent Doubles; no relation between them or to DistributionType is
     * enforced, and either may stay null.
     */
    private Double Alpha;
    private Double Beta;
    private String ApprovalCodeBasedProgress;
    private String ApprovalRequirementCodeDescription;
    private String ApprovalStatusCode;
    private String AreaCode;
    private String AreaDescription;
    /**
     * Durations carry no unit in this class. BaselineDuration, BudgetedDuration, ForecastDuration
     * and ActualDuration are separate fields, and none is computed from the matching start and
     * finish dates.
     */
    private Double BaselineDuration;
    private String BaselineStartDate;
    private String BaselineFinishDate;
    private Double BudgetedCost;
    /**
     * ContributionToProject, ContributionToPackage and ContributionToParent are set independently;
     * nothing checks that the contributions of sibling tasks add up to any total.
     */
    private Double ContributionToProject;
    private Double ContributionToPackage;
    private String CustomerReceivedBackDate;
    /**
     * Integer flags such as this one, MilestoneTask, IsDelayed, IsSummary and IsScheduleViolated
     * are not booleans, so any integer fits. A test on one needs an explicit comparison, and
     * unboxing a null flag into an int throws NullPointerException.
     */
    private Integer CustomerScheduleTask;
    private Double CustomerWeightageFactor;
    private Integer DistributionType;
    private String DocumentCreatedOn;
    /**
     * Held as a single String; this class neither splits it into parts nor checks its structure
     * against TaskGenealogy.
     */
    private String DocumentGenealogy;
    private String TaskGenealogy;
    private String InternalStartDate;
    private String InternalFinishDate;
    /**
     * Nothing in this class links Interval to BetaIntervalDesc, DistributionType or any other
     * field; each one changes only through its own setter.
     */
    private Integer Interval;
    private Integer MilestoneTask;
    private String OriginName;
    private String OriginType;
    private Double PercentageCompleteBasedOnWorkflow;
    /**
     * An Integer, while ProgressTowards further down is a String. They are separate fields, and
     * neither setter updates the other or ProgressContributionTowardsDesc.
     */
    private Integer ProgressContributionTowards;
    private String Remarks;
    private String ReservedClientDocumentNumber;
    private String ReservedVendorDocumentNumber;
    private Integer ScheduleStatus;
    private String ScheduledBy;
    /**
     * Stored as a String, so leading zeros and non-numeric values survive exactly as set.
     */
    private String SheetNumber;
    private String SystemGroupCode;
    private String SystemGroupDescription;
    private String TaskCode;
    private Integer TaskRevisionNumber;
    private String WorkflowTeam;
    private String CurrentWorkflowStage;
    private String CurrentStageResources;
    private Integer IsDelayed;
    private Integer DocumentPin;
    private String TaskResources;
    /**
     * The list is held by reference. The setter keeps the caller's list and the getter hands that
     * same list back, so adding to or clearing it from either side changes what this object holds.
     * It is null until set.
     */
    private List<LevelDetails> AreaDetails;
    private String TaskStatusDesc;
    private String IsDocumentTaskDesc;
    private String TaskPriorityDesc;
    /**
     * A separate String from AreaDescription and AreaCode and not built from them; changing either
     * of those leaves this value as it was.
     */
    private String AreaDescription_AreaCode;
    private String IsCustomerScheduleDesc;
    private String BetaDistributionTypeDesc;
    private String BetaIntervalDesc;
    private String IsMileStoneDesc;
    private String ProgressContributionTowardsDesc;
    private Integer ProgressValueType;
    private String ProgressValueTypeDesc;
    private String TaskAccessResources;
    private String ClientCode;
    /**
     * Quantities are mixed in type. AsBuiltQuantity, PlannedQuantity, RemainingQuantity and
     * ConversionFactor are Strings, while BudgetedQuantity, ActualQuantity and ForecastedQuantity
     * are Doubles. Arithmetic across them needs parsing first, and Double.parseDouble throws
     * NumberFormatException on a non-numeric String.
     */
    private String AsBuiltQuantity;
    /**
     * Constraint values are Strings like the other dates, and no setter checks them against the
     * planned, forecast or actual dates.
     */
    private String ConstraintFinish;
    private String ConstraintStart;
    /**
     * The only field whose name starts lower-case. CustomPropertyDetails has no import, so it must
     * resolve from this same package.
     */
    private List<CustomPropertyDetails> customPropertyDetails;
    private String ConversionFactor;
    private String PlannedQuantity;
    private String Uom;
    /**
     * A second, separate LevelDetails list with the same by-reference behaviour as AreaDetails;
     * the two are never merged or compared.
     */
    private List<LevelDetails> TaskLevelDetails;
    private Double TaskProgressWeightage;
    private Double BudgetedQuantity;
    /**
     * Only the parent's id and ParentWBSCode are stored, not a reference to a parent object, so
     * walking up the tree means looking the parent up elsewhere. Nothing keeps ParentId and
     * ParentWBSCode pointing at the same parent.
     */
    private Integer ParentId;
    private String ParentWBSCode;
    private String WBSLevelCode;
    private Integer IsSummary;
    private Integer PlanningMode;
    private String ProgressTowards;
    /**
     * Stored only; no value in this class is rounded or formatted with it, so any use of it
     * happens in the callers.
     */
    private Integer DecimalPrecision;
    private String RemainingQuantity;
    /**
     * Costs are binary Doubles, so summing many of them can pick up rounding error; for example
     * 0.1 + 0.2 yields 0.30000000000000004 in Java.
     */
    private Double ForecastedCost;
    private Double ActualCost;
    private Double BudgetedDuration;
    private Double ForecastDuration;
    private Double ActualDuration;
    private Double ActualQuantity;
    private Double ForecastedQuantity;
    private String PlanningModeDesc;
    /**
     * HasChildLevel and HasChildTask are stored values, not derived from TaskLevelDetails or any
     * other list here, so they can disagree with that list.
     */
    private Integer HasChildLevel;
    private Integer HasChildTask;
    private Double ContributionToParent;
    /**
     * Not computed from the planned, forecast, early or late dates held in this object; it returns
     * whatever the caller last set.
     */
    private Integer IsScheduleViolated;
    private String EarlyStartDate;
    private String EarlyFinishDate;
    private String LateStartDate;
    private String LateFinishDate;
    private Double EarlyPercentage;
    private Double LatePercentage;
    /**
     * An Integer exactly as set by the caller; this object holds no collection to check it
     * against.
     */
    private Integer Attachments;
    /**
     * Ten fixed slots, LevelDesciption0 to LevelDesciption9, each with its own getter and setter.
     * There is no indexed access, so code that picks a slot by a level number must branch on that
     * number, and a number above 9 has no slot.
     */
    private String LevelDesciption0;
    private String LevelDesciption1;
    private String LevelDesciption2;
    private String LevelDesciption3;
    private String LevelDesciption4;
    private String LevelDesciption5;
    private String LevelDesciption6;
    private String LevelDesciption7;
    private String LevelDesciption8;
    private String LevelDesciption9;
    /**
     * Kept apart from RuleSetId; setting one neither looks up nor changes the other.
     */
    private String RuleSetName;
    private Integer EditActual;
    private String EditActualDesc;

    /**
     * Returns null, not 0, when the level was never set; assigning the result to an int unboxes it
     * and throws NullPointerException in that case.
     */
    public Integer getTaskLevel() {
        return TaskLevel;
    }

    public void setTaskLevel(Integer taskLevel) {
        this.TaskLevel = taskLevel;
    }

    /**
     * Returns the stored list itself, not a copy, so changes made to it by the caller are changes
     * to this object.
     */
    public List<CustomPropertyDetails> getCustomPropertyDetails() {
        return customPropertyDetails;
    }

    /**
     * The parameter has the same name as the field, so this. is required here; without it the
     * parameter would be assigned to itself and the field would keep its old value.
     */
    public void setCustomPropertyDetails(List<CustomPropertyDetails> customPropertyDetails) {
        this.customPropertyDetails = customPropertyDetails;
    }

    public Integer getTaskId() {
        return TaskId;
    }

    public void setTaskId(Integer taskId) {
        this.TaskId = taskId;
    }

    public Integer getRuleSetId() {
        return RuleSetId;
    }

    public void setRuleSetId(Integer ruleSetId) {
        this.RuleSetId = ruleSetId;
    }

    public Integer getTaskStatus() {
        return TaskStatus;
    }

    /**
     * Does not refresh TaskStatusDesc, so a caller changing the status must also set the
     * description for the pair to stay matched.
     */
    public void setTaskStatus(Integer taskStatus) {
        TaskStatus = taskStatus;
    }

    public Integer getDocumentTask() {
        return DocumentTask;
    }

    public void setDocumentTask(Integer documentTask) {
        DocumentTask = documentTask;
    }

    public Integer getTaskSerialNumber() {
        return TaskSerialNumber;
    }

    public void setTaskSerialNumber(Integer taskSerialNumber) {
        TaskSerialNumber = taskSerialNumber;
    }

    public String getTaskName() {
        return TaskName;
    }

    public void setTaskName(String taskName) {
        TaskName = taskName;
    }

    public Double getPercentageCompletion() {
        return PercentageCompletion;
    }

    /**
     * No clamping or rounding: passing 150.0 stores 150.0, and passing null clears the value.
     */
    public void setPercentageCompletion(Double percentageCompletion) {
        PercentageCompletion = percentageCompletion;
    }

    public Integer getTaskPriority() {
        return TaskPriority;
    }

    public void setTaskPriority(Integer taskPriority) {
        TaskPriority = taskPriority;
    }

    public String getReservedDocumentNumber() {
        return ReservedDocumentNumber;
    }

    public void setReservedDocumentNumber(String reservedDocumentNumber) {
        ReservedDocumentNumber = reservedDocumentNumber;
    }

    public String getPlannedStartDate() {
        return PlannedStartDate;
    }

    /**
     * Stores the text as given; a planned finish earlier than this start is not rejected here or
     * in setPlannedFinishDate.
     */
    public void setPlannedStartDate(String plannedStartDate) {
        PlannedStartDate = plannedStartDate;
    }

    public String getPlannedFinishDate() {
        return PlannedFinishDate;
    }

    public void setPlannedFinishDate(String plannedFinishDate) {
        PlannedFinishDate = plannedFinishDate;
    }

    public Double getPlannedPercentage() {
        return PlannedPercentage;
    }

    public void setPlannedPercentage(Double plannedPercentage) {
        PlannedPercentage = plannedPercentage;
    }

    public String getForecastStartDate() {
        return ForecastStartDate;
    }

    public void setForecastStartDate(String forecastStartDate) {
        ForecastStartDate = forecastStartDate;
    }

    public String getForecastFinishDate() {
        return ForecastFinishDate;
    }

    public void setForecastFinishDate(String forecastFinishDate) {
        ForecastFinishDate = forecastFinishDate;
    }

    public Double getForecastPercentage() {
        return ForecastPercentage;
    }

    public void setForecastPercentage(Double forecastPercentage) {
        ForecastPercentage = forecastPercentage;
    }

    public String getActualStartDate() {
        return ActualStartDate;
    }

    /**
     * Does not update ActualStartDateAutocapture, ActualDuration or any progress figure; each of
     * those has to be set on its own.
     */
    public void setActualStartDate(String actualStartDate) {
        ActualStartDate = actualStartDate;
    }

    public String getActualFinishDate() {
        return ActualFinishDate;
    }

    public void setActualFinishDate(String actualFinishDate) {
        ActualFinishDate = actualFinishDate;
    }

    public String getActualStartDateAutocapture() {
        return ActualStartDateAutocapture;
    }

    public void setActualStartDateAutocapture(String actualStartDateAutocapture) {
        ActualStartDateAutocapture = actualStartDateAutocapture;
    }

    public String getActualFinishDateAutocapture() {
        return ActualFinishDateAutocapture;
    }

    public void setActualFinishDateAutocapture(String actualFinishDateAutocapture) {
        ActualFinishDateAutocapture = actualFinishDateAutocapture;
    }

    public Double getAlpha() {
        return Alpha;
    }

    /**
     * Any Double is accepted, including negative values, zero and NaN; setBeta behaves the same
     * way.
     */
    public void setAlpha(Double alpha) {
        Alpha = alpha;
    }

    public Double getBeta() {
        return Beta;
    }

    public void setBeta(Double beta) {
        Beta = beta;
    }

    public String getApprovalCodeBasedProgress() {
        return ApprovalCodeBasedProgress;
    }

    public void setApprovalCodeBasedProgress(String approvalCodeBasedProgress) {
        ApprovalCodeBasedProgress = approvalCodeBasedProgress;
    }

    public String getApprovalRequirementCodeDescription() {
        return ApprovalRequirementCodeDescription;
    }

    public void setApprovalRequirementCodeDescription(String approvalRequirementCodeDescription) {
        ApprovalRequirementCodeDescription = approvalRequirementCodeDescription;
    }

    public String getApprovalStatusCode() {
        return ApprovalStatusCode;
    }

    public void setApprovalStatusCode(String approvalStatusCode) {
        ApprovalStatusCode = approvalStatusCode;
    }

    public String getAreaCode() {
        return AreaCode;
    }

    public void setAreaCode(String areaCode) {
        AreaCode = areaCode;
    }

    public String getAreaDescription() {
        return AreaDescription;
    }

    public void setAreaDescription(String areaDescription) {
        AreaDescription = areaDescription;
    }

    public Double getBaselineDuration() {
        return BaselineDuration;
    }

    public void setBaselineDuration(Double baselineDuration) {
        BaselineDuration = baselineDuration;
    }

    public String getBaselineStartDate() {
        return BaselineStartDate;
    }

    public void setBaselineStartDate(String baselineStartDate) {
        BaselineStartDate = baselineStartDate;
    }

    public String getBaselineFinishDate() {
        return BaselineFinishDate;
    }

    public void setBaselineFinishDate(String baselineFinishDate) {
        BaselineFinishDate = baselineFinishDate;
    }

    public Double getBudgetedCost() {
        return BudgetedCost;
    }

    /**
     * Leaves ForecastedCost and ActualCost unchanged; no variance or total is worked out when a
     * cost changes.
     */
    public void setBudgetedCost(Double budgetedCost) {
        BudgetedCost = budgetedCost;
    }

    public Double getContributionToProject() {
        return ContributionToProject;
    }

    public void setContributionToProject(Double contributionToProject) {
        ContributionToProject = contributionToProject;
    }

    public Double getContributionToPackage() {
        return ContributionToPackage;
    }

    public void setContributionToPackage(Double contributionToPackage) {
        ContributionToPackage = contributionToPackage;
    }

    public String getCustomerReceivedBackDate() {
        return CustomerReceivedBackDate;
    }

    public void setCustomerReceivedBackDate(String customerReceivedBackDate) {
        CustomerReceivedBackDate = customerReceivedBackDate;
    }

    public Integer getCustomerScheduleTask() {
        return CustomerScheduleTask;
    }

    public void setCustomerScheduleTask(Integer customerScheduleTask) {
        CustomerScheduleTask = customerScheduleTask;
    }

    public Double getCustomerWeightageFactor() {
        return CustomerWeightageFactor;
    }

    public void setCustomerWeightageFactor(Double customerWeightageFactor) {
        CustomerWeightageFactor = customerWeightageFactor;
    }

    public Integer getDistributionType() {
        return DistributionType;
    }

    public void setDistributionType(Integer distributionType) {
        DistributionType = distributionType;
    }

    public String getDocumentCreatedOn() {
        return DocumentCreatedOn;
    }

    public void setDocumentCreatedOn(String documentCreatedOn) {
        DocumentCreatedOn = documentCreatedOn;
    }

    public String getDocumentGenealogy() {
        return DocumentGenealogy;
    }

    public void setDocumentGenealogy(String documentGenealogy) {
        DocumentGenealogy = documentGenealogy;
    }

    public String getTaskGenealogy() {
        return TaskGenealogy;
    }

    public void setTaskGenealogy(String taskGenealogy) {
        TaskGenealogy = taskGenealogy;
    }

    public String getInternalStartDate() {
        return InternalStartDate;
    }

    public void setInternalStartDate(String internalStartDate) {
        InternalStartDate = internalStartDate;
    }

    public String getInternalFinishDate() {
        return InternalFinishDate;
    }

    public void setInternalFinishDate(String internalFinishDate) {
        InternalFinishDate = internalFinishDate;
    }

    public Integer getInterval() {
        return Interval;
    }

    public void setInterval(Integer interval) {
        Interval = interval;
    }

    public Integer getMilestoneTask() {
        return MilestoneTask;
    }

    public void setMilestoneTask(Integer milestoneTask) {
        MilestoneTask = milestoneTask;
    }

    public String getOriginName() {
        return OriginName;
    }

    public void setOriginName(String originName) {
        OriginName = originName;
    }

    public String getOriginType() {
        return OriginType;
    }

    public void setOriginType(String originType) {
        OriginType = originType;
    }

    public Double getPercentageCompleteBasedOnWorkflow() {
        return PercentageCompleteBasedOnWorkflow;
    }

    public void setPercentageCompleteBasedOnWorkflow(Double percentageCompleteBasedOnWorkflow) {
        PercentageCompleteBasedOnWorkflow = percentageCompleteBasedOnWorkflow;
    }

    public Integer getProgressContributionTowards() {
        return ProgressContributionTowards;
    }

    /**
     * Does not update ProgressContributionTowardsDesc or ProgressTowards; each of the three fields
     * changes only through its own setter.
     */
    public void setProgressContributionTowards(Integer progressContributionTowards) {
        ProgressContributionTowards = progressContributionTowards;
    }

    public String getRemarks() {
        return Remarks;
    }

    public void setRemarks(String remarks) {
        Remarks = remarks;
    }

    public String getReservedClientDocumentNumber() {
        return ReservedClientDocumentNumber;
    }

    public void setReservedClientDocumentNumber(String reservedClientDocumentNumber) {
        ReservedClientDocumentNumber = reservedClientDocumentNumber;
    }

    public String getReservedVendorDocumentNumber() {
        return ReservedVendorDocumentNumber;
    }

    public void setReservedVendorDocumentNumber(String reservedVendorDocumentNumber) {
        ReservedVendorDocumentNumber = reservedVendorDocumentNumber;
    }

    public Integer getScheduleStatus() {
        return ScheduleStatus;
    }

    public void setScheduleStatus(Integer scheduleStatus) {
        ScheduleStatus = scheduleStatus;
    }

    public String getScheduledBy() {
        return ScheduledBy;
    }

    public void setScheduledBy(String scheduledBy) {
        ScheduledBy = scheduledBy;
    }

    public String getSheetNumber() {
        return SheetNumber;
    }

    public void setSheetNumber(String sheetNumber) {
        SheetNumber = sheetNumber;
    }

    public String getSystemGroupCode() {
        return SystemGroupCode;
    }

    public void setSystemGroupCode(String systemGroupCode) {
        SystemGroupCode = systemGroupCode;
    }

    public String getSystemGroupDescription() {
        return SystemGroupDescription;
    }

    public void setSystemGroupDescription(String systemGroupDescription) {
        SystemGroupDescription = systemGroupDescription;
    }

    public String getTaskCode() {
        return TaskCode;
    }

    public void setTaskCode(String taskCode) {
        TaskCode = taskCode;
    }

    public Integer getTaskRevisionNumber() {
        return TaskRevisionNumber;
    }

    public void setTaskRevisionNumber(Integer taskRevisionNumber) {
        TaskRevisionNumber = taskRevisionNumber;
    }

    public String getWorkflowTeam() {
        return WorkflowTeam;
    }

    public void setWorkflowTeam(String workflowTeam) {
        WorkflowTeam = workflowTeam;
    }

    public String getCurrentWorkflowStage() {
        return CurrentWorkflowStage;
    }

    public void setCurrentWorkflowStage(String currentWorkflowStage) {
        CurrentWorkflowStage = currentWorkflowStage;
    }

    public String getCurrentStageResources() {
        return CurrentStageResources;
    }

    public void setCurrentStageResources(String currentStageResources) {
        CurrentStageResources = currentStageResources;
    }

    public Integer getIsDelayed() {
        return IsDelayed;
    }

    public void setIsDelayed(Integer isDelayed) {
        IsDelayed = isDelayed;
    }

    public Integer getDocumentPin() {
        return DocumentPin;
    }

    public void setDocumentPin(Integer documentPin) {
        DocumentPin = documentPin;
    }

    public String getTaskResources() {
        return TaskResources;
    }

    public void setTaskResources(String taskResources) {
        TaskResources = taskResources;
    }

    public List<LevelDetails> getAreaDetails() {
        return AreaDetails;
    }

    /**
     * Keeps the passed list itself, so later changes the caller makes to that list show through
     * getAreaDetails; passing null clears the field.
     */
    public void setAreaDetails(List<LevelDetails> areaDetails) {
        AreaDetails = areaDetails;
    }

    public String getTaskStatusDesc() {
        return TaskStatusDesc;
    }

    public void setTaskStatusDesc(String taskStatusDesc) {
        TaskStatusDesc = taskStatusDesc;
    }

    public String getIsDocumentTaskDesc() {
        return IsDocumentTaskDesc;
    }

    public void setIsDocumentTaskDesc(String isDocumentTaskDesc) {
        IsDocumentTaskDesc = isDocumentTaskDesc;
    }

    public String getTaskPriorityDesc() {
        return TaskPriorityDesc;
    }

    public void setTaskPriorityDesc(String taskPriorityDesc) {
        TaskPriorityDesc = taskPriorityDesc;
    }

    public String getAreaDescription_AreaCode() {
        return AreaDescription_AreaCode;
    }

    /**
     * The underscore is part of the property name, so the getter and setter pair is
     * getAreaDescription_AreaCode and setAreaDescription_AreaCode, distinct from the separate
     * AreaDescription and AreaCode accessors.
     */
    public void setAreaDescription_AreaCode(String areaDescription_AreaCode) {
        AreaDescription_AreaCode = areaDescription_AreaCode;
    }

    public String getIsCustomerScheduleDesc() {
        return IsCustomerScheduleDesc;
    }

    public void setIsCustomerScheduleDesc(String isCustomerScheduleDesc) {
        IsCustomerScheduleDesc = isCustomerScheduleDesc;
    }

    public String getBetaDistributionTypeDesc() {
        return BetaDistributionTypeDesc;
    }

    public void setBetaDistributionTypeDesc(String betaDistributionTypeDesc) {
        BetaDistributionTypeDesc = betaDistributionTypeDesc;
    }

    public String getBetaIntervalDesc() {
        return BetaIntervalDesc;
    }

    public void setBetaIntervalDesc(String betaIntervalDesc) {
        BetaIntervalDesc = betaIntervalDesc;
    }

    public String getIsMileStoneDesc() {
        return IsMileStoneDesc;
    }

    public void setIsMileStoneDesc(String isMileStoneDesc) {
        IsMileStoneDesc = isMileStoneDesc;
    }

    public String getProgressContributionTowardsDesc() {
        return ProgressContributionTowardsDesc;
    }

    public void setProgressContributionTowardsDesc(String progressContributionTowardsDesc) {
        ProgressContributionTowardsDesc = progressContributionTowardsDesc;
    }

    public Integer getProgressValueType() {
        return ProgressValueType;
    }

    public void setProgressValueType(Integer progressValueType) {
        ProgressValueType = progressValueType;
    }

    public String getProgressValueTypeDesc() {
        return ProgressValueTypeDesc;
    }

    public void setProgressValueTypeDesc(String progressValueTypeDesc) {
        ProgressValueTypeDesc = progressValueTypeDesc;
    }

    public String getTaskAccessResources() {
        return TaskAccessResources;
    }

    public void setTaskAccessResources(String taskAccessResources) {
        TaskAccessResources = taskAccessResources;
    }

    public String getClientCode() {
        return ClientCode;
    }

    public void setClientCode(String clientCode) {
        ClientCode = clientCode;
    }

    public String getAsBuiltQuantity() {
        return AsBuiltQuantity;
    }

    public void setAsBuiltQuantity(String asBuiltQuantity) {
        AsBuiltQuantity = asBuiltQuantity;
    }

    public String getConstraintFinish() {
        return ConstraintFinish;
    }

    public void setConstraintFinish(String constraintFinish) {
        ConstraintFinish = constraintFinish;
    }

    public String getConstraintStart() {
        return ConstraintStart;
    }

    public void setConstraintStart(String constraintStart) {
        ConstraintStart = constraintStart;
    }

    public String getConversionFactor() {
        return ConversionFactor;
    }

    public void setConversionFactor(String conversionFactor) {
        ConversionFactor = conversionFactor;
    }

    public String getPlannedQuantity() {
        return PlannedQuantity;
    }

    /**
     * Any String is accepted, numeric or not; nothing parses or checks it against BudgetedQuantity
     * or RemainingQuantity.
     */
    public void setPlannedQuantity(String plannedQuantity) {
        PlannedQuantity = plannedQuantity;
    }

    public String getUom() {
        return Uom;
    }

    public void setUom(String uom) {
        Uom = uom;
    }

    public List<LevelDetails> getTaskLevelDetails() {
        return TaskLevelDetails;
    }

    /**
     * Stores the caller's list by reference, as setAreaDetails does; HasChildLevel is not updated
     * to match.
     */
    public void setTaskLevelDetails(List<LevelDetails> taskLevelDetails) {
        TaskLevelDetails = taskLevelDetails;
    }

    public Double getTaskProgressWeightage() {
        return TaskProgressWeightage;
    }

    public void setTaskProgressWeightage(Double taskProgressWeightage) {
        TaskProgressWeightage = taskProgressWeightage;
    }


    public Double getBudgetedQuantity() {
        return BudgetedQuantity;
    }

    public void setBudgetedQuantity(Double budgetedQuantity) {
        BudgetedQuantity = budgetedQuantity;
    }

    public Integer getParentId() {
        return ParentId;
    }

    public void setParentId(Integer parentId) {
        ParentId = parentId;
    }

    public String getParentWBSCode() {
        return ParentWBSCode;
    }

    public void setParentWBSCode(String parentWBSCode) {
        ParentWBSCode = parentWBSCode;
    }

    /**
     * Under the JavaBeans naming rule, a property name that begins with two upper-case letters is
     * not decapitalised. This getter therefore maps to the property WBSLevelCode, while
     * getTaskLevel maps to taskLevel.
     */
    public String getWBSLevelCode() {
        return WBSLevelCode;
    }

    /**
     * The parameter's lower-case first letter keeps it distinct from the field, so no this. is
     * needed.
     */
    public void setWBSLevelCode(String wBSLevelCode) {
        WBSLevelCode = wBSLevelCode;
    }

    public Integer getIsSummary() {
        return IsSummary;
    }

    public void setIsSummary(Integer isSummary) {
        IsSummary = isSummary;
    }

    public Integer getPlanningMode() {
        return PlanningMode;
    }

    public void setPlanningMode(Integer planningMode) {
        PlanningMode = planningMode;
    }

    public String getProgressTowards() {
        return ProgressTowards;
    }

    public void setProgressTowards(String progressTowards) {
        ProgressTowards = progressTowards;
    }

    public Integer getDecimalPrecision() {
        return DecimalPrecision;
    }

    /**
     * Storing a new precision does not change any Double already held here.
     */
    public void setDecimalPrecision(Integer decimalPrecision) {
        DecimalPrecision = decimalPrecision;
    }

    public String getRemainingQuantity() {
        return RemainingQuantity;
    }

    public void setRemainingQuantity(String remainingQuantity) {
        RemainingQuantity = remainingQuantity;
    }

    public Double getForecastedCost() {
        return ForecastedCost;
    }

    public void setForecastedCost(Double forecastedCost) {
        ForecastedCost = forecastedCost;
    }

    public Double getActualCost() {
        return ActualCost;
    }

    public void setActualCost(Double actualCost) {
        ActualCost = actualCost;
    }

    public Double getBudgetedDuration() {
        return BudgetedDuration;
    }

    public void setBudgetedDuration(Double budgetedDuration) {
        BudgetedDuration = budgetedDuration;
    }

    public Double getForecastDuration() {
        return ForecastDuration;
    }

    public void setForecastDuration(Double forecastDuration) {
        ForecastDuration = forecastDuration;
    }

    public Double getActualDuration() {
        return ActualDuration;
    }

    public void setActualDuration(Double actualDuration) {
        ActualDuration = actualDuration;
    }

    public Double getActualQuantity() {
        return ActualQuantity;
    }

    public void setActualQuantity(Double actualQuantity) {
        ActualQuantity = actualQuantity;
    }

    public Double getForecastedQuantity() {
        return ForecastedQuantity;
    }

    public void setForecastedQuantity(Double forecastedQuantity) {
        ForecastedQuantity = forecastedQuantity;
    }

    public String getPlanningModeDesc() {
        return PlanningModeDesc;
    }

    public void setPlanningModeDesc(String planningModeDesc) {
        PlanningModeDesc = planningModeDesc;
    }

    public Integer getHasChildLevel() {
        return HasChildLevel;
    }

    /**
     * Independent of setHasChildTask and of TaskLevelDetails; a caller adding child levels must
     * set this flag itself.
     */
    public void setHasChildLevel(Integer hasChildLevel) {
        HasChildLevel = hasChildLevel;
    }

    public Integer getHasChildTask() {
        return HasChildTask;
    }

    public void setHasChildTask(Integer hasChildTask) {
        HasChildTask = hasChildTask;
    }

    public Double getContributionToParent() {
        return ContributionToParent;
    }

    public void setContributionToParent(Double contributionToParent) {
        ContributionToParent = contributionToParent;
    }

    public Integer getIsScheduleViolated() {
        return IsScheduleViolated;
    }

    /**
     * Accepts any Integer, including null; the schedule dates are not consulted.
     */
    public void setIsScheduleViolated(Integer isScheduleViolated) {
        IsScheduleViolated = isScheduleViolated;
    }

    public String getEarlyStartDate() {
        return EarlyStartDate;
    }

    public void setEarlyStartDate(String earlyStartDate) {
        EarlyStartDate = earlyStartDate;
    }

    public String getEarlyFinishDate() {
        return EarlyFinishDate;
    }

    public void setEarlyFinishDate(String earlyFinishDate) {
        EarlyFinishDate = earlyFinishDate;
    }

    public String getLateStartDate() {
        return LateStartDate;
    }

    public void setLateStartDate(String lateStartDate) {
        LateStartDate = lateStartDate;
    }

    public String getLateFinishDate() {
        return LateFinishDate;
    }

    public void setLateFinishDate(String lateFinishDate) {
        LateFinishDate = lateFinishDate;
    }

    public Double getEarlyPercentage() {
        return EarlyPercentage;
    }

    public void setEarlyPercentage(Double earlyPercentage) {
        EarlyPercentage = earlyPercentage;
    }

    public Double getLatePercentage() {
        return LatePercentage;
    }

    public void setLatePercentage(Double latePercentage) {
        LatePercentage = latePercentage;
    }

    public Integer getAttachments() {
        return Attachments;
    }

    public void setAttachments(Integer attachments) {
        Attachments = attachments;
    }

    public String getLevelDesciption0() {
        return LevelDesciption0;
    }

    /**
     * Each slot setter replaces only its own slot, so clearing one level description leaves the
     * other nine as they were.
     */
    public void setLevelDesciption0(String levelDesciption0) {
        LevelDesciption0 = levelDesciption0;
    }

    public String getLevelDesciption1() {
        return LevelDesciption1;
    }

    public void setLevelDesciption1(String levelDesciption1) {
        LevelDesciption1 = levelDesciption1;
    }

    public String getLevelDesciption2() {
        return LevelDesciption2;
    }

    public void setLevelDesciption2(String levelDesciption2) {
        LevelDesciption2 = levelDesciption2;
    }

    public String getLevelDesciption3() {
        return LevelDesciption3;
    }

    public void setLevelDesciption3(String levelDesciption3) {
        LevelDesciption3 = levelDesciption3;
    }

    public String getLevelDesciption4() {
        return LevelDesciption4;
    }

    public void setLevelDesciption4(String levelDesciption4) {
        LevelDesciption4 = levelDesciption4;
    }

    public String getLevelDesciption5() {
        return LevelDesciption5;
    }

    public void setLevelDesciption5(String levelDesciption5) {
        LevelDesciption5 = levelDesciption5;
    }

    public String getLevelDesciption6() {
        return LevelDesciption6;
    }

    public void setLevelDesciption6(String levelDesciption6) {
        LevelDesciption6 = levelDesciption6;
    }

    public String getLevelDesciption7() {
        return LevelDesciption7;
    }

    public void setLevelDesciption7(String levelDesciption7) {
        LevelDesciption7 = levelDesciption7;
    }

    public String getLevelDesciption8() {
        return LevelDesciption8;
    }

    public void setLevelDesciption8(String levelDesciption8) {
        LevelDesciption8 = levelDesciption8;
    }

    public String getLevelDesciption9() {
        return LevelDesciption9;
    }

    /**
     * This is the last slot; no further level descriptions are held beyond it.
     */
    public void setLevelDesciption9(String levelDesciption9) {
        LevelDesciption9 = levelDesciption9;
    }

    public String getRuleSetName() {
        return RuleSetName;
    }

    /**
     * RuleSetId is left untouched, so a new name may describe a different rule set from the stored
     * id.
     */
    public void setRuleSetName(String ruleSetName) {
        RuleSetName = ruleSetName;
    }

    public Integer getEditActual() {
        return EditActual;
    }

    /**
     * Does not update EditActualDesc. Nothing in this class blocks changes to the actual dates,
     * costs or quantities whatever value this field holds.
     */
    public void setEditActual(Integer editActual) {
        EditActual = editActual;
    }

    public String getEditActualDesc() {
        return EditActualDesc;
    }

    /**
     * Independent of EditActual; the text is stored as given and never derived from the number.
     */
    public void setEditActualDesc(String editActualDesc) {
        EditActualDesc = editActualDesc;
    }
}
