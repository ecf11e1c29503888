/*
 * Builds the body of a number-generation call on top of BaseRequest and is filled only through
 * setters. Both lists start as null, and the int fields stay zero until they are set.
 */
package com.app.wrench.smartprojectipms.model.NumberGeneration;

import com.app.wrench.smartprojectipms.model.Utilities.BaseRequest;

import java.util.List;

public class GenerateNumberRequest extends BaseRequest {

    private  int ProcessId;
    private int TemplateId;
    private int ObjectCount ;
    private List<BlockDetails> BlockDetails = null;
    private List<DependentDetails> DependentDetails = null;
    /**
     * Plain int with no annotation: if it is never set it goes out as zero, and with Gson's
     * default naming the key is the field name ConsiderUnusedNumber.
     */
    private int ConsiderUnusedNumber ;


    public void setProcessId(int processId) {
        ProcessId = processId;
    }

    public void setTemplateId(int templateId) {
        TemplateId = templateId;
    }

    public void setBlockDetails(List<BlockDetails> blockDetails) {
        BlockDetails = blockDetails;
    }

    public void setDependentDetails(List<DependentDetails> dependentDetails) {
        DependentDetails = dependentDetails;
    }

    public void setObjectCount(int objectCount) {
        ObjectCount = objectCount;
    }

    public void setConsiderUnusedNumber(int considerUnusedNumber) {
        ConsiderUnusedNumber = considerUnusedNumber;
    }
}
