/*
 * Carries a list of SnagDetailsCustomDocuments along with a From string, both set in the
 * constructor and only read afterwards. The field From is capitalised and the parameter from is
 * not, so the constructor can assign From without "this".
 */
package com.app.wrench.smartprojectipms.event;

import com.app.wrench.smartprojectipms.customDataClasses.SnagDetails.SnagDetailsCustomDocuments;

import java.util.List;

public class SnagDetailsTransferDocumentsToFragment1 {

    String From;
    List<SnagDetailsCustomDocuments> snagDetailsCustomDocumentsList;

    public SnagDetailsTransferDocumentsToFragment1(String from, List<SnagDetailsCustomDocuments> snagDetailsCustomDocumentsList) {
        From = from;
        this.snagDetailsCustomDocumentsList = snagDetailsCustomDocumentsList;
    }

    public String getFrom() {
        return From;
    }

    public List<SnagDetailsCustomDocuments> getSnagDetailsCustomDocumentsList() {
        return snagDetailsCustomDocumentsList;
    }
}
