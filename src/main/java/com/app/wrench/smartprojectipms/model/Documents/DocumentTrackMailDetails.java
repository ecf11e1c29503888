/*
 * Plain mutable holder of a document id, a correspondence id, a sender name, a subject and a
 * promptTrackMail value. It has no serialization annotations, so any JSON mapping relies on the
 * Java field names as written.
 */
package com.app.wrench.smartprojectipms.model.Documents;

public class DocumentTrackMailDetails {

    /**
     * promptTrackMail is the only field starting lowercase. It is an Integer, not a boolean, so a
     * null check is needed before comparing or unboxing it.
     */
    private Integer promptTrackMail;
    private Integer CorrespondenceId;
    private String SendersName;
    private String Subject;
    private Integer DocumentId;

    public Integer getDocumentId() {
        return DocumentId;
    }

    public void setDocumentId(Integer documentId) {
        DocumentId = documentId;
    }

    public Integer getCorrespondenceId() {
        return CorrespondenceId;
    }

    public void setCorrespondenceId(Integer correspondenceId) {
        CorrespondenceId = correspondenceId;
    }

    public Integer getPromptTrackMail() {
        return promptTrackMail;
    }

    public void setPromptTrackMail(Integer promptTrackMail) {
        this.promptTrackMail = promptTrackMail;
    }

    public String getSendersName() {
        return SendersName;
    }

    public void setSendersName(String sendersName) {
        SendersName = sendersName;
    }

    public String getSubject() {
        return Subject;
    }

    public void setSubject(String subject) {
        Subject = subject;
    }
}
