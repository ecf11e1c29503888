/*
 * Pairs a process id with an object id, read from the JSON keys "ProcessId" and "ObjectId".
 * ProcessResponse holds a list of these.
 */
package com.app.wrench.smartprojectipms.model.DefectAndNcr;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class ObjectInfo {
        /**
         * Both fields are boxed Integer, so either stays null when its key is missing, rather than
         * defaulting to 0.
         */
        @SerializedName("ProcessId")
        @Expose
        private Integer ProcessId;
        @SerializedName("ObjectId")
        @Expose
        private Integer ObjectId;

        public Integer getProcessId() {
            return ProcessId;
        }

        public void setProcessId(Integer processId) {
            ProcessId = processId;
        }

        public Integer getObjectId() {
            return ObjectId;
        }

        public void setObjectId(Integer objectId) {
            ObjectId = objectId;
        }

    }
