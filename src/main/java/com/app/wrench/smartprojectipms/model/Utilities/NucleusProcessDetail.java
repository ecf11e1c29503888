/*
 * Read-only record of one process outcome decoded by Gson: a process id, text and status, the
 * object the process acted on (type, id, text) and a list of NucleusErrorDetail entries. It has no
 * setters, so values arrive only when Gson writes the fields by reflection, using the explicit
 * no-argument constructor to create the instance.
 */
package com.app.wrench.smartprojectipms.model.Utilities;

import com.app.wrench.smartprojectipms.model.SmartFolder.NucleusErrorDetail;
import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

public class NucleusProcessDetail {

    @SerializedName("ProcessId")
    @Expose
    private int ProcessId;

    @SerializedName("ProcessDesc")
    @Expose
    private String ProcessDesc;

    /**
     * ProcessStatus is a primitive int, so a JSON reply without this key leaves 0, which cannot be
     * told apart from an explicit 0; the same holds for ObjectType and ObjectId.
     */
    @SerializedName("ProcessStatus")
    @Expose
    private int ProcessStatus;

    @SerializedName("ObjectType")
    @Expose
    private int ObjectType;

    @SerializedName("ObjectId")
    @Expose
    private int ObjectId;

    @SerializedName("ObjectDesc")
    @Expose
    private String ObjectDesc;

    /**
     * Stays null when the key is absent, so callers must check before iterating.
     */
    @SerializedName("ErrorDetails")
    @Expose
    private List<NucleusErrorDetail> ErrorDetails;

    public NucleusProcessDetail(){

    }

    public int getProcessId() {
        return ProcessId;
    }

    public String getProcessDesc() {
        return ProcessDesc;
    }

    public int getProcessStatus() {
        return ProcessStatus;
    }

    public int getObjectType() {
        return ObjectType;
    }

    public int getObjectId() {
        return ObjectId;
    }

    public String getObjectDesc() {
        return ObjectDesc;
    }

    public List<NucleusErrorDetail> getErrorDetails() {
        return ErrorDetails;
    }
}
