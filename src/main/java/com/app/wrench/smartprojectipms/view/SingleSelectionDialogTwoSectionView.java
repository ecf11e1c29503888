/*
 * Declares a success callback with a SearchObjectResponse and a String error callback for loading
 * search object details.
 */
package com.app.wrench.smartprojectipms.view;

import com.app.wrench.smartprojectipms.model.DocumentSearch.SearchObjectResponse;

public interface SingleSelectionDialogTwoSectionView {
    void getSearchObjectDetailResponseError(String error);
    void getSearchObjectDetailsResponse(SearchObjectResponse searchObjectResponse);
}
