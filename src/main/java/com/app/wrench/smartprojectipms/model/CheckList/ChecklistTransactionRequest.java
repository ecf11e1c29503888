/*
 * Groups one checklist header with its item details and its trigger attachments on top of
 * ProcessRequest.
 */
package com.app.wrench.smartprojectipms.model.CheckList;

import com.app.wrench.smartprojectipms.model.DefectAndNcr.ProcessRequest;

import java.util.List;

public class ChecklistTransactionRequest extends ProcessRequest {
    /**
     * Setters store the caller's list reference without copying, so later changes to that list
     * show through the getter.
     */
    private List<ChecklistTriggerAttachment> checklistTriggerAttachments;

    public List<ChecklistTriggerAttachment> getChecklistTriggerAttachments() {
        return checklistTriggerAttachments;
    }

    public void setChecklistTriggerAttachments(List<ChecklistTriggerAttachment> checklistTriggerAttachments) {
        this.checklistTriggerAttachments = checklistTriggerAttachments;
    }

    /**
     * There is a single header, while details and attachments are lists; covering several
     * checklists takes several of these objects.
     */
    private ChecklistTransactionHeader checklistTransactionHeader;

    public ChecklistTransactionHeader getChecklistTransactionHeader() {
        return checklistTransactionHeader;
    }

    public void setChecklistTransactionHeader(ChecklistTransactionHeader checklistTransactionHeader) {
        this.checklistTransactionHeader = checklistTransactionHeader;
    }

    public List<ChecklistTransactionDetail> getChecklistTransactionDetails() {
        return checklistTransactionDetails;
    }

    public void setChecklistTransactionDetails(List<ChecklistTransactionDetail> checklistTransactionDetails) {
        this.checklistTransactionDetails = checklistTransactionDetails;
    }

    /**
     * Declared after its accessors; the order of fields within a Java class does not affect their
     * use.
     */
    private List<ChecklistTransactionDetail> checklistTransactionDetails;
}
