/*
 * Holds the properties of a single task as received in JSON: task identity and revision, WBS and
 * parent links, document numbers and genealogy keys, order details, status codes, a progress
 * percentage with its decimal precision, and remarks. Every field carries @SerializedName, and
 * Gson matches those keys case-sensitively, so renaming a Java field is harmless but changing a
 * key string breaks the mapping. The accessors only read and assign; nothing is validated or
 * derived here.
 */
package com.app.wrench.smartprojectipms.model.Wbs;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class TaskBasicProperties {

    /**
     * Most codes in this class are Integer, but this one is a String, so a JSON number sent here
     * is taken as its text, for example 2 becomes "2".
     */
    @SerializedName("ApprovalStatusCode")
    @Expose
    private String ApprovalStatusCode;
    @SerializedName("AreaCodeId")
    @Expose
    private Integer AreaCodeId;
    @SerializedName("ClientDocumentNumber")
    @Expose
    private String ClientDocumentNumber;
    @SerializedName("DocumentGenealogy")
    @Expose
    private String DocumentGenealogy;
    /**
     * DocumentGenoKey, GeneologyKey and PartGenoKey look alike but bind separate keys and fields,
     * so setting one never fills another.
     */
    @SerializedName("DocumentGenoKey")
    @Expose
    private Integer DocumentGenoKey;
    @SerializedName("DocumentNumber")
    @Expose
    private String DocumentNumber;
    @SerializedName("GeneologyKey")
    @Expose
    private Integer GeneologyKey;
    /**
     * OrderID is numeric while OrderNo and OrderDescription are text; they bind separate keys, so
     * a response may fill one without the others.
     */
    @SerializedName("OrderID")
    @Expose
    private Integer OrderID;
    /**
     * Integer rather than Boolean: JSON numbers parse, but a JSON true or false makes Gson throw
     * JsonSyntaxException.
     */
    @SerializedName("IsSummaryTask")
    @Expose
    private Integer IsSummaryTask;
    @SerializedName("OrderNo")
    @Expose
    private String OrderNo;
    @SerializedName("OrderDescription")
    @Expose
    private String OrderDescription;
    @SerializedName("ParentId")
    @Expose
    private Integer ParentId;
    @SerializedName("PartGenoKey")
    @Expose
    private Integer PartGenoKey;
    @SerializedName("Remarks")
    @Expose
    private String Remarks;
    @SerializedName("SheetNumber")
    @Expose
    private String SheetNumber;
    /**
     * A quoted number such as "3" is still accepted by Gson and read as 3, while non-numeric text
     * fails the parse.
     */
    @SerializedName("Status")
    @Expose
    private Integer Status;
    @SerializedName("SystemId")
    @Expose
    private Integer SystemId;
    @SerializedName("TaskId")
    @Expose
    private Integer TaskId;
    @SerializedName("TaskName")
    @Expose
    private String TaskName;
    @SerializedName("TaskProgressCapturingMode")
    @Expose
    private Integer TaskProgressCapturingMode;
    @SerializedName("TaskRevisionNumber")
    @Expose
    private Integer TaskRevisionNumber;
    @SerializedName("VendorDocumentNumber")
    @Expose
    private String VendorDocumentNumber;
    /**
     * WBSId and WBSReferenceNo bind separate keys: the first an Integer, the second a String kept
     * exactly as sent.
     */
    @SerializedName("WBSId")
    @Expose
    private Integer WBSId;
    /**
     * Float, not Double, so it keeps about seven significant digits; a JSON value with more digits
     * is rounded to the nearest float on reading, and a null or absent key leaves it null.
     */
    @SerializedName("PercentageCompleted")
    @Expose
    private Float PercentageCompleted;
    @SerializedName("WBSReferenceNo")
    @Expose
    private String WBSReferenceNo;
    @SerializedName("WorkflowTeamId")
    @Expose
    private Integer WorkflowTeamId;

    /**
     * This class does not round PercentageCompleted by this value; the stored Float is returned
     * unchanged.
     */
    @SerializedName("PercentageDecimalPrecision")
    @Expose
    private Integer PercentageDecimalPrecision;

    /**
     * The accessors below follow a different order from the fields; each still pairs with the
     * field of the same name.
     */
    public Float getPercentageCompleted() {
        return PercentageCompleted;
    }

    public void setPercentageCompleted(Float percentageCompleted) {
        PercentageCompleted = percentageCompleted;
    }

    public String getWBSReferenceNo() {
        return WBSReferenceNo;
    }

    /**
     * When the parameter has exactly the field's name, as here, this. is needed to reach the
     * field; setters whose parameter starts lowercase assign directly.
     */
    public void setWBSReferenceNo(String WBSReferenceNo) {
        this.WBSReferenceNo = WBSReferenceNo;
    }

    public Integer getPercentageDecimalPrecision() {
        return PercentageDecimalPrecision;
    }

    public void setPercentageDecimalPrecision(Integer percentageDecimalPrecision) {
        PercentageDecimalPrecision = percentageDecimalPrecision;
    }

    public Integer getTaskProgressCapturingMode() {
        return TaskProgressCapturingMode;
    }

    public void setTaskProgressCapturingMode(Integer taskProgressCapturingMode) {
        TaskProgressCapturingMode = taskProgressCapturingMode;
    }

    public String getDocumentGenealogy() {
        return DocumentGenealogy;
    }

    public void setDocumentGenealogy(String DocumentGenealogy) {
        this.DocumentGenealogy = DocumentGenealogy;
    }

    public Integer getTaskId() {
        return TaskId;
    }

    public void setTaskId(Integer taskId) {
        TaskId = taskId;
    }

    public Integer getWBSId() {
        return WBSId;
    }

    public void setWBSId(Integer WBSId) {
        this.WBSId = WBSId;
    }

    public Integer getTaskRevisionNumber() {
        return TaskRevisionNumber;
    }

    public void setTaskRevisionNumber(Integer taskRevisionNumber) {
        TaskRevisionNumber = taskRevisionNumber;
    }

    public Integer getParentId() {
        return ParentId;
    }

    public void setParentId(Integer parentId) {
        ParentId = parentId;
    }


    public String getTaskName() {
        return TaskName;
    }

    public void setTaskName(String taskName) {
        TaskName = taskName;
    }

    public Integer getStatus() {
        return Status;
    }

    public void setStatus(Integer status) {
        Status = status;
    }

    public Integer getWorkflowTeamId() {
        return WorkflowTeamId;
    }

    public void setWorkflowTeamId(Integer workflowTeamId) {
        WorkflowTeamId = workflowTeamId;
    }

    public Integer getSystemId() {
        return SystemId;
    }

    public void setSystemId(Integer systemId) {
        SystemId = systemId;
    }

    public Integer getAreaCodeId() {
        return AreaCodeId;
    }

    public void setAreaCodeId(Integer areaCodeId) {
        AreaCodeId = areaCodeId;
    }

    public Integer getGeneologyKey() {
        return GeneologyKey;
    }

    public void setGeneologyKey(Integer geneologyKey) {
        GeneologyKey = geneologyKey;
    }

    public String getDocumentNumber() {
        return DocumentNumber;
    }

    public void setDocumentNumber(String documentNumber) {
        DocumentNumber = documentNumber;
    }

    public Integer getDocumentGenoKey() {
        return DocumentGenoKey;
    }

    public void setDocumentGenoKey(Integer documentGenoKey) {
        DocumentGenoKey = documentGenoKey;
    }

    public String getSheetNumber() {
        return SheetNumber;
    }

    public void setSheetNumber(String sheetNumber) {
        SheetNumber = sheetNumber;
    }

    public String getClientDocumentNumber() {
        return ClientDocumentNumber;
    }

    public void setClientDocumentNumber(String clientDocumentNumber) {
        ClientDocumentNumber = clientDocumentNumber;
    }

    public String getVendorDocumentNumber() {
        return VendorDocumentNumber;
    }

    public void setVendorDocumentNumber(String vendorDocumentNumber) {
        VendorDocumentNumber = vendorDocumentNumber;
    }

    public String getApprovalStatusCode() {
        return ApprovalStatusCode;
    }

    public void setApprovalStatusCode(String approvalStatusCode) {
        ApprovalStatusCode = approvalStatusCode;
    }

    public Integer getPartGenoKey() {
        return PartGenoKey;
    }

    public void setPartGenoKey(Integer partGenoKey) {
        PartGenoKey = partGenoKey;
    }

    public String getRemarks() {
        return Remarks;
    }

    public void setRemarks(String remarks) {
        Remarks = remarks;
    }

    public Integer getOrderID() {
        return OrderID;
    }

    public void setOrderID(Integer orderID) {
        OrderID = orderID;
    }

    /**
     * Returns the raw Integer; a null from an absent key must be handled before unboxing.
     */
    public Integer getIsSummaryTask() {
        return IsSummaryTask;
    }

    public void setIsSummaryTask(Integer summaryTask) {
        IsSummaryTask = summaryTask;
    }

    public String getOrderNo() {
        return OrderNo;
    }

    public void setOrderNo(String orderNo) {
        OrderNo = orderNo;
    }

    public String getOrderDescription() {
        return OrderDescription;
    }

    public void setOrderDescription(String orderDescription) {
        OrderDescription = orderDescription;
    }
}
