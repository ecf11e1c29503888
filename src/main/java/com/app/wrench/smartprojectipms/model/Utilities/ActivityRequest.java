/*
 * Request body that adds project, discipline, WFID, stage and IsUnfilteredFromMasters values to
 * the session fields it inherits from BaseRequest; callers set only the values they need and leave
 * the rest null.
 */
package com.app.wrench.smartprojectipms.model.Utilities;

public class ActivityRequest extends BaseRequest {
    private Integer   ProjectId;
    private String DisciplineCode;
    private Integer   WFID;
    private Integer   StageID;
    /**
     * Kept as an Integer, not a boolean, so a flag travels as a number; it stays null when unset,
     * and Gson leaves null fields out of its output unless it is built with serializeNulls.
     */
    private Integer   IsUnfilteredFromMasters;

    public Integer getProjectId() {
        return ProjectId;
    }

    public void setProjectId(Integer projectId) {
        ProjectId = projectId;
    }

    public String getDisciplineCode() {
        return DisciplineCode;
    }

    public void setDisciplineCode(String disciplineCode) {
        DisciplineCode = disciplineCode;
    }

    public Integer getWFID() {
        return WFID;
    }

    public void setWFID(Integer WFID) {
        this.WFID = WFID;
    }

    public Integer getStageID() {
        return StageID;
    }

    public void setStageID(Integer stageID) {
        StageID = stageID;
    }

    public Integer getIsUnfilteredFromMasters() {
        return IsUnfilteredFromMasters;
    }

    public void setIsUnfilteredFromMasters(Integer isUnfilteredFromMasters) {
        IsUnfilteredFromMasters = isUnfilteredFromMasters;
    }
}
