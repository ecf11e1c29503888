/*
 * Pairs an object id with a process id, both primitive ints filled by Gson that default to 0; the
 * class has no setters.
 */
package com.app.wrench.smartprojectipms.model.Utilities;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class NucleusObjectInfo {

    @SerializedName("ObjectId")
    @Expose
    private int ObjectId;
    @SerializedName("ProcessId")
    @Expose
    private int ProcessId;

    public int getProcessId() {
        return ProcessId;
    }

    public int getObjectId() {
        return ObjectId;
    }
}
