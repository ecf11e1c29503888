/*
 * Gson-mapped record that ties an IDOC_ID to an NCR_ID and an OPERATION_ID, and NCRList carries a
 * list of these in nCRDocuments. Gson fills the private fields directly by reflection, so the
 * setters matter only to code that builds the object by hand.
 */
package com.app.wrench.smartprojectipms.model.DefectAndNcr.NcrList;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class NCRDocument {

    @SerializedName("OPERATION_ID")
    @Expose
    private Integer OPERATION_ID;
    @SerializedName("NCR_ID")
    @Expose
    private Integer NCR_ID;
    /**
     * The annotation string must match the JSON key exactly; renaming the Java field does not
     * change the wire format.
     */
    @SerializedName("IDOC_ID")
    @Expose
    private Integer IDOC_ID;

    public Integer getOPERATION_ID() {
        return OPERATION_ID;
    }

    public void setOPERATION_ID(Integer OPERATION_ID) {
        this.OPERATION_ID = OPERATION_ID;
    }

    public Integer getNCR_ID() {
        return NCR_ID;
    }

    public void setNCR_ID(Integer NCR_ID) {
        this.NCR_ID = NCR_ID;
    }

    public Integer getIDOC_ID() {
        return IDOC_ID;
    }

    public void setIDOC_ID(Integer IDOC_ID) {
        this.IDOC_ID = IDOC_ID;
    }

}
