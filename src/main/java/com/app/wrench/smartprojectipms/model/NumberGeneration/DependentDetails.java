/*
 * Groups a process id, block id and trans type code; it has setters only, so the values cannot be
 * read back through this class.
 */
package com.app.wrench.smartprojectipms.model.NumberGeneration;

public class DependentDetails {
    private int ProcessId;
    private int BlockId;
    private String TransTypeCode;

    public void setProcessId(int processId) {
        ProcessId = processId;
    }

    public void setBlockId(int blockId) {
        BlockId = blockId;
    }

    public void setTransTypeCode(String transTypeCode) {
        TransTypeCode = transTypeCode;
    }
}
