/*
 * Callback contract for WBS details, project-based WBS details and a project's basic details; each
 * has a success method taking its model and an error method taking a String.
 */
package com.app.wrench.smartprojectipms.view;

import com.app.wrench.smartprojectipms.model.Wbs.GetProjectBasedWBSDetailsResponse;
import com.app.wrench.smartprojectipms.model.Wbs.WBSDetailsResponse;
import com.app.wrench.smartprojectipms.model.project.GetProjectBasicDetailsResponse;

/**
 * An implementer must supply all six methods, since none has a default body.
 */
public interface CreateIssueTab3View {

    void getWbsDetailsResponse(WBSDetailsResponse response);
    void getWbsDetailsResponseError(String s);

    void getProjectBasedWBSDetailsResponse(GetProjectBasedWBSDetailsResponse response);
    void getProjectBasedWBSDetailsError(String s);

    void getProjectBasicDetailsResponse(GetProjectBasicDetailsResponse response);
    void getProjectBasicDetailsResponseError(String error);
}
