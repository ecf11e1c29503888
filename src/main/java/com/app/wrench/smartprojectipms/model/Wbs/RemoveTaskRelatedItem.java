/*
 * Identifies an object by ID and type together with a process ID, bound to JSON keys through Gson
 * annotations.
 */
package com.app.wrench.smartprojectipms.model.Wbs;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class RemoveTaskRelatedItem {

    /**
     * Primitive int fields default to 0, so an unset field is still written as 0, and a null or
     * missing key on reading leaves it at 0.
     */
    @SerializedName("ObjectId")
    @Expose
    private int ObjectId;
    @SerializedName("ObjectType")
    @Expose
    private int ObjectType;
    @SerializedName("ProcessId")
    @Expose
    private int ProcessId;

    public int getProcessId() {
        return ProcessId;
    }

    public void setProcessId(int processId) {
        ProcessId = processId;
    }

    public int getObjectType() {
        return ObjectType;
    }

    public void setObjectType(int objectType) {
        ObjectType = objectType;
    }

    public int getObjectId() {
        return ObjectId;
    }

    public void setObjectId(int objectId) {
        ObjectId = objectId;
    }


}
