/*
 * Request body carrying project, system code and area code ids, a list of object ids, an object
 * type, a workflow team id and a flag to include stages without resources. Setters only, so it is
 * filled in code for Gson to serialize.
 */
package com.app.wrench.smartprojectipms.model.WorkFlow;

import com.app.wrench.smartprojectipms.model.Utilities.BaseRequest;
import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

public class WorkflowResourceRequest extends BaseRequest {

    @SerializedName("ProjectId")
    @Expose
    private Integer ProjectId;
    @SerializedName("SystemCodeId")
    @Expose
    private Integer SystemCodeId;
    @SerializedName("AreaCodeId")
    @Expose
    private Integer AreaCodeId;
    /**
     * The list reference is stored as passed, so later changes the caller makes to that list show
     * up when the request is serialized.
     */
    @SerializedName("ObjectIds")
    @Expose
    private List<Integer> ObjectIds;
    @SerializedName("ObjectType")
    @Expose
    private Integer objectType;
    /**
     * This is a Boolean, not a boolean, so when left unset it stays null and default Gson omits it
     * rather than writing false.
     */
    @SerializedName("IncludeStageWithoutResource")
    @Expose
    private Boolean includeStageWithoutResource;
    @SerializedName("WorkflowTeamId")
    @Expose
    private Integer workflowTeamId;

    public void setWorkflowTeamId(Integer workflowTeamId) {
        this.workflowTeamId = workflowTeamId;
    }

    public void setObjectType(Integer objectType) {
        this.objectType = objectType;
    }

    public void setIncludeStageWithoutResource(Boolean includeStageWithoutResource) {
        this.includeStageWithoutResource = includeStageWithoutResource;
    }

    public void setAreaCodeId(Integer areaCodeId) {
        AreaCodeId = areaCodeId;
    }

    public void setProjectId(Integer projectId) {
        ProjectId = projectId;
    }

    public void setSystemCodeId(Integer systemCodeId) {
        SystemCodeId = systemCodeId;
    }

    public void setObjectIds(List<Integer> objectIds) {
        ObjectIds = objectIds;
    }

}
