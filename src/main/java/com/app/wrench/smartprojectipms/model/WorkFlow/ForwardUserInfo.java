/*
 * Per-process entry in a forward request, giving a login name and a CanForward value. Both are
 * stored exactly as given with no checks, and ForwardRequest carries a list of these.
 */
package com.app.wrench.smartprojectipms.model.WorkFlow;

public class ForwardUserInfo {

    private Integer ProcessId, CanForward;
    private String LoginName;

    public Integer getProcessId() {
        return ProcessId;
    }

    public void setProcessId(Integer processId) {
        ProcessId = processId;
    }

    public String getLoginName() {
        return LoginName;
    }

    public void setLoginName(String loginName) {
        LoginName = loginName;
    }

    public Integer getCanForward() {
        return CanForward;
    }

    public void setCanForward(Integer canForward) {
        CanForward = canForward;
    }
}
