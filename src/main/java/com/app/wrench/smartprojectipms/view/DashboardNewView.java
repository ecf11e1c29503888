/*
 * A callback pair that receives either dashboard reports as a GetReportsforDashboardResponse or a
 * failure message.
 */
package com.app.wrench.smartprojectipms.view;

import com.app.wrench.smartprojectipms.model.Utilities.GetReportsforDashboardResponse;

public interface DashboardNewView {
    public void dashBoardNewSuccess(GetReportsforDashboardResponse dashboardResponse);
    public void dashBoardNewError(String error);
}
