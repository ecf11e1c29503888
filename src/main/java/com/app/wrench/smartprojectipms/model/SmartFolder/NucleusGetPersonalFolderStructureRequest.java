/*
 * Request carrying a list of property name and value pairs; the list can only be set, and it is
 * serialised under the key objectProperties, taken from the field name.
 */
package com.app.wrench.smartprojectipms.model.SmartFolder;

import com.app.wrench.smartprojectipms.model.Utilities.BaseRequest;

import java.util.List;

public class NucleusGetPersonalFolderStructureRequest extends BaseRequest {
    private List<NucleusObjectProperties> objectProperties;

    public void setObjectProperties(List<NucleusObjectProperties> objectProperties) {
        this.objectProperties = objectProperties;
    }
}
