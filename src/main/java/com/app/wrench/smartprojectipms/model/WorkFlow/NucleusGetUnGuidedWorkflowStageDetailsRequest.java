/*
 * Request built on NucleusBaseRequest rather than BaseRequest, holding a list of
 * NucleusObjectProperties under the key "objectProperties". The list is kept as the caller passes
 * it, with no copy and no check for null or empty.
 */
package com.app.wrench.smartprojectipms.model.WorkFlow;

import com.app.wrench.smartprojectipms.model.SmartFolder.NucleusObjectProperties;
import com.app.wrench.smartprojectipms.model.Utilities.NucleusBaseRequest;
import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

public class NucleusGetUnGuidedWorkflowStageDetailsRequest extends NucleusBaseRequest {

    @SerializedName("objectProperties")
    @Expose
    private List<NucleusObjectProperties> objectProperties;

    public List<NucleusObjectProperties> getObjectProperties() {
        return objectProperties;
    }

    public void setObjectProperties(List<NucleusObjectProperties> objectProperties) {
        this.objectProperties = objectProperties;
    }

}
