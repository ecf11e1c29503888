/*
 * Adds nothing to NucleusBaseResponse; the reply is read only through the fields it inherits.
 */
package com.app.wrench.smartprojectipms.model.SmartFolder;

import com.app.wrench.smartprojectipms.model.Utilities.NucleusBaseResponse;

public class NucleusPersonalFolderObjectLinkResponse extends NucleusBaseResponse {
}
