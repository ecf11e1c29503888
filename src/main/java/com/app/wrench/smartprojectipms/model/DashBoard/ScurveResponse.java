/*
 * Gson maps the SCurveDetails array to a list with one SCurveDetail per period, and
 * getSCurveDetails returns null when the key is absent.
 */
package com.app.wrench.smartprojectipms.model.DashBoard;

import com.app.wrench.smartprojectipms.model.Utilities.BaseResponse;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

public class ScurveResponse extends BaseResponse {

    @SerializedName("SCurveDetails")
    @Expose
    private List<SCurveDetail> sCurveDetails;

    public List<SCurveDetail> getSCurveDetails() {
        return sCurveDetails;
    }
}
