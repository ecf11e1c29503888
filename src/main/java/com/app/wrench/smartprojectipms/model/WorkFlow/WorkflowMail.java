/*
 * Outbound record of a mail subject and body tied to a process id and a stage id. With only
 * setters, it is built in code and serialized, never read back here.
 */
package com.app.wrench.smartprojectipms.model.WorkFlow;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class WorkflowMail {

    @SerializedName("ProcessId")
    @Expose
    private Integer ProcessId;
    @SerializedName("MailSubject")
    @Expose
    private String MailSubject;
    /**
     * MailContent is stored as given, with no escaping or length check in this class.
     */
    @SerializedName("MailContent")
    @Expose
    private String MailContent;
    @SerializedName("StageId")
    @Expose
    private Integer StageId;

    public void setProcessId(Integer processId) {
        ProcessId = processId;
    }

    public void setMailSubject(String mailSubject) {
        MailSubject = mailSubject;
    }

    public void setMailContent(String mailContent) {
        MailContent = mailContent;
    }

    public void setStageId(Integer stageId) {
        StageId = stageId;
    }
}
