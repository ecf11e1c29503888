/*
 * Declares one callback pair: the default next percentage arrives as a
 * GetDefaultNextPercentageResponse, or a failure arrives as a String message.
 */
package com.app.wrench.smartprojectipms.view;

import com.app.wrench.smartprojectipms.model.Wbs.GetDefaultNextPercentageResponse;

public interface GetDefaultNextPercentageView {
    void getDefaultNextPercentageViewResponse(GetDefaultNextPercentageResponse getDefaultNextPercentageResponse);

    void getDefaultNextPercentageViewError(String error);
}
