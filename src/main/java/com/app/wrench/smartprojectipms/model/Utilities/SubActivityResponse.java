/*
 * Response wrapper that adds a list of SubActivityList entries to BaseResponse, under the key
 * SubActivityList when Gson's default naming applies.
 */
package com.app.wrench.smartprojectipms.model.Utilities;

import java.util.List;

public class SubActivityResponse extends BaseResponse {
    private List<SubActivityList> SubActivityList;

    /**
     * The fully qualified type names the same element class as the field's declaration; the list
     * returned is the stored reference itself.
     */
    public List<com.app.wrench.smartprojectipms.model.Utilities.SubActivityList> getSubActivityList() {
        return this.SubActivityList;
    }

    public void setSubActivityList(List<com.app.wrench.smartprojectipms.model.Utilities.SubActivityList> subActivityList) {
        this.SubActivityList = subActivityList;
    }
}
