/*
 * Request to forward workflow items. It extends BaseRequest with a mail type, a host name,
 * per-item forward details, mail entries and per-process user entries. No field has Gson
 * annotations, so under Gson's default naming each JSON key is the field name exactly as written.
 */
package com.app.wrench.smartprojectipms.model.WorkFlow;

import com.app.wrench.smartprojectipms.model.Utilities.BaseRequest;

import java.util.List;

public class ForwardRequest extends BaseRequest {

    private Integer MailType;
    private String HostName;
    private List<ForwardRequestInfo> ForwardRequestInfo;
    /**
     * The mail entries reuse the WorkflowMail type that AssignWorkflowRequest also sends.
     */
    private List<WorkflowMail> ForwardMailInfo;
    private List<ForwardUserInfo> ForwardUserInfo;

    public List<ForwardRequestInfo> getForwardRequestInfo() {
        return ForwardRequestInfo;
    }

    public void setForwardRequestInfo(List<ForwardRequestInfo> forwardRequestInfo) {
        ForwardRequestInfo = forwardRequestInfo;
    }

    public List<ForwardUserInfo> getForwardUserInfo() {
        return ForwardUserInfo;
    }

    public void setForwardUserInfo(List<ForwardUserInfo> forwardUserInfo) {
        ForwardUserInfo = forwardUserInfo;
    }

    public List<WorkflowMail> getForwardMailInfo() {
        return ForwardMailInfo;
    }

    public void setForwardMailInfo(List<WorkflowMail> forwardMailInfo) {
        ForwardMailInfo = forwardMailInfo;
    }

    public Integer getMailType() {
        return MailType;
    }

    public void setMailType(Integer mailType) {
        MailType = mailType;
    }

    public String getHostName() {
        return HostName;
    }

    public void setHostName(String hostName) {
        HostName = hostName;
    }
}
