/*
 * Declares a success callback with a SearchObjectResponse and a String error callback for object
 * searches.
 */
package com.app.wrench.smartprojectipms.view;

import com.app.wrench.smartprojectipms.model.DocumentSearch.SearchObjectResponse;

public interface ProjectSelectionDialogView {
    void getSearchObjectError(String error);
    void getSearchObjectResponse(SearchObjectResponse searchObjectResponse);
}
