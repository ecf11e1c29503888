/*
 * Request that batches replace operations, adding to BaseRequest a list of ReplaceRequest items
 * and two flags.
 */
package com.app.wrench.smartprojectipms.model.Documents;

import com.app.wrench.smartprojectipms.model.Utilities.BaseRequest;

import java.util.List;

public class ReplaceCollectionRequest extends BaseRequest {
    private List<ReplaceRequest> ReplaceRequestCollection;
    /**
     * Both flags are primitive booleans, so an unset flag reads false rather than null. A request
     * built without either setter carries false for both.
     */
    private boolean SendNotificationMail;
    private boolean ReplaceWithTemplate;


    public List<ReplaceRequest> getReplaceRequestCollection() {
        return ReplaceRequestCollection;
    }

    public void setReplaceRequestCollection(List<ReplaceRequest> replaceRequestCollection) {
        ReplaceRequestCollection = replaceRequestCollection;
    }

    public boolean isSendNotificationMail() {
        return SendNotificationMail;
    }

    public void setSendNotificationMail(boolean sendNotificationMail) {
        SendNotificationMail = sendNotificationMail;
    }

    public boolean isReplaceWithTemplate() {
        return ReplaceWithTemplate;
    }

    public void setReplaceWithTemplate(boolean replaceWithTemplate) {
        ReplaceWithTemplate = replaceWithTemplate;
    }
}
