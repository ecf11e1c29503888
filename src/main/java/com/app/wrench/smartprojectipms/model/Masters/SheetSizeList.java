/*
 * Extends BaseResponse with the SheetSizeResponseCollection list, in which each entry is a
 * SheetSizeListResponse id-and-name pair.
 */
package com.app.wrench.smartprojectipms.model.Masters;

import com.app.wrench.smartprojectipms.model.Utilities.BaseResponse;
import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

public class SheetSizeList extends BaseResponse  {
    @SerializedName("SheetSizeResponseCollection")
    @Expose
    List<SheetSizeListResponse>  SheetSizeResponseCollection;

    public List<SheetSizeListResponse> getSheetSizeResponseCollection() {
        return SheetSizeResponseCollection;
    }
}
