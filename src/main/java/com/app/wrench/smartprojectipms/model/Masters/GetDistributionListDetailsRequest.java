/*
 * Extends NucleusBaseRequest with a list of NucleusObjectProperties. The field and accessors match
 * GetDistributionListRequest exactly; only the type differs.
 */
package com.app.wrench.smartprojectipms.model.Masters;

import com.app.wrench.smartprojectipms.model.SmartFolder.NucleusObjectProperties;
import com.app.wrench.smartprojectipms.model.Utilities.NucleusBaseRequest;

import java.util.List;

public class GetDistributionListDetailsRequest extends NucleusBaseRequest{
    /**
     * The field is package-private rather than private, so classes in this package can read it
     * directly.
     */
    List<NucleusObjectProperties> objectProperties;

    public List<NucleusObjectProperties> getObjectProperties() {
        return objectProperties;
    }

    public void setObjectProperties(List<NucleusObjectProperties> objectProperties) {
        this.objectProperties = objectProperties;
    }
}
