/*
 * Holds the values for one bulk-update request: a start time and a client time-zone offset kept as
 * strings, the initiator's login name and token, a document id and a correspondence source. Fields
 * are declared after most accessors, which Java allows. Every field is a String or Integer, so any
 * field not set stays null.
 */
package com.app.wrench.smartprojectipms.model.Documents;

public class PreBulkUpdateStateobject {
    private String StartTime;

    public String getStartTime() {
        return StartTime;
    }

    public void setStartTime(String startTime) {
        StartTime = startTime;
    }

    public String getClientTimeZoneOffset() {
        return ClientTimeZoneOffset;
    }

    public void setClientTimeZoneOffset(String clientTimeZoneOffset) {
        ClientTimeZoneOffset = clientTimeZoneOffset;
    }

    public String getInitiatorLoginName() {
        return InitiatorLoginName;
    }

    public void setInitiatorLoginName(String initiatorLoginName) {
        InitiatorLoginName = initiatorLoginName;
    }

    public String getInitiatorToken() {
        return InitiatorToken;
    }

    public void setInitiatorToken(String initiatorToken) {
        InitiatorToken = initiatorToken;
    }

    public Integer getDocumentIDs() {
        return DocumentIDs;
    }

    public void setDocumentIDs(Integer documentIDs) {
        DocumentIDs = documentIDs;
    }

    private String ClientTimeZoneOffset;
    private String InitiatorLoginName;
    private String InitiatorToken;
    /**
     * A single Integer, so it holds one id, not a list.
     */
    private Integer DocumentIDs;
    private Integer CorrespondenceSource;

    public Integer getCorrespondenceSource() {
        return CorrespondenceSource;
    }

    public void setCorrespondenceSource(Integer correspondenceSource) {
        CorrespondenceSource = correspondenceSource;
    }
}
