/*
 * Adds to BaseResponse two Doubles, a maximum percentage and a next percentage. Each is null when
 * the reply lacks its key.
 */
package com.app.wrench.smartprojectipms.model.Wbs;

import com.app.wrench.smartprojectipms.model.Utilities.BaseResponse;
import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * Get default interval percentage response
 *
 */
public class GetDefaultNextPercentageResponse extends BaseResponse {
    @Expose
    @SerializedName("maxPercentage")
    private Double maxPercentage;
    /**
     * The key is matched literally as nextPercetage. If the annotation value and the server's key
     * ever differ, the field silently stays null.
     */
    @Expose
    @SerializedName("nextPercetage")
    private Double nextPercetage;

    public Double getMaxPercentage() {
        return maxPercentage;
    }

    public void setMaxPercentage(Double maxPercentage) {
        this.maxPercentage = maxPercentage;
    }

    public Double getNextPercetage() {
        return nextPercetage;
    }

    public void setNextPercetage(Double nextPercetage) {
        this.nextPercetage = nextPercetage;
    }
}
