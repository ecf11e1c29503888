/*
 * Mutable holder pairing a snag id with a file id, the file's original name, an operations value
 * and a temporary file name. The accessors read and write fields directly with no validation, so
 * every field starts as null and may stay null.
 */
package com.app.wrench.smartprojectipms.customDataClasses.SnagDetails;

public class SnagCustomFiles {
    private Integer SNAG_ID;
    private Integer FILE_ID;
    private String ORIGINAL_F_NAME;
    /**
     * Stored as a plain Integer; this class gives the number no meaning and does not restrict its
     * range.
     */
    private Integer operations;
    private String tempFilename;

    public Integer getSNAG_ID() {
        return SNAG_ID;
    }

    public void setSNAG_ID(Integer SNAG_ID) {
        this.SNAG_ID = SNAG_ID;
    }

    public Integer getFILE_ID() {
        return FILE_ID;
    }

    public void setFILE_ID(Integer FILE_ID) {
        this.FILE_ID = FILE_ID;
    }

    public String getORIGINAL_F_NAME() {
        return ORIGINAL_F_NAME;
    }

    public void setORIGINAL_F_NAME(String ORIGINAL_F_NAME) {
        this.ORIGINAL_F_NAME = ORIGINAL_F_NAME;
    }

    public Integer getOperations() {
        return operations;
    }

    public void setOperations(Integer operations) {
        this.operations = operations;
    }

    public String getTempFilename() {
        return tempFilename;
    }

    public void setTempFilename(String tempFilename) {
        this.tempFilename = tempFilename;
    }
}
