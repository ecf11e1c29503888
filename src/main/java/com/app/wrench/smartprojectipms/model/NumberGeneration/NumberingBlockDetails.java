/*
 * Pairs a block id and display order with that block's value. It is the element type of the
 * numberingBlockDetails lists in both the request and the response classes. The ints default to
 * zero when their keys are absent.
 */
package com.app.wrench.smartprojectipms.model.NumberGeneration;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class NumberingBlockDetails {

@SerializedName("BlockId")
@Expose
private int BlockId;
@SerializedName("DisplayOrder")
@Expose
private int DisplayOrder;
@SerializedName("BlockValue")
@Expose
private String BlockValue;

    public int getBlockId() {
        return BlockId;
    }

    public int getDisplayOrder() {
        return DisplayOrder;
    }

    public String getBlockValue() {
        return BlockValue;
    }

    public void setBlockId(int blockId) {
        BlockId = blockId;
    }

    public void setDisplayOrder(int displayOrder) {
        DisplayOrder = displayOrder;
    }

    public void setBlockValue(String blockValue) {
        BlockValue = blockValue;
    }
}
