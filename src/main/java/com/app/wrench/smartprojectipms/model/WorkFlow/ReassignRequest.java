/*
 * Request body for a workflow reassignment: an operation type code, an object type code, a list of
 * per-run entries and a list of ReassignUserInfo resources, each set through a setter before the
 * request is sent.
 */
package com.app.wrench.smartprojectipms.model.WorkFlow;

import com.app.wrench.smartprojectipms.model.Utilities.BaseRequest;

import java.util.List;

public class ReassignRequest extends BaseRequest {

    private Integer WFOperationType;

    private Integer ObjectType;

    private List<ReassignRequestInfo> ReassignRequestInformations;

    /**
     * Defaults to null; if it is never set, Gson's default settings leave the key out of the JSON.
     */
    private List<ReassignUserInfo> ResourcesToReassign;

    public Integer getWFOperationType() {
        return WFOperationType;
    }

    public void setWFOperationType(Integer WFOperationType) {
        this.WFOperationType = WFOperationType;
    }

    public Integer getObjectType() {
        return ObjectType;
    }

    public void setObjectType(Integer objectType) {
        ObjectType = objectType;
    }

    public List<ReassignRequestInfo> getReassignRequestInformations() {
        return ReassignRequestInformations;
    }

    public void setReassignRequestInformations(List<ReassignRequestInfo> reassignRequestInformations) {
        ReassignRequestInformations = reassignRequestInformations;
    }

    public List<ReassignUserInfo> getResourcesToReassign() {
        return ResourcesToReassign;
    }

    public void setResourcesToReassign(List<ReassignUserInfo> resourcesToReassign) {
        ResourcesToReassign = resourcesToReassign;
    }
}
