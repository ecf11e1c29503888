/*
 * Request naming a project, an object type and a list of SelectedObjects. It is nested inside
 * PreValidateSendRequest and has setters but no getters.
 */
package com.app.wrench.smartprojectipms.model.WorkFlow;

import com.app.wrench.smartprojectipms.model.Documents.SelectedObjects;
import com.app.wrench.smartprojectipms.model.Utilities.BaseRequest;

import java.util.List;

public class ObjectInfoRequest extends BaseRequest {
    private Integer ProjectId;
    private Integer ObjectType;
    private List<SelectedObjects> ObjectIds;

    /**
     * These setters take a primitive int that autoboxes into an Integer field, so null cannot be
     * passed. A field stays null only if its setter is never called.
     */
    public void setProjectId(int projectId) {
        ProjectId = projectId;
    }

    public void setObjectType(int objectType) {
        ObjectType = objectType;
    }

    public void setObjectIds(List<SelectedObjects> objectIds) {
        ObjectIds = objectIds;
    }
}
