/*
 * Mutable record pairing a process id and a document id with remarks text and a
 * send-correspondence value. Each field is mapped to its JSON key and has a getter and a setter.
 * All fields are boxed or String, so any left unset stays null.
 */
package com.app.wrench.smartprojectipms.model.Documents;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class DocumentToRelease {

    @SerializedName("ProcessId")
    @Expose
    private Integer ProcessId;
    /**
     * Keyed as DocId, not DocumentId as in the other classes here, so the same kind of id travels
     * under a different name.
     */
    @SerializedName("DocId")
    @Expose
    private Integer DocId;
    @SerializedName("Remarks")
    @Expose
    private String Remarks;
    /**
     * An Integer rather than a boolean, so callers set a number. Left unset, it stays null, and a
     * default Gson instance omits it from the JSON.
     */
    @SerializedName("SendCorrespondence")
    @Expose
    private Integer SendCorrespondence;

    public Integer getProcessId() {
        return ProcessId;
    }

    public void setProcessId(Integer processId) {
        ProcessId = processId;
    }

    public Integer getDocId() {
        return DocId;
    }

    public void setDocId(Integer docId) {
        DocId = docId;
    }

    public String getRemarks() {
        return Remarks;
    }

    public void setRemarks(String remarks) {
        Remarks = remarks;
    }

    public Integer getSendCorrespondence() {
        return SendCorrespondence;
    }

    public void setSendCorrespondence(Integer sendCorrespondence) {
        SendCorrespondence = sendCorrespondence;
    }
}
