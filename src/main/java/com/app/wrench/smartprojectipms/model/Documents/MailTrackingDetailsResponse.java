/*
 * Wraps a list of MailTrackingDetails entries alongside BaseResponse's fields.
 */
package com.app.wrench.smartprojectipms.model.Documents;

import com.app.wrench.smartprojectipms.model.Utilities.BaseResponse;

import java.util.List;

public class MailTrackingDetailsResponse extends BaseResponse {

    private List<com.app.wrench.smartprojectipms.model.Documents.MailTrackingDetails> mailTrackingDetails;

    public List<com.app.wrench.smartprojectipms.model.Documents.MailTrackingDetails> getMailTrackingDetails() {
        return mailTrackingDetails;
    }

    public void setMailTrackingDetails(List<com.app.wrench.smartprojectipms.model.Documents.MailTrackingDetails> mailTrackingDetails) {
        this.mailTrackingDetails = mailTrackingDetails;
    }
}
