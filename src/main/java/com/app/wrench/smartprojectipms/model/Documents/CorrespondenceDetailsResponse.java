/*
 * Response extending BaseResponse that returns a list of CorrespondenceDetails. The field has the
 * same name as its element type, and the setter stores the list reference as passed.
 */
package com.app.wrench.smartprojectipms.model.Documents;

import com.app.wrench.smartprojectipms.model.Utilities.BaseResponse;

import java.util.List;

public class CorrespondenceDetailsResponse extends BaseResponse {
    private List<CorrespondenceDetails> CorrespondenceDetails;

    public List<CorrespondenceDetails> getCorrespondenceDetails() {
        return CorrespondenceDetails;
    }

    public void setCorrespondenceDetails(List<CorrespondenceDetails> correspondenceDetails) {
        CorrespondenceDetails = correspondenceDetails;
    }
}
