/*
 * Identifies a folder and the operation id to apply to it; both are ints that default to 0 until
 * set.
 */
package com.app.wrench.smartprojectipms.model.SmartFolder;

public class NucleusPersonalFolderHeader{
    private int FOLDER_ID;
    private int OPERATION_ID;

    public void setFOLDER_ID(int FOLDER_ID) {
        this.FOLDER_ID = FOLDER_ID;
    }

    public void setOPERATION_ID(int OPERATION_ID) {
        this.OPERATION_ID = OPERATION_ID;
    }
}
