/*
 * Carries a list of SmartFolderDocDetails. The list reference is stored as given rather than
 * copied, so later changes the sender makes to that list show through the getter.
 */
package com.app.wrench.smartprojectipms.event;

import com.app.wrench.smartprojectipms.model.Documents.SmartFolderDocDetails;

import java.util.List;

public class DocumentSnagEvent {
    List<SmartFolderDocDetails> smartFolderDocDetailsList;

    public DocumentSnagEvent(List<SmartFolderDocDetails> smartFolderDocDetailsList) {
        this.smartFolderDocDetailsList = smartFolderDocDetailsList;
    }

    public List<SmartFolderDocDetails> getSmartFolderDocDetailsList() {
        return smartFolderDocDetailsList;
    }
}
