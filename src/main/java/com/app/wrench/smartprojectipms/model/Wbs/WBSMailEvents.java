/*
 * Holds one mail event entry from WBSDetailsResponse: an Integer event code, its text description
 * and an Integer object type.
 */
package com.app.wrench.smartprojectipms.model.Wbs;

public class WBSMailEvents {
    private Integer MailEvent;
    private String EventDescription;
    /**
     * Lowercase unlike the other two fields, so under Gson defaults its JSON key is objectType,
     * while the others are MailEvent and EventDescription.
     */
    private Integer objectType;

    public Integer getMailEvent() {
        return MailEvent;
    }

    public void setMailEvent(Integer mailEvent) {
        MailEvent = mailEvent;
    }

    public String getEventDescription() {
        return EventDescription;
    }

    public void setEventDescription(String eventDescription) {
        EventDescription = eventDescription;
    }

    public Integer getObjectType() {
        return objectType;
    }

    public void setObjectType(Integer objectType) {
        this.objectType = objectType;
    }
}
