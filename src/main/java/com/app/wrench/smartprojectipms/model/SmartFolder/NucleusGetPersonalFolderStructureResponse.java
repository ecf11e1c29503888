/*
 * Adds no fields; its whole result is what NucleusBaseResponse defines.
 */
package com.app.wrench.smartprojectipms.model.SmartFolder;

import com.app.wrench.smartprojectipms.model.Utilities.NucleusBaseResponse;

public class NucleusGetPersonalFolderStructureResponse extends NucleusBaseResponse {
}
