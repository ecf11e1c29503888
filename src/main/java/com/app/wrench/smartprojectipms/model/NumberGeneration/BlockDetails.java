/*
 * Carries one numbering block's input: process id, block id, and the block's value and type as
 * strings, written through setters and read back through getters. The fields have no serialization
 * annotations, so any JSON key comes from the field name.
 */
package com.app.wrench.smartprojectipms.model.NumberGeneration;

public class BlockDetails{
    private  int ProcessId ;
    private  int BlockId ;
    private  String BlockValue ;
    private  String BlockType ;

    public void setProcessId(int processId) {
        ProcessId = processId;
    }

    public void setBlockId(int blockId) {
        BlockId = blockId;
    }

    public void setBlockValue(String blockValue) {
        BlockValue = blockValue;
    }

    public void setBlockType(String blockType) {
        BlockType = blockType;
    }

    public int getProcessId() {
        return ProcessId;
    }

    public int getBlockId() {
        return BlockId;
    }

    public String getBlockValue() {
        return BlockValue;
    }

    public String getBlockType() {
        return BlockType;
    }
}
