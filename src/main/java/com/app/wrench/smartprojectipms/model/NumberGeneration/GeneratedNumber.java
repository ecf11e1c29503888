/*
 * Read-only view of one generated-number row: Gson fills the private fields from RowId,
 * GeneratedNumbers and Remarks, and there are no setters, so a missing RowId reads as zero.
 */
package com.app.wrench.smartprojectipms.model.NumberGeneration;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class GeneratedNumber {

@SerializedName("RowId")
@Expose
private int RowId;
@SerializedName("GeneratedNumbers")
@Expose
private String GeneratedNumbers;
@SerializedName("Remarks")
@Expose
private String Remarks;

public String getGeneratedNumbers() {
return GeneratedNumbers;
}

    public int getRowId() {
        return RowId;
    }

    public String getRemarks() {
    return Remarks;
    }
}
