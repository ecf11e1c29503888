/*
 * Declares one pair: a generic DataResponse for the BOQ request and a String error message.
 */
package com.app.wrench.smartprojectipms.view;

import com.app.wrench.smartprojectipms.model.DefectAndNcr.DataResponse;

public interface BoqView {
    void getBoqResponse(DataResponse boqResponse);

    void getBoqResponseError(String msg);
}
