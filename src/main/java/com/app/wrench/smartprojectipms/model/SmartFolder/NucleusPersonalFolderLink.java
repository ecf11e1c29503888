/*
 * Names one object and the operation id to apply to its link; both are primitive ints that default
 * to 0.
 */
package com.app.wrench.smartprojectipms.model.SmartFolder;

public class NucleusPersonalFolderLink {
    private int OBJECT_ID;
    private int OPERATION_ID;

    public void setOBJECT_ID(int OBJECT_ID) {
        this.OBJECT_ID = OBJECT_ID;
    }

    public void setOPERATION_ID(int OPERATION_ID) {
        this.OPERATION_ID = OPERATION_ID;
    }
}
