/*
 * Reply listing ExternalResourceDetails under the field externalMailIDs. With Gson's default
 * naming, that lower-case spelling is also the JSON key.
 */
package com.app.wrench.smartprojectipms.model.Utilities;

import java.util.List;

public class ExternalEmailIDsResponse extends BaseResponse {

    private List<ExternalResourceDetails> externalMailIDs;

    public List<ExternalResourceDetails> getExternalMailIDs() {
        return externalMailIDs;
    }

    public void setExternalMailIDs(List<ExternalResourceDetails> externalMailIDs) {
        this.externalMailIDs = externalMailIDs;
    }
}
