/*
 * Pairs an int sheet-size id with its text label, bound to the SheetSizeId and SheetSize keys.
 * Unlike the other list-entry types here, it also has setters.
 */
package com.app.wrench.smartprojectipms.model.Masters;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class SheetSizeListResponse {
    @SerializedName("SheetSizeId")
    @Expose
    private int  SheetSizeId;
    @SerializedName("SheetSize")
    @Expose
    private String  SheetSize;

    public int getSheetSizeId() {
        return SheetSizeId;
    }

    public String getSheetSize() {
        return SheetSize;
    }
    public void setSheetSizeId(int sheetSizeId) {
        SheetSizeId = sheetSizeId;
    }

    public void setSheetSize(String sheetSize) {
        SheetSize = sheetSize;
    }
}
