/*
 * Request for one page of a smart folder's contents. The folder is picked by id, type, subtype and
 * criteria, and the page by number and size. A filter string, the visible columns and a sort
 * column shape the rows returned. Gson binds each field to a capitalised JSON key that differs
 * from the Java name only in case.
 */
package com.app.wrench.smartprojectipms.model.SmartFolder;

import com.app.wrench.smartprojectipms.model.Utilities.BaseRequest;
import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class GetSmartFolderObjectDetailsRequest extends BaseRequest {
    @Expose
    @SerializedName("PageNum")
    private Integer pageNum;
    @Expose
    @SerializedName("FolderType")
    private Integer folderType;
    /**
     * This is a boxed Boolean, so it has three states: true, false or null; when it is null, Gson
     * leaves the key out of the JSON.
     */
    @Expose
    @SerializedName("GetCount")
    private Boolean getCount;
    @Expose
    @SerializedName("FolderId")
    private Integer folderId;
    /**
     * Page number and size are boxed and not checked here, so zero, negative or null values reach
     * the receiver unchanged.
     */
    @Expose
    @SerializedName("PageSize")
    private Integer pageSize;
    /**
     * These free-form strings are passed through as given; nothing on this side checks their
     * format.
     */
    @Expose
    @SerializedName("FilterCriteria")
    private String filterCriteria;
    @Expose
    @SerializedName("FolderCriteria")
    private Integer folderCriteria;
    @Expose
    @SerializedName("FolderSubType")
    private Integer folderSubType;
    @Expose
    @SerializedName("VisibleColumns")
    private String visibleColumns;
    @Expose
    @SerializedName("SortedColumn")
    private String sortedColumn;

    @SerializedName("Token")
    public Integer getPageSize() {
        return pageSize;
    }

    public void setPageSize(Integer pageSize) {
        this.pageSize = pageSize;
    }

    public Integer getPageNum() {
        return pageNum;
    }

    public void setPageNum(Integer pageNum) {
        this.pageNum = pageNum;
    }

    public Integer getFolderId() {
        return folderId;
    }

    public void setFolderId(Integer folderId) {
        this.folderId = folderId;
    }

    /**
     * The getter is named getGetCount because the field itself is getCount, so bean tools derive
     * the property name getCount from it.
     */
    public Boolean getGetCount() {
        return getCount;
    }

    public void setGetCount(Boolean getCount) {
        this.getCount = getCount;
    }

    public Integer getFolderType() {
        return folderType;
    }

    public void setFolderType(Integer folderType) {
        this.folderType = folderType;
    }

    public String getFilterCriteria() {
        return filterCriteria;
    }

    public void setFilterCriteria(String filterCriteria) {
        this.filterCriteria = filterCriteria;
    }

    public Integer getFolderCriteria() {
        return folderCriteria;
    }

    public void setFolderCriteria(Integer folderCriteria) {
        this.folderCriteria = folderCriteria;
    }

    public Integer getFolderSubType() {
        return folderSubType;
    }

    public void setFolderSubType(Integer folderSubType) {
        this.folderSubType = folderSubType;
    }

    public String getVisibleColumns() {
        return visibleColumns;
    }

    public void setVisibleColumns(String visibleColumns) {
        this.visibleColumns = visibleColumns;
    }

    public String getSortedColumn() {
        return sortedColumn;
    }

    public void setSortedColumn(String sortedColumn) {
        this.sortedColumn = sortedColumn;
    }
}
