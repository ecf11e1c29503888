/*
 * Holds the header of one snag as JSON: ids that tie it to an operation, order, area, category,
 * origin, vendor, specialisation and BOQ item, plus text, dates, priority, severity, status,
 * approver and compliance values. SnagList carries it as snagHeader. Every field is a nullable
 * wrapper or String, and the accessors only read and write them, with no checks.
 */
package com.app.wrench.smartprojectipms.model.DefectAndNcr.SnagList;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class SnagHeader {
    @SerializedName("OPERATION_ID")
    @Expose
    private Integer OPERATION_ID;
    /**
     * SNAG_ID and OPERATION_ID use the same keys as the user, image, document and file records,
     * which carry them beside their own data.
     */
    @SerializedName("SNAG_ID")
    @Expose
    private Integer SNAG_ID;
    @SerializedName("ORDER_ID")
    @Expose
    private Integer ORDER_ID;
    @SerializedName("SNAG_REF_NO")
    @Expose
    private String SNAG_REF_NO;
    @SerializedName("SNAG_DESCRIPTION")
    @Expose
    private String SNAG_DESCRIPTION;
    @SerializedName("DEFECT_CATEGORY_ID")
    @Expose
    private Integer DEFECT_CATEGORY_ID;
    @SerializedName("ORIGIN_ID")
    @Expose
    private Integer ORIGIN_ID;
    /**
     * ORD_AREA_ID is a key of its own, apart from ORDER_ID; both are boxed, so either is null when
     * its key is missing.
     */
    @SerializedName("ORD_AREA_ID")
    @Expose
    private Integer ORD_AREA_ID;
    @SerializedName("SNAG_LOCATION")
    @Expose
    private String SNAG_LOCATION;
    /**
     * SNAG_PRIORITY, SEVERITY and SNAG_STATUS are plain Integer codes, and the class puts no limit
     * on their range.
     */
    @SerializedName("SNAG_PRIORITY")
    @Expose
    private Integer SNAG_PRIORITY;
    /**
     * CREATED_ON, TARGET_DATE and ACTUAL_FINISH_DATE stay raw Strings because Gson parses no dates
     * into them. The text keeps whatever format the JSON holds, and comparing two dates as strings
     * orders them correctly only if that format puts the year first.
     */
    @SerializedName("CREATED_ON")
    @Expose
    private String CREATED_ON;
    @SerializedName("TARGET_DATE")
    @Expose
    private String TARGET_DATE;
    @SerializedName("SNAG_REMARKS")
    @Expose
    private String SNAG_REMARKS;
    @SerializedName("SEVERITY")
    @Expose
    private Integer SEVERITY;
    @SerializedName("SNAG_STATUS")
    @Expose
    private Integer SNAG_STATUS;
    @SerializedName("APPROVER")
    @Expose
    private Integer APPROVER;
    @SerializedName("VENDOR_ID")
    @Expose
    private Integer VENDOR_ID;
    @SerializedName("SPECIALISATION_ID")
    @Expose
    private Integer SPECIALISATION_ID;
    @SerializedName("BOQ_ITEM_ID")
    @Expose
    private Integer BOQ_ITEM_ID;

    /**
     * From here on the fields use lower_snake names while their keys stay uppercase, so the
     * getters read getParent_task_id and similar. The JSON key, not the field name, must match the
     * payload.
     */
    @SerializedName("PARENT_TASK_ID")
    @Expose
    private Integer parent_task_id;
    @SerializedName("ACTUAL_FINISH_DATE")
    @Expose
    private String actual_finish_date;
    @SerializedName("COMPLIANCE_DURATION_TYPE")
    @Expose
    private Integer compliance_duration_type;
    /**
     * COMPLIANCE_DURATION is a Double, so a value like 1.5 parses, whereas the Integer fields
     * beside it, such as COMPLIANCE_DURATION_TYPE, would fail to parse 1.5.
     */
    @SerializedName("COMPLIANCE_DURATION")
    @Expose
    private Double compliance_duration;
    @SerializedName("ROOT_CAUSE")
    @Expose
    private String root_cause;
    /**
     * The key PENALTY maps to a field spelled penality, and the accessors keep that spelling as
     * getPenality and setPenality. Renaming the field alone leaves the JSON key as it is, but
     * renaming the accessors changes every caller. The value is a String, not a number.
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

    public String getActual_finish_date() {
        return actual_finish_date;
    }

    public void setActual_finish_date(String actual_finish_date) {
        this.actual_finish_date = actual_finish_date;
    }

    public Integer getParent_task_id() {
        return parent_task_id;
    }

    public void setParent_task_id(Integer parent_task_id) {
        this.parent_task_id = parent_task_id;
    }

    public Integer getOPERATION_ID() {
        return OPERATION_ID;
    }

    /**
     * The parameter names differ from the fields in case, so the assignment reaches the field even
     * without this.; no copy or check is made.
     */
    public void setOPERATION_ID(Integer oPERATIONID) {
        this.OPERATION_ID = oPERATIONID;
    }

    public Integer getSNAG_ID() {
        return SNAG_ID;
    }

    public void setSNAG_ID(Integer sNAGID) {
        this.SNAG_ID = sNAGID;
    }

    public Integer getORDER_ID() {
        return ORDER_ID;
    }

    public void setORDER_ID(Integer oRDERID) {
        this.ORDER_ID = oRDERID;
    }

    public String getSNAG_REF_NO() {
        return SNAG_REF_NO;
    }

    public void setSNAG_REF_NO(String sNAGREFNO) {
        this.SNAG_REF_NO = sNAGREFNO;
    }

    public String getSNAG_DESCRIPTION() {
        return SNAG_DESCRIPTION;
    }

    public void setSNAG_DESCRIPTION(String sNAGDESCRIPTION) {
        this.SNAG_DESCRIPTION = sNAGDESCRIPTION;
    }

    public Integer getDEFECT_CATEGORY_ID() {
        return DEFECT_CATEGORY_ID;
    }

    public void setDEFECT_CATEGORY_ID(Integer dEFECTCATEGORYID) {
        this.DEFECT_CATEGORY_ID = dEFECTCATEGORYID;
    }

    public Integer getORIGIN_ID() {
        return ORIGIN_ID;
    }

    public void setORIGIN_ID(Integer oRIGINID) {
        this.ORIGIN_ID = oRIGINID;
    }

    public Integer getORD_AREA_ID() {
        return ORD_AREA_ID;
    }

    public void setORD_AREA_ID(Integer oRDAREAID) {
        this.ORD_AREA_ID = oRDAREAID;
    }

    public String getSNAG_LOCATION() {
        return SNAG_LOCATION;
    }

    public void setSNAG_LOCATION(String sNAGLOCATION) {
        this.SNAG_LOCATION = sNAGLOCATION;
    }

    public Integer getSNAG_PRIORITY() {
        return SNAG_PRIORITY;
    }

    public void setSNAG_PRIORITY(Integer sNAGPRIORITY) {
        this.SNAG_PRIORITY = sNAGPRIORITY;
    }

    public String getCREATED_ON() {
        return CREATED_ON;
    }

    public void setCREATED_ON(String cREATEDON) {
        this.CREATED_ON = cREATEDON;
    }

    public String getTARGET_DATE() {
        return TARGET_DATE;
    }

    public void setTARGET_DATE(String tARGETDATE) {
        this.TARGET_DATE = tARGETDATE;
    }

    public String getSNAG_REMARKS() {
        return SNAG_REMARKS;
    }

    public void setSNAG_REMARKS(String sNAGREMARKS) {
        this.SNAG_REMARKS = sNAGREMARKS;
    }

    public Integer getSEVERITY() {
        return SEVERITY;
    }

    public void setSEVERITY(Integer sEVERITY) {
        this.SEVERITY = sEVERITY;
    }

    public Integer getSNAG_STATUS() {
        return SNAG_STATUS;
    }

    public void setSNAG_STATUS(Integer sNAGSTATUS) {
        this.SNAG_STATUS = sNAGSTATUS;
    }

    public Integer getAPPROVER() {
        return APPROVER;
    }

    public void setAPPROVER(Integer aPPROVER) {
        this.APPROVER = aPPROVER;
    }

    public Integer getVENDOR_ID() {
        return VENDOR_ID;
    }

    public void setVENDOR_ID(Integer vENDORID) {
        this.VENDOR_ID = vENDORID;
    }

    public Integer getSPECIALISATION_ID() {
        return SPECIALISATION_ID;
    }

    public void setSPECIALISATION_ID(Integer sPECIALISATIONID) {
        this.SPECIALISATION_ID = sPECIALISATIONID;
    }

    public Integer getBOQ_ITEM_ID() {
        return BOQ_ITEM_ID;
    }

    public void setBOQ_ITEM_ID(Integer bOQITEMID) {
        this.BOQ_ITEM_ID = bOQITEMID;
    }

}
