/*
 * Request that carries a folder id, a list of WorkspaceObjects, an object type and revision
 * number, a ReadStatus value and a folder criteria id, on top of the session fields from
 * BaseRequest. Every field is a boxed number or a reference, so any value left unset stays null.
 */
package com.app.wrench.smartprojectipms.model.Utilities;

import java.util.List;

public class ChangeObjectReadStatusRequest extends BaseRequest {
    private Integer FolderId;
    /**
     * This field is named in lower camel case, unlike the fields around it, so its default Gson
     * key is selectedObjects. The setter keeps the caller's list itself, not a copy, so later
     * changes to that list show up in the request.
     */
    private List<WorkspaceObjects> selectedObjects;
    private Integer ObjectType;
    private Integer ObjectRevisionNumber;
    private Integer ReadStatus;
    private Integer FolderCriteriaId;

    public Integer getFolderId() {
        return FolderId;
    }

    public void setFolderId(Integer folderId) {
        FolderId = folderId;
    }

    public List<WorkspaceObjects> getSelectedObjects() {
        return selectedObjects;
    }

    public void setSelectedObjects(List<WorkspaceObjects> selectedObjects) {
        this.selectedObjects = selectedObjects;
    }

    public Integer getObjectType() {
        return ObjectType;
    }

    public void setObjectType(Integer objectType) {
        ObjectType = objectType;
    }

    public Integer getObjectRevisionNumber() {
        return ObjectRevisionNumber;
    }

    public void setObjectRevisionNumber(Integer objectRevisionNumber) {
        ObjectRevisionNumber = objectRevisionNumber;
    }

    public Integer getReadStatus() {
        return ReadStatus;
    }

    public void setReadStatus(Integer readStatus) {
        ReadStatus = readStatus;
    }

    public Integer getFolderCriteriaId() {
        return FolderCriteriaId;
    }

    public void setFolderCriteriaId(Integer folderCriteriaId) {
        FolderCriteriaId = folderCriteriaId;
    }
}
