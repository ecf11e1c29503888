/*
 * Request model that bundles a list of new time-log entries with a list of SaveCustomProperty
 * values, added to what BaseRequest holds.
 */
package com.app.wrench.smartprojectipms.model.TimeSheet;

import com.app.wrench.smartprojectipms.model.Documents.SaveCustomProperty;
import com.app.wrench.smartprojectipms.model.Utilities.BaseRequest;

import java.util.List;

public class NewTimeLogRequest extends BaseRequest {
    /**
     * Both lists start as null, and each getter hands back the same list instance its setter
     * received, so a caller's later changes to that list show up here.
     */
    private List<SaveCustomProperty> SaveCustomProperties;
    private List<NewTimeLogDetails> newTimeLogDetails;

    public List<NewTimeLogDetails> getNewTimeLogDetails() {
        return newTimeLogDetails;
    }

    public void setNewTimeLogDetails(List<NewTimeLogDetails> newTimeLogDetails) {
        this.newTimeLogDetails = newTimeLogDetails;
    }

    public List<SaveCustomProperty> getSaveCustomProperties() {
        return SaveCustomProperties;
    }

    public void setSaveCustomProperties(List<SaveCustomProperty> saveCustomProperties) {
        SaveCustomProperties = saveCustomProperties;
    }
}
