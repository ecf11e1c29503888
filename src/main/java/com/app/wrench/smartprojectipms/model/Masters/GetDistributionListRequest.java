/*
 * Extends NucleusBaseRequest with a list of NucleusObjectProperties, which the setter and getter
 * pass through unchanged.
 */
package com.app.wrench.smartprojectipms.model.Masters;

import com.app.wrench.smartprojectipms.model.SmartFolder.NucleusObjectProperties;
import com.app.wrench.smartprojectipms.model.Utilities.NucleusBaseRequest;

import java.util.List;

public class GetDistributionListRequest extends NucleusBaseRequest{
    /**
     * The field is package-private, so code in the same package can set it without the setter.
     */
    List<NucleusObjectProperties> objectProperties;

    public List<NucleusObjectProperties> getObjectProperties() {
        return objectProperties;
    }

    public void setObjectProperties(List<NucleusObjectProperties> objectProperties) {
        this.objectProperties = objectProperties;
    }
}
