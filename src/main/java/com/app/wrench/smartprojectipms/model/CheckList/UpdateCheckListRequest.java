/*
 * Bundles several checklist transactions, each with its own header, into one request on top of
 * NucleusBaseRequest.
 */
package com.app.wrench.smartprojectipms.model.CheckList;

import com.app.wrench.smartprojectipms.model.Utilities.NucleusBaseRequest;

import java.util.List;

public class UpdateCheckListRequest extends NucleusBaseRequest {
    /**
     * Its elements are ChecklistTriggerAttachment objects, the same type as the attachment list in
     * ChecklistTransactionRequest, not ChecklistTransactionDetail.
     */
    private List<ChecklistTriggerAttachment> checklistTransactionDetails;

    public List<ChecklistTriggerAttachment> getChecklistTransactionDetails() {
        return checklistTransactionDetails;
    }

    public void setChecklistTransactionDetails(List<ChecklistTriggerAttachment> checklistTransactionDetails) {
        this.checklistTransactionDetails = checklistTransactionDetails;
    }

    /**
     * Each element is a full ChecklistTransactionRequest, so one update can carry many checklists.
     */
    private List<ChecklistTransactionRequest> checklistTransaction;

    public List<ChecklistTransactionRequest> getChecklistTransaction() {
        return checklistTransaction;
    }

    public void setChecklistTransaction(List<ChecklistTransactionRequest> checklistTransaction) {
        this.checklistTransaction = checklistTransaction;
    }
}
