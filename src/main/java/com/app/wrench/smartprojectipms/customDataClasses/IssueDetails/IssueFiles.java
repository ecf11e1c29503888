/*
 * Holds one file attached to an issue: its identifier, original name, a temporary file name and an
 * integer operations code, all behind pass-through getters and setters.
 */
package com.app.wrench.smartprojectipms.customDataClasses.IssueDetails;

public class IssueFiles {
    public Integer getISSUE_ID() {
        return ISSUE_ID;
    }

    public void setISSUE_ID(Integer ISSUE_ID) {
        this.ISSUE_ID = ISSUE_ID;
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

    /**
     * tempFilename and ORIGINAL_F_NAME are independent strings; neither is derived from the other.
     */
    public String getTempFilename() {
        return tempFilename;
    }

    public void setTempFilename(String tempFilename) {
        this.tempFilename = tempFilename;
    }

    public Integer getOperations() {
        return  operations;
    }

    public void setOperations(Integer operations) {
        this.operations =  operations;
    }

    private Integer ISSUE_ID ;
    private Integer FILE_ID;
    private String ORIGINAL_F_NAME;
    private String  tempFilename;
    /**
     * operations has no initial value, unlike operationId in IssueResolveUsers, so getOperations
     * returns null until set, and unboxing that to int throws NullPointerException.
     */
    private Integer operations;

}
