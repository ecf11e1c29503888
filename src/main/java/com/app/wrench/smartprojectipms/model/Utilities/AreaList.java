/*
 * One area entry read from JSON, holding its id, code and description, a parent id, a level number
 * and a project id and description. Each entry stands alone: nothing here links one entry to
 * another, so any hierarchy has to be built by callers from the id, parent id and level values.
 */
package com.app.wrench.smartprojectipms.model.Utilities;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class AreaList {

    /**
     * All three int fields are primitives, so a key missing from the JSON reads as 0, which cannot
     * be told apart from a real 0.
     */
    @SerializedName("AreaCodeId")
    @Expose
    private int AreaCodeId;
    @SerializedName("AreaCode")
    @Expose
    private String AreaCode;
    @SerializedName("AreaDescription")
    @Expose
    private String AreaDescription;
    @SerializedName("ParentAreaCodeId")
    @Expose
    private int ParentAreaCodeId;
    @SerializedName("LevelNumber")
    @Expose
    private int LevelNumber;
    /**
     * ProjectId is a String here, while ActivityRequest holds it as an Integer and
     * ApprovalRequirementListRequest as an int, so convert one side before matching them.
     */
    @SerializedName("ProjectId")
    @Expose
    private String ProjectId;
    @SerializedName("ProjectDescription")
    @Expose
    private String ProjectDescription;

    public int getAreaCodeId() {
        return AreaCodeId;
    }

    public String getAreaCode() {
        return AreaCode;
    }

    public String getAreaDescription() {
        return AreaDescription;
    }

    public int getParentAreaCodeId() {
        return ParentAreaCodeId;
    }

    public int getLevelNumber() {
        return LevelNumber;
    }

    public String getProjectId() {
        return ProjectId;
    }

    public String getProjectDescription() {
        return ProjectDescription;
    }

    public void setAreaCodeId(int AreaCodeId) {
        this.AreaCodeId = AreaCodeId;
    }

    public void setAreaCode(String AreaCode) {
        this.AreaCode = AreaCode;
    }

    public void setAreaDescription(String AreaDescription) {
        this.AreaDescription = AreaDescription;
    }

    public void setParentAreaCodeId(int ParentAreaCodeId) {
        this.ParentAreaCodeId = ParentAreaCodeId;
    }

    public void setLevelNumber(int LevelNumber) {
        this.LevelNumber = LevelNumber;
    }

    public void setProjectId(String ProjectId) {
        this.ProjectId = ProjectId;
    }

    public void setProjectDescription(String ProjectDescription) {
        this.ProjectDescription = ProjectDescription;
    }
}
