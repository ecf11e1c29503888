/*
 * Bundles a snag's document and file lists with a status and four role flags. The constructor
 * takes primitive booleans and autoboxes them into the Boolean fields, so flags set through it are
 * never null. snagStatus stays a boxed Integer that can be null. There are no setters, so values
 * change only through direct field access from this package.
 */
package com.app.wrench.smartprojectipms.event;

import com.app.wrench.smartprojectipms.customDataClasses.SnagDetails.SnagCustomFiles;
import com.app.wrench.smartprojectipms.customDataClasses.SnagDetails.SnagDetailsCustomDocuments;

import java.util.List;

public class SnagDetailsTransferFragment2 {

    List<SnagDetailsCustomDocuments> snagDetailsCustomDocumentsList;
    List<SnagCustomFiles> snagCustomFilesList;

    Boolean isApprover;
    Boolean isToBeFixedBy;
    Boolean isAuthoriseClosure;
    Boolean isCreator;
    Integer snagStatus;

    /**
     * The argument order differs from the Issue and Ncr variants: here the status comes third,
     * before the flags, rather than last, so a call copied from those classes must be reordered.
     */
    public SnagDetailsTransferFragment2(List<SnagDetailsCustomDocuments> snagDetailsCustomDocumentsList, List<SnagCustomFiles> snagCustomFilesList, Integer snagStatus, boolean isApprover, boolean isToBeFixedBy, boolean isAuthoriseClosure, boolean isCreator) {
        this.snagDetailsCustomDocumentsList = snagDetailsCustomDocumentsList;
        this.snagCustomFilesList = snagCustomFilesList;
        this.isApprover = isApprover;
        this.isToBeFixedBy = isToBeFixedBy;
        this.isAuthoriseClosure = isAuthoriseClosure;
        this.isCreator = isCreator;
        this.snagStatus = snagStatus;
    }

    public List<SnagDetailsCustomDocuments> getSnagDetailsCustomDocumentsList() {
        return snagDetailsCustomDocumentsList;
    }

    public List<SnagCustomFiles> getSnagCustomFilesList() {
        return snagCustomFilesList;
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

    public Integer getSnagStatus() {
        return snagStatus;
    }
}
