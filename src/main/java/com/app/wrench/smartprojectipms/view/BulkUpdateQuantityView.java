/*
 * Declares the callbacks for a bulk quantity update flow. They cover security configuration
 * checks, smart folder task details, object search and the quantity update itself. Each step has a
 * typed success method and a String error method.
 */
package com.app.wrench.smartprojectipms.view;

import com.app.wrench.smartprojectipms.model.DocumentSearch.SearchObjectResponse;
import com.app.wrench.smartprojectipms.model.Security.BulkCheckSecurityResponse;
import com.app.wrench.smartprojectipms.model.SmartFolder.GetSmartFolderTaskDetailsResponse;
import com.app.wrench.smartprojectipms.model.Wbs.UpdateProgressResponse;

public interface BulkUpdateQuantityView {
    void getSecurityConfigurationError(String msg);

    /**
     * The type string travels with the security response, so the implementer can tell which check
     * the result answers.
     */
    void getSecurityConfigurationView(BulkCheckSecurityResponse securitVoiceData, String type);

    void taskViewError(String msg);

    void taskViewResponse(GetSmartFolderTaskDetailsResponse secuFolderResposne);

    void searchObjectResponseback(SearchObjectResponse searchObjectViewResponse);

    void searchObjectResponseError(String msg);

    void sendUpdateQuantityResponse(UpdateProgressResponse updateProgresVoiceData);

    void sendUpdateQuantityError(String msg);
}
