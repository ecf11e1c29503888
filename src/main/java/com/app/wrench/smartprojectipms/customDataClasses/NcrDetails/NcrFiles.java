/*
 * Holds a file attached to an NCR, its id and original name, plus tempFilename and operations, as
 * plain getter/setter fields with no logic.
 */
package com.app.wrench.smartprojectipms.customDataClasses.NcrDetails;

public class NcrFiles {
    private Integer NCR_ID;
    private Integer FILE_ID;
    private String ORIGINAL_F_NAME;

    /**
     * tempFilename and operations use camelCase unlike the upper-case fields above. operations has
     * no default, so it reads null until it is set.
     */
    private String tempFilename;
    private Integer operations;

    public Integer getNCR_ID() {
        return this.NCR_ID;
    }
    public void setNCR_ID(Integer value) {
        this.NCR_ID = value;
    }
    public Integer getFILE_ID() {
        return this.FILE_ID;
    }
    public void setFILE_ID(Integer value) {
        this.FILE_ID = value;
    }
    public String getORIGINAL_F_NAME() {
        return this.ORIGINAL_F_NAME;
    }
    public void setORIGINAL_F_NAME(String value) {
        this.ORIGINAL_F_NAME = value;
    }

    public String getTempFilename() {
        return tempFilename;
    }

    public void setTempFilename(String tempFilename) {
        this.tempFilename = tempFilename;
    }

    public Integer getOperations() {
        return operations;
    }

    public void setOperations(Integer operations) {
        this.operations = operations;
    }

}
