/*
 * Asks for a security check over many objects in one call: one ObjectType and one SecurityType
 * cover every entry in the SelectedObjects list, alongside whatever BaseRequest carries.
 */
package com.app.wrench.smartprojectipms.model.Security;

import com.app.wrench.smartprojectipms.model.Documents.SelectedObjects;
import com.app.wrench.smartprojectipms.model.Utilities.BaseRequest;

import java.util.List;

public class BulkCheckSecurityRequest extends BaseRequest {
    private Integer ObjectType;
    /**
     * The setter stores the caller's own list reference, so later changes to that list also show
     * up in this request.
     */
    private List<SelectedObjects> SelectedObjects;
    private Integer SecurityType;

    public Integer getObjectType() {
        return ObjectType;
    }

    public void setObjectType(Integer objectType) {
        ObjectType = objectType;
    }

    public List<SelectedObjects> getSelectedObjects() {
        return SelectedObjects;
    }

    public void setSelectedObjects(List<SelectedObjects> selectedObjects) {
        SelectedObjects = selectedObjects;
    }

    public Integer getSecurityType() {
        return SecurityType;
    }

    public void setSecurityType(Integer securityType) {
        SecurityType = securityType;
    }
}
