/*
 * Holds one row of stage resource data exchanged as JSON through Gson, with each field bound to a
 * fixed key by @SerializedName. WFStageResourceDetailsBulkResponse carries a list of these rows.
 * The accessors only read and write the fields, with no checks or conversions, so a key missing
 * from the JSON leaves its field null.
 */
package com.app.wrench.smartprojectipms.model.WorkFlow;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class StageResourceDetailsBulk {

    /**
     * Boxed Integer, like the other numeric fields here, so a missing or JSON null value stays
     * null and callers must check before unboxing.
     */
    @SerializedName("RunID")
    @Expose
    private Integer RunID;
    @SerializedName("ObjectType")
    @Expose
    private Integer ObjectType;
    @SerializedName("ObjectID")
    @Expose
    private Integer ObjectID;
    @SerializedName("StageID")
    @Expose
    private Integer StageID;
    @SerializedName("UserName")
    @Expose
    private String UserName;
    @SerializedName("LoginName")
    @Expose
    private String LoginName;
    @SerializedName("ResourceType")
    @Expose
    private Integer ResourceType;
    /**
     * Sequence is stored as it arrives; nothing here sorts rows by it or checks it for gaps or
     * duplicates.
     */
    @SerializedName("Sequence")
    @Expose
    private Integer Sequence;
    /**
     * Kept as a String: Gson copies the JSON text without parsing it as a date, so the code
     * reading it must handle the date format.
     */
    @SerializedName("PlanDate")
    @Expose
    private String PlanDate;
    /**
     * An Integer rather than a boolean, so Gson's Integer adapter expects a JSON number here, and
     * a JSON true or false fails to deserialize.
     */
    @SerializedName("ManuallyAdded")
    @Expose
    private Integer ManuallyAdded;

    public Integer getRunID() {
        return RunID;
    }

    public void setRunID(Integer runID) {
        RunID = runID;
    }

    public Integer getObjectType() {
        return ObjectType;
    }

    public void setObjectType(Integer objectType) {
        ObjectType = objectType;
    }

    public Integer getObjectID() {
        return ObjectID;
    }

    public void setObjectID(Integer objectID) {
        ObjectID = objectID;
    }

    public Integer getStageID() {
        return StageID;
    }

    public void setStageID(Integer stageID) {
        StageID = stageID;
    }

    public String getUserName() {
        return UserName;
    }

    public void setUserName(String userName) {
        UserName = userName;
    }

    public String getLoginName() {
        return LoginName;
    }

    public void setLoginName(String loginName) {
        LoginName = loginName;
    }

    public Integer getResourceType() {
        return ResourceType;
    }

    public void setResourceType(Integer resourceType) {
        ResourceType = resourceType;
    }

    public Integer getSequence() {
        return Sequence;
    }

    public void setSequence(Integer sequence) {
        Sequence = sequence;
    }

    public String getPlanDate() {
        return PlanDate;
    }

    public void setPlanDate(String planDate) {
        PlanDate = planDate;
    }

    public Integer getManuallyAdded() {
        return ManuallyAdded;
    }

    public void setManuallyAdded(Integer manuallyAdded) {
        ManuallyAdded = manuallyAdded;
    }
}
