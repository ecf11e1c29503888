/*
 * Request body naming one associated document and its process, added to the common BaseRequest
 * fields.
 */
package com.app.wrench.smartprojectipms.model.Documents;

import com.app.wrench.smartprojectipms.model.Utilities.BaseRequest;

public class DeleteAssociatedDocumentRequest extends BaseRequest {

    /**
     * Both are primitive ints and stay 0 if their setter is never called.
     */
    private int ProcessId;

    private int AssociatedDocumentId;

    public void setProcessId(int processId) {
        this.ProcessId = processId;
    }

    public void setAssociatedDocumentId(int associatedDocumentId) {
        this.AssociatedDocumentId = associatedDocumentId;
    }
}
