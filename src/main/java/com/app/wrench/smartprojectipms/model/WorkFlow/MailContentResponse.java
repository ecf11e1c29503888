/*
 * Reply that adds a list of MailContent entries to BaseResponse. The field is not annotated, so
 * under default naming its key is the all-lower-case "mailcontent", and the list stays null if
 * that key is absent.
 */
package com.app.wrench.smartprojectipms.model.WorkFlow;

import com.app.wrench.smartprojectipms.model.Utilities.BaseResponse;

import java.util.List;

public class MailContentResponse extends BaseResponse {
    private List<MailContent> mailcontent;

    public List<MailContent> getMailcontent() {
        return mailcontent;
    }

    public void setMailcontent(List<MailContent> mailcontent) {
        this.mailcontent = mailcontent;
    }
}
