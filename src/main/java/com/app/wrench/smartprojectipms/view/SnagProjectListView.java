/*
 * Declares two callback pairs for a snag project list screen, one for the project security setting
 * and one for the project search result, each failing with a String message.
 */
package com.app.wrench.smartprojectipms.view;

import com.app.wrench.smartprojectipms.model.DocumentSearch.SearchObjectResponse;
import com.app.wrench.smartprojectipms.model.Utilities.EnableProjectSecurityResponse;

public interface SnagProjectListView {
    void getEnableProjectSecurityResponse(EnableProjectSecurityResponse body);

    void getEnableProjectSecurityError(String s);

    void snagProjectListViewResponse(SearchObjectResponse body);

    void snagProjectListViewError(String message);
}
