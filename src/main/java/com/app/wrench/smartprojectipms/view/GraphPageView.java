/*
 * Declares one callback pair: an ScurveResponse on success or a String error on failure.
 */
package com.app.wrench.smartprojectipms.view;

import com.app.wrench.smartprojectipms.model.DashBoard.ScurveResponse;

public interface GraphPageView {
    void graphViewResponse(ScurveResponse scurveResponse);

    void graphViewError(String error);
}
