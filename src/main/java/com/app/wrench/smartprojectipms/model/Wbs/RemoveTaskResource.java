/*
 * Holds a process ID and login name with no Gson annotations, so under Gson's default naming the
 * field names ProcessId and LoginName themselves serve as keys.
 */
package com.app.wrench.smartprojectipms.model.Wbs;

public class RemoveTaskResource {
    private Integer ProcessId;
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
}
