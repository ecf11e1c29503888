/*
 * Holds the full header of one issue as a Gson model: its ids, reference number, description,
 * category, origin, area, location, priority, dates, remarks, severity, status, approver, vendor,
 * specialisation, BOQ item, parent task, actual finish date, root cause, penalty and compliance
 * duration. Each field maps to one upper-case JSON key. Getters and setters copy values in and out
 * without conversion or validation. Fields and accessors are declared in mixed order, which does
 * not affect how Gson reads or writes them.
 */
package com.app.wrench.smartprojectipms.model.DefectAndNcr.IssueList;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class IssueHeader {
    /**
     * All numeric fields are boxed Integer or Double, so a key missing from the JSON leaves the
     * field null. Callers that unbox, for example into an int, must check for null first.
     */
    @SerializedName("OPERATION_ID")
    @Expose
    private Integer OPERATION_ID;
    @SerializedName("ISSUE_ID")
    @Expose
    private Integer ISSUE_ID;
    /**
     * Like the other *_ID fields, this holds only an integer reference; the referenced record is
     * not loaded here.
     */
    @SerializedName("ORDER_ID")
    @Expose
    private Integer ORDER_ID;
    @SerializedName("ISSUE_REF_NO")
    @Expose
    private String ISSUE_REF_NO;
    @SerializedName("ISSUE_DESCRIPTION")
    @Expose
    private String ISSUE_DESCRIPTION;
    @SerializedName("DEFECT_CATEGORY_ID")
    @Expose
    private Integer DEFECT_CATEGORY_ID;
    @SerializedName("ORIGIN_ID")
    @Expose
    private Integer ORIGIN_ID;
    @SerializedName("ORD_AREA_ID")
    @Expose
    private Integer ORD_AREA_ID;
    @SerializedName("ISSUE_LOCATION")
    @Expose
    private String ISSUE_LOCATION;
    /**
     * Priority, severity, status and approver are raw integer codes, and this class defines no
     * mapping from codes to meanings.
     */
    @SerializedName("ISSUE_PRIORITY")
    @Expose
    private Integer ISSUE_PRIORITY;
    /**
     * Dates are kept as plain strings exactly as exchanged, with no parsing or format checks.
     * Compare or convert them elsewhere.
     */
    @SerializedName("CREATED_ON")
    @Expose
    private String CREATED_ON;
    @SerializedName("TARGET_DATE")
    @Expose
    private String TARGET_DATE;
    @SerializedName("ISSUE_REMARKS")
    @Expose
    private String ISSUE_REMARKS;
    @SerializedName("SEVERITY")
    @Expose
    private Integer SEVERITY;

    @SerializedName("ISSUE_STATUS")
    @Expose
    private Integer ISSUE_STATUS;
    @SerializedName("APPROVER")
    @Expose
    private Integer APPROVER;
    /**
     * The Java field and its JSON key share the same spelling, so changing either one breaks the
     * mapping for existing payloads.
     */
    @SerializedName("RECTIFICAION_REMARKS")
    @Expose
    private String RECTIFICAION_REMARKS;
    @SerializedName("VENDOR_ID")
    @Expose
    private Integer VENDOR_ID;
    @SerializedName("SPECIALISATION_ID")
    @Expose
    private Integer SPECIALISATION_ID;
    @SerializedName("BOQ_ITEM_ID")
    @Expose
    private Integer BOQ_ITEM_ID;
    @SerializedName("PARENT_TASK_ID")
    @Expose
    private Integer parent_task_id;

    public Integer getParent_task_id() {
        return parent_task_id;
    }

    public void setParent_task_id(Integer parent_task_id) {
        this.parent_task_id = parent_task_id;
    }

    /**
     * Returns the stored String typed as Object, so callers must cast it or call toString to use
     * it as text.
     */
    public Object getActual_finish_date() {
        return actual_finish_date;
    }

    public void setActual_finish_date(String actual_finish_date) {
        this.actual_finish_date = actual_finish_date;
    }

    /**
     * Declared after its accessors. Gson locates fields by annotation, not by their position in
     * the class.
     */
    @SerializedName("ACTUAL_FINISH_DATE")
    @Expose
    private String actual_finish_date;
    @SerializedName("ROOT_CAUSE")
    @Expose
    private String root_cause;
    /**
     * The JSON key "PENALTY" binds to the field penality, and its accessors use that field name.
     * The penalty is kept as a String, not as a number.
     */
    @SerializedName("PENALTY")
    @Expose
    private String penality;

    public String getPenality() {
        return penality;
    }

    public void setPenality(String penality) {
        this.penality = penality;
    }

    public String getRoot_cause() {
        return root_cause;
    }

    public void setRoot_cause(String root_cause) {
        this.root_cause = root_cause;
    }

    public Double getCompliance_duration() {
        return compliance_duration;
    }

    public void setCompliance_duration(Double compliance_duration) {
        this.compliance_duration = compliance_duration;
    }

    public Integer getCompliance_duration_type() {
        return compliance_duration_type;
    }

    public void setCompliance_duration_type(Integer compliance_duration_type) {
        this.compliance_duration_type = compliance_duration_type;
    }

    /**
     * The only Double in the model, so fractional durations survive a round trip. It is paired
     * with an integer code in COMPLIANCE_DURATION_TYPE.
     */
    @SerializedName("COMPLIANCE_DURATION")
    @Expose
    private Double compliance_duration;
    /**
     * An integer code that goes with compliance_duration. Both are null when absent, so check each
     * one separately.
     */
    @SerializedName("COMPLIANCE_DURATION_TYPE")
    @Expose
    private Integer compliance_duration_type;
    public Integer getOPERATION_ID() {
        return OPERATION_ID;
    }

    public void setOPERATION_ID(Integer OPERATION_ID) {
        this.OPERATION_ID = OPERATION_ID;
    }

    public Integer getISSUE_ID() {
        return ISSUE_ID;
    }

    public void setISSUE_ID(Integer ISSUE_ID) {
        this.ISSUE_ID = ISSUE_ID;
    }

    public Integer getORDER_ID() {
        return ORDER_ID;
    }

    public void setORDER_ID(Integer ORDER_ID) {
        this.ORDER_ID = ORDER_ID;
    }

    public String getISSUE_REF_NO() {
        return ISSUE_REF_NO;
    }

    public void setISSUE_REF_NO(String ISSUE_REF_NO) {
        this.ISSUE_REF_NO = ISSUE_REF_NO;
    }

    public String getISSUE_DESCRIPTION() {
        return ISSUE_DESCRIPTION;
    }

    public void setISSUE_DESCRIPTION(String ISSUE_DESCRIPTION) {
        this.ISSUE_DESCRIPTION = ISSUE_DESCRIPTION;
    }

    public Integer getDEFECT_CATEGORY_ID() {
        return DEFECT_CATEGORY_ID;
    }

    public void setDEFECT_CATEGORY_ID(Integer DEFECT_CATEGORY_ID) {
        this.DEFECT_CATEGORY_ID = DEFECT_CATEGORY_ID;
    }

    public Integer getORIGIN_ID() {
        return ORIGIN_ID;
    }

    public void setORIGIN_ID(Integer ORIGIN_ID) {
        this.ORIGIN_ID = ORIGIN_ID;
    }

    public Integer getORD_AREA_ID() {
        return ORD_AREA_ID;
    }

    public void setORD_AREA_ID(Integer ORD_AREA_ID) {
        this.ORD_AREA_ID = ORD_AREA_ID;
    }

    public String getISSUE_LOCATION() {
        return ISSUE_LOCATION;
    }

    public void setISSUE_LOCATION(String ISSUE_LOCATION) {
        this.ISSUE_LOCATION = ISSUE_LOCATION;
    }

    public Integer getISSUE_PRIORITY() {
        return ISSUE_PRIORITY;
    }

    public void setISSUE_PRIORITY(Integer ISSUE_PRIORITY) {
        this.ISSUE_PRIORITY = ISSUE_PRIORITY;
    }

    public String getCREATED_ON() {
        return CREATED_ON;
    }

    public void setCREATED_ON(String CREATED_ON) {
        this.CREATED_ON = CREATED_ON;
    }

    public String getTARGET_DATE() {
        return TARGET_DATE;
    }

    public void setTARGET_DATE(String TARGET_DATE) {
        this.TARGET_DATE = TARGET_DATE;
    }

    public String getISSUE_REMARKS() {
        return ISSUE_REMARKS;
    }

    public void setISSUE_REMARKS(String ISSUE_REMARKS) {
        this.ISSUE_REMARKS = ISSUE_REMARKS;
    }

    public Integer getSEVERITY() {
        return SEVERITY;
    }

    public void setSEVERITY(Integer SEVERITY) {
        this.SEVERITY = SEVERITY;
    }

    public Integer getISSUE_STATUS() {
        return ISSUE_STATUS;
    }

    public void setISSUE_STATUS(Integer ISSUE_STATUS) {
        this.ISSUE_STATUS = ISSUE_STATUS;
    }

    public Integer getAPPROVER() {
        return APPROVER;
    }

    public void setAPPROVER(Integer APPROVER) {
        this.APPROVER = APPROVER;
    }

    public String getRECTIFICAION_REMARKS() {
        return RECTIFICAION_REMARKS;
    }

    public void setRECTIFICAION_REMARKS(String RECTIFICAION_REMARKS) {
        this.RECTIFICAION_REMARKS = RECTIFICAION_REMARKS;
    }

    public Integer getVENDOR_ID() {
        return VENDOR_ID;
    }

    public void setVENDOR_ID(Integer VENDOR_ID) {
        this.VENDOR_ID = VENDOR_ID;
    }

    public Integer getSPECIALISATION_ID() {
        return SPECIALISATION_ID;
    }

    public void setSPECIALISATION_ID(Integer SPECIALISATION_ID) {
        this.SPECIALISATION_ID = SPECIALISATION_ID;
    }

    public Integer getBOQ_ITEM_ID() {
        return BOQ_ITEM_ID;
    }

    public void setBOQ_ITEM_ID(Integer BOQ_ITEM_ID) {
        this.BOQ_ITEM_ID = BOQ_ITEM_ID;
    }

}
