/*
 * Callbacks that receive either dashboard data or an object search result, each paired with a
 * method that receives a failure message.
 */
package com.app.wrench.smartprojectipms.view;

import com.app.wrench.smartprojectipms.model.DashBoard.DashboardResponse;
import com.app.wrench.smartprojectipms.model.DocumentSearch.SearchObjectResponse;

public interface DashBoardView {
    public void dashBoardSuccess(DashboardResponse dashboardResponse);
    public void dashBoardError(String error);
    public void searchObjectValueResponse(SearchObjectResponse objectResponse);
    public void searchObjectValueError(String error);
}
