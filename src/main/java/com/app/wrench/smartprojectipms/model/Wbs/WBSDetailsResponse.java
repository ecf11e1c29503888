/*
 * Holds the result of loading a WBS: header rows, the task collection, mail notifications and mail
 * events, plus the id of a selected task and whatever BaseResponse adds. There is no
 * @SerializedName, so under Gson defaults each key is matched exactly to its field name. The
 * lowercase list names and the capitalized SelectedTaskId must therefore match the server's
 * spelling.
 */
package com.app.wrench.smartprojectipms.model.Wbs;

import com.app.wrench.smartprojectipms.model.Utilities.BaseResponse;

import java.util.List;

public class WBSDetailsResponse extends BaseResponse {


    /**
     * Each list stays null when its key is absent, so callers check before iterating.
     */
    private List<WBSHeaderDetails> wbsHeaderDetails;

    private List<WBSTaskCollection> wbsTaskCollection;

    private List<MailNotification> mailNotification;

    private List<WBSMailEvents> wbsMailEvents;
    /**
     * Boxed, so it is null when no id is sent; unboxing it without a check throws
     * NullPointerException.
     */
    private Integer SelectedTaskId;

    public List<WBSHeaderDetails> getWbsHeaderDetails() {
        return wbsHeaderDetails;
    }

    public void setWbsHeaderDetails(List<WBSHeaderDetails> wbsHeaderDetails) {
        this.wbsHeaderDetails = wbsHeaderDetails;
    }

    public List<WBSTaskCollection> getWbsTaskCollection() {
        return wbsTaskCollection;
    }

    public void setWbsTaskCollection(List<WBSTaskCollection> wbsTaskCollection) {
        this.wbsTaskCollection = wbsTaskCollection;
    }

    public List<MailNotification> getMailNotification() {
        return mailNotification;
    }

    public void setMailNotification(List<MailNotification> mailNotification) {
        this.mailNotification = mailNotification;
    }

    public List<WBSMailEvents> getWbsMailEvents() {
        return wbsMailEvents;
    }

    public void setWbsMailEvents(List<WBSMailEvents> wbsMailEvents) {
        this.wbsMailEvents = wbsMailEvents;
    }

    public Integer getSelectedTaskId() {
        return SelectedTaskId;
    }

    public void setSelectedTaskId(Integer selectedTaskId) {
        SelectedTaskId = selectedTaskId;
    }
}
