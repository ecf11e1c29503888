/*
 * Holds a process id, a login name and a duration for a task resource, as a plain bean with no
 * Gson annotations.
 */
package com.app.wrench.smartprojectipms.model.Wbs;

/**
 * Request resource property
 *
 */
public class CreateTaskResource {

    private Integer ProcessId;
    private String LoginName;
    private String Duration;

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

    public String getDuration() {
        return Duration;
    }

    public void setDuration(String duration) {
        Duration = duration;
    }
}
