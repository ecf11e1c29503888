/*
 * Gson-mapped header of one NCR: its identity (NCR_ID, ORDER_ID, NCR_REF_NO), classification ids,
 * status codes, dates, compliance terms and free-text remarks. NCRList holds a single one of these
 * in nCRHeader next to its child lists. Every field is a boxed type or a String, so any key absent
 * from the JSON stays null, and no field is validated, defaulted or converted here. The later
 * fields use lower-case Java names, but @SerializedName fixes their JSON keys, so only the
 * annotation string decides the wire format.
 */
package com.app.wrench.smartprojectipms.model.DefectAndNcr.NcrList;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class NCRHeader {


    /**
     * OPERATION_ID and NCR_ID also appear on the user, document, file and image records of
     * NCRList, and nothing here keeps them equal to the header's values; that is up to the caller.
     */
    @SerializedName("OPERATION_ID")
    @Expose
    private Integer OPERATION_ID;
    @SerializedName("NCR_ID")
    @Expose
    private Integer NCR_ID;
    @SerializedName("ORDER_ID")
    @Expose
    private Integer ORDER_ID;
    /**
     * The reference number is a String, unlike the numeric NCR_ID, so it is kept and compared as
     * text with no numeric meaning here.
     */
    @SerializedName("NCR_REF_NO")
    @Expose
    private String NCR_REF_NO;
    @SerializedName("NCR_DESCRIPTION")
    @Expose
    private String NCR_DESCRIPTION;
    /**
     * DEFECT_CATEGORY_ID, ORIGIN_ID and ORD_AREA_ID are bare Integer ids, and this class embeds
     * none of the objects they point to.
     */
    @SerializedName("DEFECT_CATEGORY_ID")
    @Expose
    private Integer DEFECT_CATEGORY_ID;
    @SerializedName("ORIGIN_ID")
    @Expose
    private Integer ORIGIN_ID;
    @SerializedName("ORD_AREA_ID")
    @Expose
    private Integer ORD_AREA_ID;
    @SerializedName("NCR_LOCATION")
    @Expose
    private String NCR_LOCATION;
    /**
     * Raw Integer code with no range or enum check, so any value in the JSON is kept as is;
     * SEVERITY and NCR_STATUS below are handled the same way.
     */
    @SerializedName("NCR_PRIORITY")
    @Expose
    private Integer NCR_PRIORITY;
    /**
     * Dates are plain Strings that Gson copies verbatim, so their format is whatever the JSON
     * carries, and any parsing or comparison must happen in the caller.
     */
    @SerializedName("CREATED_ON")
    @Expose
    private String CREATED_ON;
    @SerializedName("TARGET_DATE")
    @Expose
    private String TARGET_DATE;
    @SerializedName("NCR_REMARKS")
    @Expose
    private String NCR_REMARKS;
    @SerializedName("SEVERITY")
    @Expose
    private Integer SEVERITY;
    @SerializedName("NCR_STATUS")
    @Expose
    private Integer NCR_STATUS;
    /**
     * A single Integer id, so only one approver fits in the header.
     */
    @SerializedName("APPROVER")
    @Expose
    private Integer APPROVER;
    /**
     * Gson matches the key RECTIFICAION_STATUS character for character, while NCRProcessHeader
     * uses RECTIFICATION_STATUS, so the two classes do not share this key and values must be moved
     * between them through the getters.
     */
    @SerializedName("RECTIFICAION_STATUS")
    @Expose
    private Integer RECTIFICAION_STATUS;
    /**
     * The same exact-spelling rule applies to the RECTIFICAION_REMARKS key.
     */
    @SerializedName("RECTIFICAION_REMARKS")
    @Expose
    private String RECTIFICAION_REMARKS;
    @SerializedName("NCR_TYPE_ID")
    @Expose
    private Integer NCR_TYPE_ID;
    /**
     * Boxed, so a missing vendor stays null rather than reading as id 0.
     */
    @SerializedName("VENDOR_ID")
    @Expose
    private Integer VENDOR_ID;
    @SerializedName("SPECIALISATION_ID")
    @Expose
    private Integer SPECIALISATION_ID;
    /**
     * From here on the Java names are lower-case while the JSON keys stay upper-case, and the
     * accessors follow the Java names, for example getParent_task_id for PARENT_TASK_ID.
     */
    @SerializedName("PARENT_TASK_ID")
    @Expose
    private Integer parent_task_id;
    @SerializedName("ACTUAL_FINISH_DATE")
    @Expose
    private String actual_finish_date;
    /**
     * Double, so fractional durations survive; COMPLIANCE_DURATION_TYPE beside it is a bare
     * Integer code, and nothing here combines the two into a date or a period.
     */
    @SerializedName("COMPLIANCE_DURATION")
    @Expose
    private Double compliance_duration;
    @SerializedName("COMPLIANCE_DURATION_TYPE")
    @Expose
    private Integer compliance_duration_type;
    @SerializedName("ROOT_CAUSE")
    @Expose
    private String root_cause;
    /**
     * The field penality maps to the JSON key PENALTY and is a String, so no numeric amount is
     * parsed here.
     */
    @SerializedName("PENALTY")
    @Expose
    private String penality;

    /**
     * Gson omits null fields when serializing unless the instance was built with serializeNulls,
     * so setting null here normally drops the PENALTY key from the output.
     */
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

    public void setOPERATION_ID(Integer OPERATION_ID) {
        this.OPERATION_ID = OPERATION_ID;
    }

    public Integer getNCR_ID() {
        return NCR_ID;
    }

    public void setNCR_ID(Integer NCR_ID) {
        this.NCR_ID = NCR_ID;
    }

    public Integer getORDER_ID() {
        return ORDER_ID;
    }

    public void setORDER_ID(Integer ORDER_ID) {
        this.ORDER_ID = ORDER_ID;
    }

    public String getNCR_REF_NO() {
        return NCR_REF_NO;
    }

    public void setNCR_REF_NO(String NCR_REF_NO) {
        this.NCR_REF_NO = NCR_REF_NO;
    }

    public String getNCR_DESCRIPTION() {
        return NCR_DESCRIPTION;
    }

    public void setNCR_DESCRIPTION(String NCR_DESCRIPTION) {
        this.NCR_DESCRIPTION = NCR_DESCRIPTION;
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

    public String getNCR_LOCATION() {
        return NCR_LOCATION;
    }

    public void setNCR_LOCATION(String NCR_LOCATION) {
        this.NCR_LOCATION = NCR_LOCATION;
    }

    public Integer getNCR_PRIORITY() {
        return NCR_PRIORITY;
    }

    public void setNCR_PRIORITY(Integer NCR_PRIORITY) {
        this.NCR_PRIORITY = NCR_PRIORITY;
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

    public String getNCR_REMARKS() {
        return NCR_REMARKS;
    }

    public void setNCR_REMARKS(String NCR_REMARKS) {
        this.NCR_REMARKS = NCR_REMARKS;
    }

    public Integer getSEVERITY() {
        return SEVERITY;
    }

    public void setSEVERITY(Integer SEVERITY) {
        this.SEVERITY = SEVERITY;
    }

    public Integer getNCR_STATUS() {
        return NCR_STATUS;
    }

    public void setNCR_STATUS(Integer NCR_STATUS) {
        this.NCR_STATUS = NCR_STATUS;
    }

    public Integer getAPPROVER() {
        return APPROVER;
    }

    public void setAPPROVER(Integer APPROVER) {
        this.APPROVER = APPROVER;
    }

    public Integer getRECTIFICAION_STATUS() {
        return RECTIFICAION_STATUS;
    }

    public void setRECTIFICAION_STATUS(Integer RECTIFICAION_STATUS) {
        this.RECTIFICAION_STATUS = RECTIFICAION_STATUS;
    }

    public String getRECTIFICAION_REMARKS() {
        return RECTIFICAION_REMARKS;
    }

    public void setRECTIFICAION_REMARKS(String RECTIFICAION_REMARKS) {
        this.RECTIFICAION_REMARKS = RECTIFICAION_REMARKS;
    }

    public Integer getNCR_TYPE_ID() {
        return NCR_TYPE_ID;
    }

    public void setNCR_TYPE_ID(Integer NCR_TYPE_ID) {
        this.NCR_TYPE_ID = NCR_TYPE_ID;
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

}
