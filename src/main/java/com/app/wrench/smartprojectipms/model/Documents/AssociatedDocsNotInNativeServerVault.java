/*
 * Response model that Gson fills with a list of association parameter records read from the JSON
 * key "AssoID", alongside what BaseResponse adds; it has a getter but no setter.
 */
package com.app.wrench.smartprojectipms.model.Documents;

import com.app.wrench.smartprojectipms.model.Utilities.BaseResponse;
import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

public class AssociatedDocsNotInNativeServerVault extends BaseResponse{

    @SerializedName("AssoID")
    @Expose
    List<AssociatedDocumentOperationParameters> AssociatedDocsNotInVault;

    public List<AssociatedDocumentOperationParameters> getAssociatedDocsNotInVault() {
        return AssociatedDocsNotInVault;
    }
}
