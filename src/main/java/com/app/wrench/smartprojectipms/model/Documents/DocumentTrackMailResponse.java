/*
 * Carries a track-mail prompt result in a reply, adding an Integer prompt value and a list of
 * DocumentTrackMailDetails to the BaseResponse fields.
 */
package com.app.wrench.smartprojectipms.model.Documents;

import com.app.wrench.smartprojectipms.model.Utilities.BaseResponse;

import java.util.List;

public class DocumentTrackMailResponse extends BaseResponse {
    /**
     * Boxed Integer, so it is null when the payload lacks it, and it must be checked before
     * unboxing.
     */
    private Integer promptTrackMail;
    /**
     * Null, not empty, when absent; the setter stores the given list itself.
     */
    private List<DocumentTrackMailDetails> promptDocumentTrackMailDetails;

    public Integer getPromptTrackMail() {
        return promptTrackMail;
    }

    public void setPromptTrackMail(Integer promptTrackMail) {
        this.promptTrackMail = promptTrackMail;
    }

    public List<DocumentTrackMailDetails> getPromptDocumentTrackMailDetails() {
        return promptDocumentTrackMailDetails;
    }

    public void setPromptDocumentTrackMailDetails(List<DocumentTrackMailDetails> promptDocumentTrackMailDetails) {
        this.promptDocumentTrackMailDetails = promptDocumentTrackMailDetails;
    }
}
