/*
 * Holds a page of smart folder document rows and a total count, so a caller can show one page
 * while knowing how many rows exist overall.
 */
package com.app.wrench.smartprojectipms.model.SmartFolder;

import com.app.wrench.smartprojectipms.model.Documents.SmartFolderDocDetails;
import com.app.wrench.smartprojectipms.model.Utilities.BaseResponse;

import java.util.List;

public class GetSmartFolderDocDetailsResponse extends BaseResponse {
    /**
     * These fields carry no Gson annotations, so their JSON keys are the field names exactly as
     * written, in lower camel case.
     */
    private List<SmartFolderDocDetails> smartFolderDocDetails;
    private Integer totalCount;

    public List<SmartFolderDocDetails> getSmartFolderDocDetails() {
        return smartFolderDocDetails;
    }

    public void setSmartFolderDocDetails(List<SmartFolderDocDetails> smartFolderDocDetails) {
        this.smartFolderDocDetails = smartFolderDocDetails;
    }

    public Integer getTotalCount() {
        return totalCount;
    }

    public void setTotalCount(Integer totalCount) {
        this.totalCount = totalCount;
    }
}
