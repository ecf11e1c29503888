/*
 * Declares a success callback with an AreaListResponse and a String error callback for loading
 * area codes.
 */
package com.app.wrench.smartprojectipms.view;

import com.app.wrench.smartprojectipms.model.Utilities.AreaListResponse;

public interface SnagAreaView {
    void getAreaCodeResponse(AreaListResponse areaListResponse);

    void getAreaResponseError(String error);
}
