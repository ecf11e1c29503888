/*
 * Collects a process id, main document id, revision, version and association type through setters
 * only; the class has no getters.
 */
package com.app.wrench.smartprojectipms.model.Documents;

public class MainDocumentDetails {
    /**
     * Package-private int fields default to 0, so an unset value cannot be told apart from a real
     * 0.
     */
    int ProcessId;
    int MainDocumentId;
    int MainDocumentRevisionNumber;
    /**
     * Version is the only field that starts at -1 rather than 0 when its setter is never called.
     */
    int MainDocumenVersionNumber = -1;
    int AssociationType;

    public MainDocumentDetails() {
    }

    public void setProcessId(int processId) {
        ProcessId = processId;
    }

    public void setMainDocumentId(int mainDocumentId) {
        MainDocumentId = mainDocumentId;
    }

    public void setMainDocumentRevisionNumber(int mainDocumentRevisionNumber) {
        MainDocumentRevisionNumber = mainDocumentRevisionNumber;
    }

    public void setAssociationType(int associationType) {
        AssociationType = associationType;
    }

    public void setMainDocumenVersionNumber(int mainDocumenVersionNumber) {
        MainDocumenVersionNumber = mainDocumenVersionNumber;
    }
}
