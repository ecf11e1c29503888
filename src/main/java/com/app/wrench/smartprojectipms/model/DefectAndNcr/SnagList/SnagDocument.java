/*
 * Links a document, by IDOC_ID, to a snag within an operation; SnagList sends these in
 * snagDocuments.
 */
package com.app.wrench.smartprojectipms.model.DefectAndNcr.SnagList;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class SnagDocument {
    @SerializedName("OPERATION_ID")
    @Expose
    private Integer OPERATION_ID;
    @SerializedName("SNAG_ID")
    @Expose
    private Integer SNAG_ID;
    /**
     * Only the document id is sent here, with no URL, file name or content, unlike SnagFile and
     * SnagImage.
     */
    @SerializedName("IDOC_ID")
    @Expose
    private Integer IDOC_ID;

    public Integer getOPERATION_ID() {
        return OPERATION_ID;
    }

    public void setOPERATION_ID(Integer oPERATIONID) {
        this.OPERATION_ID = oPERATIONID;
    }

    public Integer getSNAG_ID() {
        return SNAG_ID;
    }

    public void setSNAG_ID(Integer sNAGID) {
        this.SNAG_ID = sNAGID;
    }

    public Integer getIDOC_ID() {
        return IDOC_ID;
    }

    public void setIDOC_ID(Integer iDOCID) {
        this.IDOC_ID = iDOCID;
    }

}
