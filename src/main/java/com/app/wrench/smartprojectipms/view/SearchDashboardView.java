/*
 * Declares a success callback with a SearchObjectResponse and a String error callback for object
 * search results.
 */
package com.app.wrench.smartprojectipms.view;

import com.app.wrench.smartprojectipms.model.DocumentSearch.SearchObjectResponse;

public interface SearchDashboardView {
    void searchObjectValueResponse(SearchObjectResponse searchObjectResponse);
    void searchObjectValueError(String error);
}
