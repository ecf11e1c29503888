/*
 * Declares the success and String-error callbacks for a progress update; the success callback
 * carries an UpdateProgressResponse.
 */
package com.app.wrench.smartprojectipms.view;

import com.app.wrench.smartprojectipms.model.Wbs.UpdateProgressResponse;

public interface EditTaskScheduleView {
    void updatePercentage(UpdateProgressResponse updateProgressResponse);

    void updatePercentageError(String error);
}
