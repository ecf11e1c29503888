/*
 * Result of a document operation. It extends BaseResponse with per-document operation statuses,
 * user stage origin statuses, a pending request count and a current stage id. It has only getters,
 * so Gson fills it by reflection when it parses the reply.
 */
package com.app.wrench.smartprojectipms.model.WorkFlow;

import com.app.wrench.smartprojectipms.model.Documents.DocumentOperationStatus;
import com.app.wrench.smartprojectipms.model.Utilities.BaseResponse;
import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

public class DocumentOperationResponse extends BaseResponse {
    @SerializedName("DocumentOperationStatusCollection")
    @Expose
    private List<DocumentOperationStatus> DocumentOperationStatusCollection;
    @SerializedName("UserStageOriginStatus")
    @Expose
    private List<UserStageOriginStatus> UserStageOriginStatus;
    @SerializedName("PendingRequestCount")
    @Expose
    private Integer PendingRequestCount;
    /**
     * The JSON key keeps the lower-case i prefix, which is why the getter is named
     * getiCurrentStageId. Any of the four values may be null when its key is missing.
     */
    @SerializedName("iCurrentStageId")
    @Expose
    private Integer iCurrentStageId;

    public List<DocumentOperationStatus> getDocumentOperationStatusCollection() {
        return DocumentOperationStatusCollection;
    }

    public List<UserStageOriginStatus> getUserStageOriginStatus() {
        return UserStageOriginStatus;
    }

    public Integer getPendingRequestCount() {
        return PendingRequestCount;
    }

    public Integer getiCurrentStageId() {
        return iCurrentStageId;
    }
}
