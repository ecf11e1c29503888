/*
 * Declares callbacks for sending quantity progress updates, attaching related items to a task and
 * searching objects, each as a response method paired with a String error method.
 */
package com.app.wrench.smartprojectipms.view;

import com.app.wrench.smartprojectipms.model.DocumentSearch.SearchObjectResponse;
import com.app.wrench.smartprojectipms.model.Wbs.UpdateProgressResponse;
import com.app.wrench.smartprojectipms.model.Wbs.UpdateTaskResponse;

public interface OfflineTaskListView {
    void sendUpdateQuantityError(String error);
    void sendUpdateQuantityResponse(UpdateProgressResponse updateProgressResponse);

    void getTaskAttachRelatedError(String error);
    void getTaskAttachRelatedResponse(UpdateTaskResponse updateTaskResponse);

    void searchObjectResponseError(String error);
    void searchObjectResponseback(SearchObjectResponse searchObjectResponse);
}
