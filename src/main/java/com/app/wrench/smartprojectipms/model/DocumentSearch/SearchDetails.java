/*
 * Paging and search-mode settings: a process ID, a row count, a page number, a search type and a
 * purpose, all set only through setters.
 */
package com.app.wrench.smartprojectipms.model.DocumentSearch;

public class SearchDetails {

    /**
     * This class has no Gson annotations, so default Gson naming writes these fields under their
     * own names, and unset ints go out as 0.
     */
    private int ProcessID;

    private int RowCount;
    private int PageNumber;
    private int SearchType;
    private int SearchPurpose;

    public void setProcessID(int processID) {
        ProcessID = processID;
    }

    public void setRowCount(int rowCount) {
        RowCount = rowCount;
    }

    public void setPageNumber(int pageNumber) {
        PageNumber = pageNumber;
    }

    public void setSearchType(int searchType) {
        SearchType = searchType;
    }

    public void setSearchPurpose(int searchPurpose) {
        SearchPurpose = searchPurpose;
    }
}
