/*
 * Declares callbacks for NCR task updates, task package updates and NCR detail loading, with
 * results delivered as ProcessResponse or DataResponse and String error methods alongside.
 */
package com.app.wrench.smartprojectipms.view;

import com.app.wrench.smartprojectipms.customDataClasses.NcrDetails.NcrTasksCustom;
import com.app.wrench.smartprojectipms.model.DefectAndNcr.DataResponse;
import com.app.wrench.smartprojectipms.model.DefectAndNcr.ProcessResponse;

import java.util.List;

public interface NcrEditTab3View {
    void getNcrUpdateError(String error);
    /**
     * Both this method and getUpdateNcrTaskResponse carry a task list and a key with the response,
     * so an implementation must handle each of them.
     */
    void getNcrUpdateTaskResponse(ProcessResponse processResponse, List<NcrTasksCustom> tasksCustom,String key);

    void getUpdateNcrTaskResponse(ProcessResponse processResponse, List<NcrTasksCustom> tasksCustomList,String key);
    void getNcrUpdateTaskPackageError(String error);
    void getNcrUpdateTaskPackageResponse(ProcessResponse processResponse);

    void getNcrUpdateTaskResponsePackage(ProcessResponse processResponse);

    void ncrDetailError(String error);
    void ncrDetailResponse(DataResponse dataResponse);
}
