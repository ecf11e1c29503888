/*
 * Links a document id to an issue within an operation, using three integer ids under upper-case
 * JSON keys. All three are primitive ints, so unset values serialise as 0 and absent keys parse as
 * 0, never null.
 */
package com.app.wrench.smartprojectipms.model.DefectAndNcr.IssueList;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class IssueDocument {
    @SerializedName("OPERATION_ID")
    @Expose
    private int OPERATION_ID;

    @SerializedName("ISSUE_ID")
    @Expose
    private int ISSUE_ID;

    /**
     * The document id being linked. The class holds no other document details.
     */
    @SerializedName("IDOC_ID")
    @Expose
    private int IDOC_ID;

    public int getOPERATION_ID() {
        return OPERATION_ID;
    }

    public void setOPERATION_ID(int OPERATION_ID) {
        this.OPERATION_ID = OPERATION_ID;
    }

    public int getISSUE_ID() {
        return ISSUE_ID;
    }

    public void setISSUE_ID(int ISSUE_ID) {
        this.ISSUE_ID = ISSUE_ID;
    }

    public int getIDOC_ID() {
        return IDOC_ID;
    }

    public void setIDOC_ID(int IDOC_ID) {
        this.IDOC_ID = IDOC_ID;
    }

}
