/*
 * Outbound record linking a process id and a RobosId to one parameter id and its value. It has
 * setters only, so it is built in code for Gson to serialize.
 */
package com.app.wrench.smartprojectipms.model.WorkFlow;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class WorkflowRobos {

    @SerializedName("ProcessId")
    @Expose
    private Integer ProcessId;
    @SerializedName("RobosId")
    @Expose
    private Integer RobosId;
    @SerializedName("ParameterId")
    @Expose
    private Integer ParameterId;
    /**
     * ParameterValue is always a String, so a numeric value must be turned into text before it is
     * set.
     */
    @SerializedName("ParameterValue")
    @Expose
    private String ParameterValue;

    public void setProcessId(Integer processId) {
        ProcessId = processId;
    }

    public void setRobosId(Integer robosId) {
        RobosId = robosId;
    }

    public void setParameterId(Integer parameterId) {
        ParameterId = parameterId;
    }

    public void setParameterValue(String parameterValue) {
        ParameterValue = parameterValue;
    }
}
