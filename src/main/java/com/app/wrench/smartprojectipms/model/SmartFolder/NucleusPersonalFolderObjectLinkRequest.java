/*
 * Request that sends a list of personal folder entries, each a header with its object links, under
 * the JSON key personalfolder, taken from the field name.
 */
package com.app.wrench.smartprojectipms.model.SmartFolder;

import com.app.wrench.smartprojectipms.model.Utilities.NucleusBaseRequest;

import java.util.List;

public class NucleusPersonalFolderObjectLinkRequest extends NucleusBaseRequest {
    private List<NucleusPersonalFolder> personalfolder;

    public void setPersonalfolder(List<NucleusPersonalFolder> personalfolder) {
        this.personalfolder = personalfolder;
    }
}
