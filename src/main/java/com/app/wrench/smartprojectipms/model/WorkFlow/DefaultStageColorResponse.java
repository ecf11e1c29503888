/*
 * Response that extends BaseResponse with a list of stage color sets, read from the
 * DefaultStageColors JSON key.
 */
package com.app.wrench.smartprojectipms.model.WorkFlow;

import com.app.wrench.smartprojectipms.model.Utilities.BaseResponse;
import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

public class DefaultStageColorResponse extends BaseResponse{

    @SerializedName("DefaultStageColors")
    @Expose
    private List<DefaultStageColor> DefaultStageColors;

    public List<DefaultStageColor> getDefaultStageColors() {
        return DefaultStageColors;
    }

    public void setDefaultStageColors(List<DefaultStageColor> defaultStageColors) {
        DefaultStageColors = defaultStageColors;
    }
}
