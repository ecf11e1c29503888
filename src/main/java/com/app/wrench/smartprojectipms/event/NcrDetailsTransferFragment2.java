/*
 * Bundles an Ncr's document and file lists with four role flags and a status code. It has the same
 * shape as IssueDetailsTransferFragment2, with NcrDocuments and NcrFiles in place of the issue
 * types. Values are fixed in the constructor with no setters, and the flag getters drop the "is"
 * prefix.
 */
package com.app.wrench.smartprojectipms.event;

import com.app.wrench.smartprojectipms.customDataClasses.NcrDetails.NcrDocuments;
import com.app.wrench.smartprojectipms.customDataClasses.NcrDetails.NcrFiles;

import java.util.List;

public class NcrDetailsTransferFragment2 {

    List<NcrDocuments> ncrDocumentsList;
    List<NcrFiles> ncrFilesList;

    /**
     * The flags are boxed Booleans and ncrStatus is a boxed Integer, so each can be null and
     * throws NullPointerException if a caller unboxes it then.
     */
    Boolean isApprover;
    Boolean isToBeFixedBy;
    Boolean isAuthoriseClosure;
    Boolean isCreator;
    Integer ncrStatus;

    public NcrDetailsTransferFragment2(List<NcrDocuments> ncrDocumentsList, List<NcrFiles> ncrFilesList, Boolean isApprover, Boolean isToBeFixedBy, Boolean isAuthoriseClosure, Boolean isCreator, Integer ncrStatus) {
        this.ncrDocumentsList = ncrDocumentsList;
        this.ncrFilesList = ncrFilesList;
        this.isApprover = isApprover;
        this.isToBeFixedBy = isToBeFixedBy;
        this.isAuthoriseClosure = isAuthoriseClosure;
        this.isCreator = isCreator;
        this.ncrStatus = ncrStatus;
    }

    public List<NcrDocuments> getNcrDocumentsList() {
        return ncrDocumentsList;
    }

    public List<NcrFiles> getNcrFilesList() {
        return ncrFilesList;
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

    public Integer getNcrStatus() {
        return ncrStatus;
    }
}
