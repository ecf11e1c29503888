/*
 * Names the smart folder whose rule criteria are requested; it can only be written, and the id
 * stays 0 until setSmartFolderID is called.
 */
package com.app.wrench.smartprojectipms.model.SmartFolder;

import com.app.wrench.smartprojectipms.model.Utilities.BaseRequest;

public class GetSmartFolderRuleCriteriaMappingValuesRequest extends BaseRequest {
    int SmartFolderID;

    public void setSmartFolderID(int smartFolderID) {
        SmartFolderID = smartFolderID;
    }
}
