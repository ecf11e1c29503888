/*
 * Write-only entry that pairs one folder header with the object links to apply under it, tagged
 * with a process id; its JSON keys are the field names as written, in camel case and upper case.
 */
package com.app.wrench.smartprojectipms.model.SmartFolder;

import java.util.List;

public class NucleusPersonalFolder {
    private NucleusPersonalFolderHeader personalFolderHeader;
    private List<NucleusPersonalFolderLink> personalFolderLink;

    /**
     * A primitive int, so it is sent as 0 until it is set.
     */
    private int PROCESS_ID;

    public void setPersonalFolderHeader(NucleusPersonalFolderHeader personalFolderHeader) {
        this.personalFolderHeader = personalFolderHeader;
    }

    public void setPersonalFolderLink(List<NucleusPersonalFolderLink> personalFolderLink) {
        this.personalFolderLink = personalFolderLink;
    }

    public void setPROCESS_ID(int PROCESS_ID) {
        this.PROCESS_ID = PROCESS_ID;
    }
}
