/*
 * Carries three integer mail-tracking settings on top of the common BaseResponse fields, read and
 * written only through plain getters and setters.
 */
package com.app.wrench.smartprojectipms.model.PersonalSettings;

import com.app.wrench.smartprojectipms.model.Utilities.BaseResponse;

public class TrackMailResponse extends BaseResponse{
    /**
     * The fields are boxed Integer, so a value the payload lacks stays null rather than 0, and
     * unboxing it without a check throws.
     */
    private Integer TrackAllOutgoingMail;
    private Integer PromptTrackMail;
    private Integer CanUseOthersPublicDl;

    public Integer getTrackAllOutgoingMail() {
        return TrackAllOutgoingMail;
    }

    public void setTrackAllOutgoingMail(Integer trackAllOutgoingMail) {
        TrackAllOutgoingMail = trackAllOutgoingMail;
    }

    public Integer getPromptTrackMail() {
        return PromptTrackMail;
    }

    public void setPromptTrackMail(Integer promptTrackMail) {
        PromptTrackMail = promptTrackMail;
    }

    public Integer getCanUseOthersPublicDl() {
        return CanUseOthersPublicDl;
    }

    public void setCanUseOthersPublicDl(Integer canUseOthersPublicDl) {
        CanUseOthersPublicDl = canUseOthersPublicDl;
    }
}
