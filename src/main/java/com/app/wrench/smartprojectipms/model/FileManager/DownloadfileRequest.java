/*
 * Download request that extends BaseRequest with the objects whose files are wanted, given as a
 * list of SelectedObjects.
 */
package com.app.wrench.smartprojectipms.model.FileManager;

import com.app.wrench.smartprojectipms.model.Documents.SelectedObjects;
import com.app.wrench.smartprojectipms.model.Utilities.BaseRequest;

import java.util.List;

public class DownloadfileRequest extends BaseRequest {
    /**
     * This field name starts in lowercase, so a name-based mapper uses the key selectedObjects.
     */
    List<SelectedObjects> selectedObjects;

    public List<SelectedObjects> getSelectedObjects() {
        return selectedObjects;
    }

    public void setSelectedObjects(List<SelectedObjects> selectedObjects) {
        this.selectedObjects = selectedObjects;
    }
}
