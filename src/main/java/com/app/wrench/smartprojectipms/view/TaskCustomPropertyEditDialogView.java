/*
 * Declares callbacks for editing a task custom property: one pair delivers the
 * CustomPropertyLOVResponse and one delivers the task update result, each failing with a String
 * message.
 */
package com.app.wrench.smartprojectipms.view;

import com.app.wrench.smartprojectipms.model.Utilities.CustomPropertyLOVResponse;
import com.app.wrench.smartprojectipms.model.Wbs.UpdateTaskResponse;

public interface TaskCustomPropertyEditDialogView {
    void getCustomPropertyResponse(CustomPropertyLOVResponse body);

    void getCustomPropertyResponseError(String s);

    void getUpdateTaskResponse(UpdateTaskResponse body);

    void getUpdateTaskResponseError(String s);
}
