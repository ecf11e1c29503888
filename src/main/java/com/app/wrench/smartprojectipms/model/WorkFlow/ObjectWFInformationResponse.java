/*
 * Reply that adds a list of ObjectWorkFlowInformation rows to BaseResponse under
 * "objectWorkFlowInformation". That key starts lower case, unlike the capitalized keys inside each
 * row. A missing key leaves the list null.
 */
package com.app.wrench.smartprojectipms.model.WorkFlow;

import com.app.wrench.smartprojectipms.model.Utilities.BaseResponse;
import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

public class ObjectWFInformationResponse extends BaseResponse {

    @SerializedName("objectWorkFlowInformation")
    @Expose
    private List<ObjectWorkFlowInformation> objectWorkFlowInformation;

    public List<ObjectWorkFlowInformation> getObjectWorkFlowInformation() {
        return objectWorkFlowInformation;
    }

    public void setObjectWorkFlowInformation(List<ObjectWorkFlowInformation> objectWorkFlowInformation) {
        this.objectWorkFlowInformation = objectWorkFlowInformation;
    }
}
