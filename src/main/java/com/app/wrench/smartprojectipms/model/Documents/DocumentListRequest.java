/*
 * Collects folder, paging, column and filter parameters for a list request on top of BaseRequest.
 * The fields are set one by one through setters and have no getters, so only same-package code or
 * reflective serialization reads them back.
 */
package com.app.wrench.smartprojectipms.model.Documents;

import com.app.wrench.smartprojectipms.model.Utilities.BaseRequest;

public class DocumentListRequest extends BaseRequest {

    String FolderId;
    int FolderType;
    int FolderSubType;
    /**
     * Unset ints stay 0 and GetCount stays false. Nothing here checks PageNum or PageSize for
     * range.
     */
    int PageNum;
    int PageSize;
    String VisibleColumns;
    String FilterCriteria;
    int FolderCriteria;
    boolean GetCount;

    public void setFolderId(String folderId) {
        FolderId = folderId;
    }

    public void setFolderType(int folderType) {
        FolderType = folderType;
    }

    public void setFolderSubType(int folderSubType) {
        FolderSubType = folderSubType;
    }

    public void setPageNum(int pageNum) {
        PageNum = pageNum;
    }

    public void setPageSize(int pageSize) {
        PageSize = pageSize;
    }

    public void setVisibleColumns(String visibleColumns) {
        VisibleColumns = visibleColumns;
    }

    public void setFilterCriteria(String filterCriteria) {
        FilterCriteria = filterCriteria;
    }

    public void setFolderCriteria(int folderCriteria) {
        FolderCriteria = folderCriteria;
    }

    public void setGetCount(boolean getCount) {
        GetCount = getCount;
    }
}
