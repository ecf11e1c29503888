/*
 * Declares callbacks for a snag tasks screen: snag update, snag detail, and task and task-package
 * update results, each as a response object, with failures reported as a String message.
 */
package com.app.wrench.smartprojectipms.view;

import com.app.wrench.smartprojectipms.customDataClasses.SnagDetails.SnagTasksCustom;
import com.app.wrench.smartprojectipms.model.DefectAndNcr.DataResponse;
import com.app.wrench.smartprojectipms.model.DefectAndNcr.ProcessResponse;

import java.util.List;

public interface SnagEditTab3View {
    void getUpdateSnagResponse(ProcessResponse processResponse, List<SnagTasksCustom> snagTasksList, String objectId);

    void snagDetailResponse(DataResponse dataResponse);

    void snagDetailError(String s);

    void getSnagUpdateError(String s);

    void getSnagUpdateTaskResponsePackage(ProcessResponse processResponse);

    /**
     * Besides the response, receives the task id and an int pos, so the result can be tied to the
     * task it concerns.
     */
    void getSnagUpdateTaskResponse(ProcessResponse body, String taskId, int pos);

    void getSnagUpdateTaskPackageResponse(ProcessResponse body);

    void getSnagUpdateTaskPackageError( String s);
}
