/*
 * Bundles an issue's document and file lists with four role flags and a status code in one object.
 * All seven values are set in the constructor and only read afterwards, since there are no
 * setters. The flag getters drop the "is" prefix, so isApprover is read through getApprover.
 */
package com.app.wrench.smartprojectipms.event;

import com.app.wrench.smartprojectipms.customDataClasses.IssueDetails.IssueDocuments;
import com.app.wrench.smartprojectipms.customDataClasses.IssueDetails.IssueFiles;

import java.util.List;

public class IssueDetailsTransferFragment2 {

    List<IssueDocuments> issueDocumentsList;
    List<IssueFiles> issueFilesList;

    /**
     * These are boxed Booleans, so a caller that tests one with if (...) unboxes it and throws
     * NullPointerException when null was passed.
     */
    Boolean isApprover;
    Boolean isToBeFixedBy;
    Boolean isAuthoriseClosure;
    Boolean isCreator;
    Integer issueStatus;

    public IssueDetailsTransferFragment2(List<IssueDocuments> issueDocumentsList, List<IssueFiles> issueFilesList, Boolean isApprover, Boolean isToBeFixedBy, Boolean isAuthoriseClosure, Boolean isCreator, Integer issueStatus) {
        this.issueDocumentsList = issueDocumentsList;
        this.issueFilesList = issueFilesList;
        this.isApprover = isApprover;
        this.isToBeFixedBy = isToBeFixedBy;
        this.isAuthoriseClosure = isAuthoriseClosure;
        this.isCreator = isCreator;
        this.issueStatus = issueStatus;
    }

    public List<IssueDocuments> getIssueDocumentsList() {
        return issueDocumentsList;
    }

    public List<IssueFiles> getIssueFilesList() {
        return issueFilesList;
    }

    public Boolean getApprover() {
        return isApprover;
    }

    public Boolean getToBeFixedBy() {
        return isToBeFixedBy;
    }

    public Boolean getAuthoriseClosure() {
        return isAuthoriseClosure;
    }

    public Boolean getCreator() {
        return isCreator;
    }

    public Integer getIssueStatus() {
        return issueStatus;
    }
}
