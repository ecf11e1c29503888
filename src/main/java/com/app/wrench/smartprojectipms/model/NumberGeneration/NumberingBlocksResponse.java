/*
 * Extends BaseResponse with the NumberingBlocks list, each element a NumberingBlock filled by
 * Gson. The getter returns null if the key is missing, and the setter stores the given list
 * reference without copying it.
 */
package com.app.wrench.smartprojectipms.model.NumberGeneration;

import com.app.wrench.smartprojectipms.model.Utilities.BaseResponse;
import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

public class NumberingBlocksResponse extends BaseResponse {

    @SerializedName("NumberingBlocks")
    @Expose
    private List<NumberingBlock> NumberingBlocks;

    public List<NumberingBlock> getNumberingBlocks() {
        return NumberingBlocks;
    }

    public void setNumberingBlocks(List<NumberingBlock> numberingBlocks) {
        NumberingBlocks = numberingBlocks;
    }
}
